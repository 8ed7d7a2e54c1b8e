// Stand-in for ShareSDK (cn.sharesdk.framework.Platform), which no registry serves: a share
// platform (e.g. Wechat, WechatMoments, QQ, QZone). share() hands the content to the platform;
// here it is kept as the last shared content, and the listener is told the share completed.
package cn.sharesdk.framework;

import java.util.HashMap;

public class Platform {

    /** The action a listener is told of for a share. */
    public static final int ACTION_SHARE = 9;

    public static final int SHARE_TEXT = 1;
    public static final int SHARE_IMAGE = 2;
    public static final int SHARE_WEBPAGE = 4;

    private final String name;
    private final PlatformDb db;
    private PlatformActionListener listener;
    private ShareParams lastShared;

    Platform(String name) {
        this.name = name;
        this.db = new PlatformDb(name);
    }

    public String getName() {
        return name;
    }

    public PlatformDb getDb() {
        return db;
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    public void share(ShareParams params) {
        lastShared = params;
        if (listener != null) {
            HashMap<String, Object> result = new HashMap<String, Object>();
            result.put("title", params.title);
            result.put("text", params.text);
            result.put("url", params.url);
            listener.onComplete(this, ACTION_SHARE, result);
        }
    }

    /** The content of the last share on this platform, or null. */
    public ShareParams getLastShared() {
        return lastShared;
    }

    /** What is shared. */
    public static class ShareParams {
        public int shareType = SHARE_TEXT;
        public String title;
        public String titleUrl;
        public String text;
        public String imageUrl;
        public String url;
        public String site;
        public String siteUrl;

        public void setShareType(int shareType) {
            this.shareType = shareType;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTitleUrl(String titleUrl) {
            this.titleUrl = titleUrl;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setSite(String site) {
            this.site = site;
        }

        public void setSiteUrl(String siteUrl) {
            this.siteUrl = siteUrl;
        }
    }
}
