/*
 * Holds one video's identity, file and folder data, size, duration and list positions, and moves
 * between screens as a Parcel: writeToParcel flattens the thirteen fields in a fixed order, and
 * the protected constructor, reached through CREATOR, reads them back in the same order.
 * MainActivity fills folderIndex and position when it groups videos, and the deleted flag travels
 * with the item.
 */
package app.media.library.data.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of the device's MediaStore. Parcelable, so a folder's videos travel in an intent
 * (FOLDER_ITEMS).
 */
public class VideoItem implements Parcelable {
    private int id;
    private String name;
    private String path;
    private String folderPath;
    private String folderName;
    private String artist;
    private String album;
    private long size;
    private long duration;
    private int index;
    private int position;
    private int folderIndex;
    private boolean deleted;

    public VideoItem() {
    }

    /**
     * A Parcel keeps no field names, so this order must match writeToParcel exactly; moving or
     * adding a field in only one of the two methods shifts every later value, for example a long
     * read where an int was written.
     */
    protected VideoItem(Parcel in) {
        id = in.readInt();
        name = in.readString();
        path = in.readString();
        folderPath = in.readString();
        folderName = in.readString();
        artist = in.readString();
        album = in.readString();
        size = in.readLong();
        duration = in.readLong();
        index = in.readInt();
        position = in.readInt();
        folderIndex = in.readInt();
        // Written as 1 or 0; any nonzero int reads back as true.
        deleted = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(path);
        dest.writeString(folderPath);
        dest.writeString(folderName);
        dest.writeString(artist);
        dest.writeString(album);
        dest.writeLong(size);
        dest.writeLong(duration);
        dest.writeInt(index);
        dest.writeInt(position);
        dest.writeInt(folderIndex);
        dest.writeInt(deleted ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    /**
     * Android looks up this static CREATOR by name when it rebuilds items, for example in
     * getParcelableArrayListExtra("FOLDER_ITEMS") in VideoViewActivity.
     */
    public static final Creator<VideoItem> CREATOR = new Creator<VideoItem>() {
        @Override
        public VideoItem createFromParcel(Parcel in) {
            return new VideoItem(in);
        }

        @Override
        public VideoItem[] newArray(int size) {
            return new VideoItem[size];
        }
    };

    public void setId(int id) {
        this.id = id;
    }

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

    public String getFolderPath() {
        return folderPath;
    }

    public void setFolderPath(String folderPath) {
        this.folderPath = folderPath;
    }

    public String getFolderName() {
        return folderName;
    }

    public void setFolderName(String folderName) {
        this.folderName = folderName;
    }

    /**
     * Neither artist nor album has a setter, so they hold a value only when read from a Parcel and
     * are null on items made with the empty constructor.
     */
    public String getArtist() {
        return artist;
    }

    public String getAlbum() {
        return album;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Index into MainActivity's folderVideos, set together with position by the loops in
     * loadFolders.
     */
    public int getFolderIndex() {
        return folderIndex;
    }

    public void setFolderIndex(int folderIndex) {
        this.folderIndex = folderIndex;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }
}
