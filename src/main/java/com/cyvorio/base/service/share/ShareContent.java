package com.cyvorio.base.service.share;

/**
 * What is shared: a titled web page with text and an image.
 */
public class ShareContent {
    public String title;
    public String titleUrl;
    public String text;
    public String shareText;
    public String description;
    public String imageUrl;
    public String url;
    public String site;
    public String siteUrl;
}
