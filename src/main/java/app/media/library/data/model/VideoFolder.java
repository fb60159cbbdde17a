/*
 * Mutable summary of one folder: name, path, a video count and size and duration totals, all
 * changed only through setters, so the code that groups videos must add each further video's
 * count, size and duration itself.
 */
package app.media.library.data.model;

/**
 * A folder that holds videos. A new folder is made for its first video, so it starts at one.
 */
public class VideoFolder {
    private String name;
    private String path;
    private int videoCount = 1;
    /**
     * The totals start at zero, unlike the count, so the first video's size and duration still
     * have to be added.
     */
    private long totalSize;
    private long totalDuration;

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

    public int getVideoCount() {
        return videoCount;
    }

    public void setVideoCount(int videoCount) {
        this.videoCount = videoCount;
    }

    public long getTotalSize() {
        return totalSize;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalDuration() {
        return totalDuration;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }
}
