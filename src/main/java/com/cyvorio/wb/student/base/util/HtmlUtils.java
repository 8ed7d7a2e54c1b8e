/*
 * Static helpers for showing question data: a ratio-to-percent formatter and a delayed WebView
 * loader.
 */
package com.cyvorio.wb.student.base.util;

import android.text.TextUtils;
import android.webkit.WebView;

import com.solsabex.framework.utils.TaskRunner;

import java.math.BigDecimal;

/**
 * 
 * html字符串处理工具类
 *
 */
public class HtmlUtils {
	/**
	 * Mutable and package-visible: HtmlLoadTask overwrites it before each load, so this value
	 * applies only until the first load.
	 */
	static String baseUrl = "file:///android_asset/";

	/**
	 * 将比率转换成百分比形式字符串
	 */
	public static String toPercentString(String answerRatio) {
		if (TextUtils.isEmpty(answerRatio)) {
			answerRatio = "0";
		}
		// Non-numeric input throws NumberFormatException. For example, "0.125" × 100 gives
		// "12.500", which trims to "12.5"; "0.5" gives "50.0", then "50.", then "50"; empty input
		// gives "0".
		BigDecimal decimal = new BigDecimal(answerRatio);
		answerRatio = decimal.multiply(new BigDecimal(100)).toString();
		if (answerRatio.indexOf(".") > 0) {
			// 正则表达
			answerRatio = answerRatio
					.replaceAll("0+?$", "");// 去掉后面无用的零
			answerRatio = answerRatio
					.replaceAll("[.]$", "");// 如小数点后面全是零则去掉小数点
		}
		return answerRatio;
	}

	/**
	 * 将html文本套入模板并延迟加载至webview中
	 *
	 * @param wv     用于展示的WebView
	 * @param html   要展示的html文本
	 * @param errMsg html为空时要展示的文本
	 */
	public static void loadHtml(WebView wv, String html, String errMsg) {
		// TaskRunner applies the 100 ms delay; the template is read later inside HtmlLoadTask, not
		// during this call.
		TaskRunner.postDelayed(new HtmlLoadTask(wv, html, errMsg), 100);
	}

}
