/*
 * Holds one picked image's file path and whether it is selected, and can travel in a Parcel
 * through ImageBeanCreator.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.os.Parcel;
import android.os.Parcelable;

public class ImageBean implements Parcelable {
	public static final Parcelable.Creator<ImageBean> CREATOR = new ImageBeanCreator();
	private String path = null;
	private boolean selected = false;
	
	public ImageBean() {
		
	}
	
	public ImageBean(String path, boolean selected) {
		super();
		this.path = path;
		this.selected = selected;
	}
	
	public String getPath() {
		return path;
	}
	
	public void setSelected(boolean selected) {
		this.selected = selected;
	}
	
	public boolean isSelected() {
		return selected;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(path);
		dest.writeInt(selected ? 1 : 0);
	}
}
