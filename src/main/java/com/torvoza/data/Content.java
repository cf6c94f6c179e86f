/*
 * Holds one content item as thirteen public strings and moves it between activities as a
 * Parcelable. The Parcel constructor and writeToParcel must list the fields in the same order. In
 * the list code, img_preview_2 decides whether a row is featured, and a type_comp of
 * DESCARGA_EJECUTA marks download rows.
 */
package com.torvoza.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Content implements Parcelable {

    public String title;
    public String short_description;
    public String description;
    public String img_preview_1;
    public String img_preview_2;
    public String img_preview_3;
    public String img_preview_4;
    public String private_url_1;
    public String private_url_2;
    public String private_url_3;
    public String type_comp;
    public String free1;
    public String free2;

    /**
     * Unlike Category, an empty instance can be built directly; all fields then stay null.
     */
    public Content() {
    }

    /**
     * Reads in the order writeToParcel writes. Adding, removing or moving a field on one side only
     * shifts every later field, for example type_comp would receive free1's value.
     */
    protected Content(Parcel parcel) {
        this.title = parcel.readString();
        this.short_description = parcel.readString();
        this.description = parcel.readString();
        this.img_preview_1 = parcel.readString();
        this.img_preview_2 = parcel.readString();
        this.img_preview_3 = parcel.readString();
        this.img_preview_4 = parcel.readString();
        this.private_url_1 = parcel.readString();
        this.private_url_2 = parcel.readString();
        this.private_url_3 = parcel.readString();
        this.type_comp = parcel.readString();
        this.free1 = parcel.readString();
        this.free2 = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Must stay in the same order as the Parcel constructor. writeString accepts null, and
        // null values come back as null.
        parcel.writeString(title);
        parcel.writeString(short_description);
        parcel.writeString(description);
        parcel.writeString(img_preview_1);
        parcel.writeString(img_preview_2);
        parcel.writeString(img_preview_3);
        parcel.writeString(img_preview_4);
        parcel.writeString(private_url_1);
        parcel.writeString(private_url_2);
        parcel.writeString(private_url_3);
        parcel.writeString(type_comp);
        parcel.writeString(free1);
        parcel.writeString(free2);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * Used when a screen reads the content extra, as the test does with
     * ContentActivity.EXTRA_CURRENT_CONTENT.
     */
    public static final Creator<Content> CREATOR = new Creator<Content>() {
        @Override
        public Content createFromParcel(Parcel parcel) {
            return new Content(parcel);
        }

        @Override
        public Content[] newArray(int size) {
            return new Content[size];
        }
    };

    @Override
    public String toString() {
        // Only for logging. Its field order differs from the parcel order, which has no effect on
        // parceling.
        return "Content [title=" + title + ", type_comp=" + type_comp + ", short_description=" + short_description
             + ", description=" + description + ", img_preview_1=" + img_preview_1
             + ", img_preview_2=" + img_preview_2 + ", img_preview_3=" + img_preview_3
             + ", img_preview_4=" + img_preview_4 + ", private_url_1=" + private_url_1
             + ", private_url_2=" + private_url_2 + ", private_url_3=" + private_url_3
             + ", free1=" + free1 + ", free2=" + free2 + "]";
    }

}
