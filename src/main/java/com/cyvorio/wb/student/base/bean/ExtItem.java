/*
 * Holds one entry of the ext array filled by ExtInfo, and title and text start as empty strings.
 */
package com.cyvorio.wb.student.base.bean;

public class ExtItem {
    public int extId;
    public String title = "";
    public String text = "";
    public int hasNew;
    public String url;
}
