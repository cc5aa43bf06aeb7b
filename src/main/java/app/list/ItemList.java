/*
 * Parcelable titled list of MediaItem entries with a visibility flag, so a whole list can be
 * written to a Parcel and rebuilt through CREATOR.
 */
package app.list;

import android.os.Parcel;
import android.os.Parcelable;

import app.loading.MediaItem;

import java.util.ArrayList;

public class ItemList implements Parcelable {
    public static final Creator<ItemList> CREATOR = new Creator<ItemList>() {
        public ItemList createFromParcel(Parcel parcel) {
            return new ItemList(parcel);
        }

        public ItemList[] newArray(int i) {
            return new ItemList[i];
        }
    };
    private ArrayList<MediaItem> items = new ArrayList<>();
    private String title;
    private boolean visible;

    public int describeContents() {
        return 0;
    }

    public ItemList() {
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: title, then the typed item
     * list, then one byte for visible, where any nonzero byte means true. Changing the order on
     * one side alone corrupts the data read by the other.
     */
    public ItemList(Parcel parcel) {
        this.title = parcel.readString();
        this.items = parcel.createTypedArrayList(MediaItem.CREATOR);
        this.visible = parcel.readByte() != 0;
    }

    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.title);
        parcel.writeTypedList(this.items);
        parcel.writeByte(this.visible ? (byte) 1 : 0);
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String str) {
        this.title = str;
    }

    public void setVisible(boolean z) {
        this.visible = z;
    }

    public void addItem(MediaItem mediaItem) {
        this.items.add(mediaItem);
    }

    /**
     * Returns the live list, so a caller that adds to it changes this object.
     */
    public ArrayList<MediaItem> getItems() {
        return this.items;
    }
}
