/*
 * Parcelable record of a media entry holding a title, URLs, timing, progress and flags. Items
 * compare by duration with the longest first, and they are equal by title when both titles are
 * set, so a collection can sort them and tell them apart by name.
 */
package app.loading;

import android.os.Parcel;
import android.os.Parcelable;

public class MediaItem implements Parcelable, Comparable<MediaItem> {
    public static final Creator<MediaItem> CREATOR = new Creator<MediaItem>() {
        public MediaItem createFromParcel(Parcel parcel) {
            return new MediaItem(parcel);
        }

        public MediaItem[] newArray(int i) {
            return new MediaItem[i];
        }
    };
    private boolean cached;
    private String coverUrl;
    private long duration;
    private long endTime;
    private int priority;
    private float progress;
    private boolean selected;
    private float speed;
    private long startTime;
    private String tag;
    private String title;
    private String url;

    public int describeContents() {
        return 0;
    }

    public MediaItem() {
    }

    /**
     * Must read exactly the order writeToParcel writes: three strings, duration, progress, speed,
     * start and end times, tag, priority, then the cached and selected bytes, where nonzero means
     * true.
     */
    public MediaItem(Parcel parcel) {
        this.title = parcel.readString();
        this.url = parcel.readString();
        this.coverUrl = parcel.readString();
        this.duration = parcel.readLong();
        this.progress = parcel.readFloat();
        this.speed = parcel.readFloat();
        this.startTime = parcel.readLong();
        this.endTime = parcel.readLong();
        this.tag = parcel.readString();
        this.priority = parcel.readInt();
        boolean isSet = true;
        this.cached = parcel.readByte() != 0;
        this.selected = parcel.readByte() == 0 ? false : isSet;
    }

    public int compareTo(MediaItem mediaItem) {
        // Subtracts this duration from the other's, so longer items sort first. For example, this
        // 5000 and other 8000 give 3000, which places this after the other.
        long duration2 = mediaItem.getDuration() - getDuration();
        // Clamps the long difference into int range so the cast cannot flip its sign; the lower
        // bound stops at -2147483647.
        if (duration2 > 2147483647L) {
            return Integer.MAX_VALUE;
        }
        if (duration2 < -2147483647L) {
            return -2147483647;
        }
        return (int) duration2;
    }

    public void writeToParcel(Parcel parcel, int i) {
        // The order here is the wire format that the Parcel constructor reads back.
        parcel.writeString(this.title);
        parcel.writeString(this.url);
        parcel.writeString(this.coverUrl);
        parcel.writeLong(this.duration);
        parcel.writeFloat(this.progress);
        parcel.writeFloat(this.speed);
        parcel.writeLong(this.startTime);
        parcel.writeLong(this.endTime);
        parcel.writeString(this.tag);
        parcel.writeInt(this.priority);
        parcel.writeByte(this.cached ? (byte) 1 : 0);
        parcel.writeByte(this.selected ? (byte) 1 : 0);
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long j) {
        this.duration = j;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setSpeed(float f) {
        this.speed = f;
    }

    public void setProgress(float f) {
        this.progress = f;
    }

    public void setPriority(int i) {
        this.priority = i;
    }

    public void setCoverUrl(String str) {
        this.coverUrl = str;
    }

    public void setUrl(String str) {
        this.url = str;
    }

    public void setStartTime(long j) {
        this.startTime = j;
    }

    public boolean equals(Object obj) {
        if (obj != null && (obj instanceof MediaItem)) {
            String title2 = ((MediaItem) obj).getTitle();
            String str = this.title;
            // When both titles are set, equality is title equality; if either title is null, it
            // falls back to identity.
            if (str != null && title2 != null) {
                return str.equals(title2);
            }
        }
        return super.equals(obj);
    }

    public int hashCode() {
        String str = this.title;
        // Matches equals: equal titles give equal hashes, and an untitled item uses its identity
        // hash.
        return str != null ? str.hashCode() : super.hashCode();
    }

    public void setSelected(boolean z) {
        this.selected = z;
    }
}
