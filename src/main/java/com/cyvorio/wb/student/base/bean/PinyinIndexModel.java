package com.cyvorio.wb.student.base.bean;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import java.util.Locale;

/**
 * A named entry (a school) indexed by the pinyin of its name; an entry with an empty id is a
 * letter header.
 */
public class PinyinIndexModel implements Parcelable {
    public static final Parcelable.Creator<PinyinIndexModel> CREATOR = new PinyinIndexModelCreator();

    private String id;
    private String name;
    private String pinyin;

    public PinyinIndexModel(String id, String name) {
        this.id = id;
        this.name = name;
    }

    PinyinIndexModel(Parcel in) {
        id = in.readString();
        name = in.readString();
        pinyin = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPinyin() {
        return pinyin;
    }

    public void setPinyin(String pinyin) {
        this.pinyin = pinyin;
    }

    /**
     * Upper-case first letter of the pinyin, "#" when it does not start with a letter.
     */
    public String getFirstLetter() {
        if (!TextUtils.isEmpty(pinyin)) {
            String letter = pinyin.substring(0, 1).toUpperCase(Locale.US);
            if (letter.charAt(0) >= 'A' && letter.charAt(0) <= 'Z') {
                return letter;
            }
        }
        return "#";
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(pinyin);
    }
}
