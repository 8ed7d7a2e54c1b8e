/*
 * Parcelable.Creator for PinyinIndexModel. It rebuilds one object through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class PinyinIndexModelCreator implements Parcelable.Creator<PinyinIndexModel>
{
    @Override
    public PinyinIndexModel createFromParcel(Parcel in)
    {
        return new PinyinIndexModel(in);
    }

    @Override
    public PinyinIndexModel[] newArray(int size)
    {
        return new PinyinIndexModel[size];
    }
}
