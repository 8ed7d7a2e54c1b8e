/*
 * Holds a song name and carries it through an Android Parcel; two songs are equal when their names
 * match.
 */
package com.solsabex.framework.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Song implements Parcelable, Cloneable {
    public static final Parcelable.Creator CREATOR = new SongCreator();
    public String name;

    public Song() {
    }

    /**
     * Reads back the single string that writeToParcel writes, so the two must stay in step.
     */
    public Song(Parcel parcel) {
        this.name = parcel.readString();
    }

    public static boolean isEnabled() {
        return false;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (o instanceof Song) {
            // A null name equals only another null name.
            return ((Song) o).name == null ? this.name == null : ((Song) o).name.equals(this.name);
        }
        // Any object that is not a Song falls back to identity comparison.
        return super.equals(o);
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.name);
    }
}
