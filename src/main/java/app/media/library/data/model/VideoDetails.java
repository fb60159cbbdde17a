/*
 * Carries five ready-made strings to VideoInfoDialog, which joins them unchanged, so numbers such
 * as size and duration must already be formatted text when they are set.
 */
package app.media.library.data.model;

/**
 * What the info dialog shows of one video: name, path, size, duration and resolution, as text.
 */
public class VideoDetails {
    /**
     * The fields start null and stay null until set; the dialog then prints the word null on that
     * line.
     */
    private String name;
    private String path;
    private String size;
    private String duration;
    private String resolution;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
