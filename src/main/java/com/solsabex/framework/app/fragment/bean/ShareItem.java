package com.solsabex.framework.app.fragment.bean;

/**
 * One entry of a share or menu list: a type code, an icon, a title, and the platform name a share
 * goes to ("WX", "WXPYQ", "QQ", "QQZone").
 */
public class ShareItem {
    public int type;
    public int iconResId;
    public String title;
    public String platform;

    public ShareItem(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public ShareItem(int type, int iconResId, String title, String platform) {
        this.type = type;
        this.iconResId = iconResId;
        this.title = title;
        this.platform = platform;
    }
}
