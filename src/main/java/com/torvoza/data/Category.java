/*
 * Carries one category of the tree (name, title, description, preview image) between activities as
 * a Parcelable. The read order in the Parcel constructor must match the write order in
 * writeToParcel.
 */
package com.torvoza.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Category implements Parcelable {

    /**
     * name identifies the category in API requests; title is shown as the screen title.
     */
    public String name;
    public String title;
    public String desc;
    public String img_preview_1;

    /**
     * The only declared constructor, so the class has no no-arg constructor.
     */
    protected Category(Parcel parcel) {
        // Reads in exactly the order writeToParcel writes. Adding a field means changing both
        // places at the same position, or later fields come back shifted.
        this.name = parcel.readString();
        this.title = parcel.readString();
        this.desc = parcel.readString();
        this.img_preview_1 = parcel.readString();
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeString(name);
        parcel.writeString(title);
        parcel.writeString(desc);
        parcel.writeString(img_preview_1);
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    /**
     * The platform calls this CREATOR when MainActivity reads its Category extra with
     * getParcelableExtra.
     */
    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel parcel) {
            return new Category(parcel);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };

    @Override
    public String toString() {
        return "Category [name=" + name + ", title=" + title + ", desc=" + desc
             + ", img_preview_1=" + img_preview_1 + "]";
    }

}
