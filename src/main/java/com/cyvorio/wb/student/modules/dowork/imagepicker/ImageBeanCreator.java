/*
 * Rebuilds ImageBean objects from a Parcel by reading the path and then the int flag, where only 1
 * means selected.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

final class ImageBeanCreator implements Parcelable.Creator {

	@Override
	public ImageBean createFromParcel(Parcel source) {
		return new ImageBean(source.readString(), source.readInt() == 1);
	}

	@Override
	public ImageBean[] newArray(int size) {
		return new ImageBean[size];
	}
}
