/*
 * Row model for IconTextListAdapter. The constructors chain into one another, and fields left
 * unset stay at 0 or null. An iconRes of 0 hides the icon, and a null subtitle hides the subtitle
 * line.
 */
package com.cyvorio.wb.student.modules.common2;

public class IconTextItem {

    public int iconRes;
    public String title;
    public String subtitle;
    public int type;

    public IconTextItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public IconTextItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }

    public IconTextItem(int iconRes, String title, String subtitle) {
        this(title, subtitle);
        this.iconRes = iconRes;
    }

    public IconTextItem(int type, int iconRes, String title, String subtitle) {
        this(iconRes, title, subtitle);
        this.type = type;
    }
}
