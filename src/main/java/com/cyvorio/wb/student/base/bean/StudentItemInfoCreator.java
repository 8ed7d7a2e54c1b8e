/*
 * Parcelable.Creator for StudentItemInfo. It rebuilds one object through its Parcel constructor
 * and allocates typed arrays of the requested size.
 */
package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

final class StudentItemInfoCreator implements Parcelable.Creator<StudentItemInfo> {
	
	@Override
	public StudentItemInfo createFromParcel(Parcel source) {
		StudentItemInfo item = new StudentItemInfo(source);
		return item;
	}

	@Override
	public StudentItemInfo[] newArray(int size) {
		return new StudentItemInfo[size];
	}

}
