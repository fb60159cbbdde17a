// Stand-in for the ad-config server: a small HTTP server on 127.0.0.1 that answers the app's three
// POSTs (form field packagename) from the data files in stubs/adserver/data.
package adserver;

import com.gardavia.hdxnvideo.hddvideoplayer.My_guide.GuideLinks;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public class AdServer {
    public static final String CONFIG_PATH = "/newadservice/com_gardavia_hdxnvideo_hddvideoplayer.php";
    public static final String ADS_PATH = "/localadservice/getalladsnew.php";
    public static final String DOWNLOAD_COUNT_PATH = "/localadservice/updatedownloadcount.php";

    private final HttpServer server;
    private final JSONObject configs;
    private final JSONArray apps;
    private final Map<String, Integer> downloads = new HashMap<>();
    private volatile boolean failing;

    private AdServer() throws Exception {
        String data = System.getProperty("user.dir") + "/stubs/adserver/data/";
        configs = new JSONObject(new String(Files.readAllBytes(Paths.get(data + "configs.json")), StandardCharsets.UTF_8));
        apps = new JSONArray(new String(Files.readAllBytes(Paths.get(data + "apps.json")), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                AdServer.this.handle(exchange);
            }
        });
        server.start();
    }

    public static AdServer start() {
        try {
            return new AdServer();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Points the app's three ad-server addresses at this server. */
    public void point() {
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        GuideLinks.configUrl = base + CONFIG_PATH;
        GuideLinks.adsUrl = base + ADS_PATH;
        GuideLinks.downloadCountUrl = base + DOWNLOAD_COUNT_PATH;
    }

    /** Sets one value of the config entry served for this app. */
    public synchronized void put(String key, String value) {
        try {
            configs.getJSONObject("com.gardavia.hdxnvideo.hddvideoplayer").put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** Drops the config entry served for this app, so the server answers "success": 0 for it. */
    public synchronized void forget() {
        configs.remove("com.gardavia.hdxnvideo.hddvideoplayer");
    }

    /** While set, every request is answered with HTTP 500. */
    public void fail(boolean failing) {
        this.failing = failing;
    }

    public synchronized int downloads(String packageName) {
        Integer count = downloads.get(packageName);
        return count == null ? 0 : count;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        String body;
        int status = 200;
        try {
            String packageName = formField(read(exchange.getRequestBody()), "packagename");
            String path = exchange.getRequestURI().getPath();
            if (failing) {
                status = 500;
                body = "server error";
            } else if (path.equals(CONFIG_PATH)) {
                body = config(packageName);
            } else if (path.equals(ADS_PATH)) {
                body = new JSONObject().put("success", 1).put("data", apps).toString();
            } else if (path.equals(DOWNLOAD_COUNT_PATH)) {
                synchronized (this) {
                    downloads.put(packageName, downloads(packageName) + 1);
                }
                body = new JSONObject().put("success", 1).toString();
            } else {
                status = 404;
                body = "not found";
            }
        } catch (Exception e) {
            status = 500;
            body = String.valueOf(e);
        }
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", status == 200 ? "application/json" : "text/plain");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private synchronized String config(String packageName) throws Exception {
        if (packageName == null || !configs.has(packageName)) {
            return new JSONObject().put("success", 0).toString();
        }
        JSONObject entry = new JSONObject(configs.getJSONObject(packageName).toString());
        return new JSONObject().put("success", 1).put("data", new JSONArray().put(entry)).toString();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    private static String formField(String form, String name) throws IOException {
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && URLDecoder.decode(pair.substring(0, eq), "UTF-8").equals(name)) {
                return URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            }
        }
        return null;
    }
}
