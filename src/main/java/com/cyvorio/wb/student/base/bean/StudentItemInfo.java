/*
 * Carries one class member between Android components as a Parcelable: writeToParcel flattens the
 * five strings and the Parcel constructor reads them back.
 */
package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One student of a class (class detail member list).
 */
public class StudentItemInfo implements Parcelable {
    public static final Parcelable.Creator<StudentItemInfo> CREATOR = new StudentItemInfoCreator();

    public String studentId;
    public String userName;
    public String userId;
    public String headPhoto;
    public String sex;

    public StudentItemInfo() {
    }

    /**
     * Reads in the same order writeToParcel writes (studentId, userName, userId, headPhoto, sex);
     * changing one side alone shifts every later field.
     */
    StudentItemInfo(Parcel in) {
        studentId = in.readString();
        userName = in.readString();
        userId = in.readString();
        headPhoto = in.readString();
        sex = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(studentId);
        dest.writeString(userName);
        dest.writeString(userId);
        dest.writeString(headPhoto);
        dest.writeString(sex);
    }
}
