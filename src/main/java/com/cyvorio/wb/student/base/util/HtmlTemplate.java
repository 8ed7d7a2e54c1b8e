/*
 * Fills HTML with the static css and js strings and then with the platform and app version code.
 * generate makes sure the template directory exists and starts TemplateSyncTask to update it in
 * the background.
 */
package com.cyvorio.wb.student.base.util;

import android.text.TextUtils;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.VersionUtils;

import java.io.File;

/**
 * 题目页面的html模板。模板文件在assets里，服务器下发的模板包（TemplateSyncTask）解压到模板目录，
 * 解压出来的同名文件优先。
 */
public class HtmlTemplate {
    /**
     * 题库样式和脚本，由资源列表下发，填入模板的 ${css} 和 ${js}。
     */
    public static String css;
    public static String js;

    /**
     * 模板包下载到的位置，解压后删除。
     */
    public String zipPath;

    public HtmlTemplate() {
        // The package zip is placed in the parent of the template directory, not inside it.
        zipPath = new File(StorageUtils.getTemplateDir().getParentFile(), "template.zip").getAbsolutePath();
    }

    /**
     * 生成html：在后台同步最新的模板包。
     */
    public void generate() {
        File dir = StorageUtils.getTemplateDir();
        if (!dir.exists()) {
            dir.mkdirs();
        }
        new TemplateSyncTask(this).execute();
    }

    /**
     * 模板包里名为 fileName 的模板的路径（不一定存在）。
     */
    public String getFilePath(String fileName) {
        // Templates sit in an assets subfolder, so the name q.html gives
        // <templateDir>/assets/q.html.
        return StorageUtils.getTemplateDir().getAbsolutePath() + File.separator + "assets"
                + File.separator + fileName;
    }

    /**
     * 准备模板：填入题库样式和脚本。
     */
    public static String prepare(String template) {
        // A null css or js becomes an empty string, so its placeholder is removed rather than left
        // in the page. replace changes every occurrence.
        return template.replace("${css}", css == null ? "" : css)
                .replace("${js}", js == null ? "" : js);
    }

    /**
     * 填入应用的参数：${platform}、${version}。
     */
    public static String finish(String template) {
        return template.replace("${platform}", "android")
                .replace("${version}", String.valueOf(VersionUtils.getVersionCode(BaseApp.getAppContext())));
    }

    /**
     * 整理放进页面的html（整个模板或一段题目内容）：null 为空串，填入模板参数。
     */
    public static String formatHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            // Null or empty input returns an empty string without filling anything.
            return "";
        }
        // prepare runs first, so ${platform} or ${version} written inside css or js are filled as
        // well.
        return finish(prepare(html));
    }
}
