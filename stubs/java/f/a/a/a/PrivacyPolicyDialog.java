// Stand-in for the privacy-policy dialog library (package f.a.a.a): title, subtitle with
// links to the terms and privacy URLs, the policy texts, and accept / decline buttons.
package f.a.a.a;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

public class PrivacyPolicyDialog {
    private static final String ACCEPT = "Accept";
    private static final String DECLINE = "Decline";

    private final Context context;
    private final String termsUrl;
    private final String privacyUrl;
    private final List<String> texts = new ArrayList<>();
    private String title = "";
    private int titleColor;
    private String subtitle = "";
    private int acceptColor;
    private Listener listener;

    public interface Listener {
        void onAccept(boolean result);

        void onDecline();
    }

    public PrivacyPolicyDialog(Context context, String termsUrl, String privacyUrl) {
        this.context = context;
        this.termsUrl = termsUrl;
        this.privacyUrl = privacyUrl;
    }

    // Adds one policy text.
    public void addPolicyText(String text) {
        texts.add(text);
    }

    // Accept button colour.
    public void setAcceptButtonColor(int color) {
        acceptColor = color;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    // Subtitle: {accept} is the accept button's word, {terms}..{/terms} and {privacy}..{privacy}
    // (or {/privacy}) become links to the terms and privacy URLs.
    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    // Title colour.
    public void setTitleColor(int color) {
        titleColor = color;
    }

    // Shows the dialog.
    public void show() {
        String html = subtitle.replace("{accept}", "<b>" + ACCEPT + "</b>")
                .replaceAll("\\{terms\\}(.*?)\\{/terms\\}", "<a href=\"" + Matcher.quoteReplacement(termsUrl) + "\">$1</a>")
                .replaceAll("\\{privacy\\}(.*?)\\{/?privacy\\}", "<a href=\"" + Matcher.quoteReplacement(privacyUrl) + "\">$1</a>");
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(48, 24, 48, 24);
        TextView subtitleView = new TextView(context);
        subtitleView.setText(Html.fromHtml(html));
        subtitleView.setMovementMethod(LinkMovementMethod.getInstance());
        column.addView(subtitleView);
        for (String text : texts) {
            TextView textView = new TextView(context);
            textView.setText(text);
            textView.setPadding(0, 24, 0, 0);
            column.addView(textView);
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(column);

        SpannableString coloredTitle = new SpannableString(title);
        coloredTitle.setSpan(new ForegroundColorSpan(titleColor), 0, title.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(coloredTitle)
                .setView(scroll)
                .setCancelable(false)
                .setPositiveButton(ACCEPT, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onAccept(true);
                        }
                    }
                })
                .setNegativeButton(DECLINE, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        d.dismiss();
                        if (listener != null) {
                            listener.onDecline();
                        }
                    }
                })
                .create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(acceptColor);
    }
}
