/*
 * Maps an image URL to local file paths by its last path segment. For example, a/b/c.jpg becomes
 * the images dir plus /c.jpg, or the SDK image path plus /thc.jpg for thumbnails. A string with no
 * slash is used whole.
 */
package com.cyvorio.wb.student.modules.message.utils;

import com.easemob.util.EMLog;
import com.easemob.util.PathUtil;
import com.cyvorio.wb.student.base.util.StorageUtils;

public class ImagePathUtils {
    public static String getLocalImagePath(String thumbRemoteUrl) {
        String temp = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = StorageUtils.getImagesDir() + "/" + temp;
        EMLog.d("msg", "image path:" + path);
        return path;
    }

    public static String getThumbnailPath(String thumbRemoteUrl) {
        String temp = thumbRemoteUrl.substring(thumbRemoteUrl.lastIndexOf("/") + 1, thumbRemoteUrl.length());
        String path = PathUtil.getInstance().getImagePath() + "/" + "th" + temp;
        EMLog.d("msg", "thum image path:" + path);
        return path;
    }
}
