/*
 * Rebuilds Song objects from a Parcel, and makes Song arrays of a requested size, for Android's
 * Parcelable machinery.
 */
package com.solsabex.framework.audio.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Rebuilds a Song from a Parcel.
 */
class SongCreator implements Parcelable.Creator {

    @Override
    public Object createFromParcel(Parcel parcel) {
        return new Song(parcel);
    }

    @Override
    public Object[] newArray(int size) {
        return new Song[size];
    }
}
