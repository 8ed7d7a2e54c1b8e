/*
 * Static helpers for showing images and driving question pages in a WebView: two shared image
 * loader option presets, a file header check for GIFs, saving a bitmap under external storage and
 * into the media store, resizing views, and building javascript: calls. updateOptionStates walks
 * an exercise's options and picks a state number for each. It passes that number through
 * setOptionState to callJsFunction, which builds the script URL and loads it into the WebView.
 * formatRelativeTime relies on TimeFormatUtils for its day tests and its formatting. Apart from
 * the two option presets, the methods share no state.
 */
package com.cyvorio.wb.student.modules.common2;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.ServerMode;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.widgets.QuestionDetailWebView;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class ImageUtils2 {
	/**
	 * Shared preset: one drawable shows while loading, for an empty URI and on failure. Images are
	 * cached in memory but not on disk, decoded as RGB_565 (two bytes per pixel, no alpha), scaled
	 * to exactly the target size, and turned by their EXIF orientation.
	 */
	public static DisplayImageOptions defaultImageOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(R.drawable.default_question_loading_fail)
	.showImageForEmptyUri(R.drawable.default_question_loading_fail)
	.showImageOnFail(R.drawable.default_question_loading_fail).cacheInMemory(true).cacheOnDisk(false)
	.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY).build();
	
	/**
	 * Same caching, decoding and scaling as defaultImageOptions, but it passes 0 instead of a
	 * drawable for all three states.
	 */
	public static DisplayImageOptions plainImageOptions = new DisplayImageOptions.Builder()
	.showImageOnLoading(0)
	.showImageForEmptyUri(0)
	.showImageOnFail(0).cacheInMemory(true).cacheOnDisk(false)
	.considerExifParams(true).bitmapConfig(Bitmap.Config.RGB_565)
	.imageScaleType(ImageScaleType.EXACTLY).build();

	/**
	 * 将秒级时间戳转换为相对时间字符串
	 */
	public static String formatRelativeTime(long time){
		// The input is in seconds and the TimeFormatUtils day checks take milliseconds, so 1500
		// becomes 1500000 here.
		long mTime = time * 1000l;
		Calendar now = Calendar.getInstance();
		now.setTime(new Date());
		Date date = new Date(mTime);
		Calendar dateTime = Calendar.getInstance();
		dateTime.setTime(date);

		String dateString;
		String pattern;
		
		// The checks run in order: yesterday, then today, then tomorrow, then month-day alone.
		// isConsecutiveDay compares only day and month, not year.
		if(TimeFormatUtils.isYesterday(mTime)) {
			pattern = "昨天HH:mm";
		} else if(TimeFormatUtils.isSameDay(mTime)) {
			pattern = "今天HH:mm";
		} else if(TimeFormatUtils.isConsecutiveDay(now, dateTime)) {
			pattern = "明天HH:mm";
		} else {
			pattern = "MM-dd";
		}

		dateString = TimeFormatUtils.formatDate(new Date(mTime), pattern, Locale.getDefault());
		
		return dateString;
	}

	/**
	 * 
	 * 获取数据库中的列数据
	 * @param context
	 * @param uri
	 * @param selection
	 * @param selectionArgs
	 * @return
	 */
	public static String getDataColumn(Context context, Uri uri,
			String selection, String[] selectionArgs) {
		// Reads only the "_data" column of the first row. A null cursor or an empty result gives
		// null, and the finally block closes the cursor on every path, including the early
		// returns.
		Cursor cursor = null;
		final String column = "_data";
		final String[] projection = { column };
		try {
			cursor = context.getContentResolver().query(uri, projection,
					selection, selectionArgs, null);
			if (cursor == null) {
				return null;
			} else if (!cursor.moveToFirst()) {
				return null;
			}
			// getColumnIndexOrThrow throws IllegalArgumentException when the provider does not
			// return this column.
			final int column_index = cursor.getColumnIndexOrThrow(column);
			return cursor.getString(column_index);
		} finally {
			if (cursor != null) {
				cursor.close();
			}
		}
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is ExternalStorageProvider.
	 */
	public static boolean isExternalStorageDocument(Uri uri) {
		// The literal is the receiver of equals, so a URI with no authority gives false rather
		// than throwing; the same holds for the three checks below.
		return "com.android.externalstorage.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is DownloadsProvider.
	 */
	public static boolean isDownloadsDocument(Uri uri) {
		return "com.android.providers.downloads.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is MediaProvider.
	 */
	public static boolean isMediaDocument(Uri uri) {
		return "com.android.providers.media.documents".equals(uri
				.getAuthority());
	}

	/**
	 * @param uri
	 *            The Uri to check.
	 * @return Whether the Uri authority is Google Photos.
	 */
	public static boolean isGooglePhotosUri(Uri uri) {
		return "com.google.android.apps.photos.content".equals(uri
				.getAuthority());
	}

	public static boolean isGifFile(File file) {
		boolean gifOrNot = false;
		try {
			// Only the first ten bytes are read, and detectImageType reads indexes up to 9. Any
			// IOException, including a missing file, leaves the result false.
			InputStream is = new FileInputStream(file);
			byte[] b = new byte[10];
			is.read(b);
			String type = detectImageType(b);
			is.close();
			if (type.equals("gif")) {
				gifOrNot = true;
			}
		} catch (IOException iOException) {

		}
		return gifOrNot;
	}

	/**
	 * Tests the bytes the inline comments label PNG, GIF and JPG, in that order. The PNG test
	 * starts at index 1 and the JPG test looks at indexes 6 to 9. A header that matches none gives
	 * an empty string, which isGifFile treats as not GIF.
	 */
	private static String detectImageType(byte[] data) {
		String type = "";

		if (data[1] == 0x50 && data[2] == 0x4E && data[3] == 0x47) // PNG
		{
			type = "png";
		} else if (data[0] == 0x47 && data[1] == 0x49 && data[2] == 0x46) // GIF
		{
			type = "gif";
		} else if (data[6] == 0x4A && data[7] == 0x46 && data[8] == 0x49
				&& data[9] == 0x46) // JPG
		{
			type = "jpg";
		}
		return type;
	}

	public static void saveBitmapToGallery(Context context, Bitmap bitmap) {
		// The folder is created with mkdir, so only one level directly under the external storage
		// root. The file is named by the current time in milliseconds plus .jpg.
		File file = new File(Environment.getExternalStorageDirectory(),
				"Cyvorio_student");
		if (!file.exists()) {
			file.mkdir();
		}
		String fileName = System.currentTimeMillis() + ".jpg";
		File currentFile = new File(file, fileName);
		try {
			FileOutputStream fileOutputStream = new FileOutputStream(
					currentFile);
			// Quality 100 is the highest JPEG setting. A failure to open or write the file shows
			// the failure toast and returns before the media store or the scanner is touched.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
			fileOutputStream.flush();
			fileOutputStream.close();
			
		} catch (FileNotFoundException e) {
			ToastUtils.showToast(context, "保存失败");
			e.printStackTrace();
			return;
		} catch (IOException e) {
			ToastUtils.showToast(context, "保存失败");
			e.printStackTrace();
			return;
		}
		
		// A failure to insert into the media store is only printed; the scan broadcast and the
		// success toast still follow.
		try {
			MediaStore.Images.Media.insertImage(context.getContentResolver(),
					currentFile.getAbsolutePath(), fileName, null);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}
		context.sendBroadcast(new Intent(
				Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
				Uri.parse("file://" + currentFile.getAbsolutePath())));
		ToastUtils.showToast(context, "保存成功");
	}
	
	public static void setViewSize(View view,int width, int height) {
		// Only FrameLayout, RelativeLayout and LinearLayout parents are handled; any other parent,
		// or none, leaves the view unchanged. Each cast relies on the layout params matching the
		// parent's type.
		if(view.getParent() instanceof FrameLayout) {
			FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) view.getLayoutParams();
			params.width = width;
			params.height = height;
			view.setLayoutParams(params);
			view.requestLayout();
		} else if(view.getParent() instanceof RelativeLayout){
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();
			params.width = width;
			params.height = height;
			view.setLayoutParams(params);
			view.requestLayout();
		}  else if(view.getParent() instanceof LinearLayout){
			LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) view.getLayoutParams();
			params.width = width;
			params.height = height;
			view.setLayoutParams(params);
			view.requestLayout();
		} 
	}
	
	/**
	 * 
	 * @param webView
	 * @param optionId
	 * @param state
	 */
	public static void setOptionState(WebView webView, String optionId,
			int state) {
		// The state goes across as a string, so the script receives for example '3'.
		ImageUtils2.callJsFunction(webView, "changeOptionState", optionId,
				String.valueOf(state));
	}
	
	/**
	 * 调用JAVASCRIPT方法
	 * 
	 * @param funcName
	 * @param funcParams
	 */
	public static void callJsFunction(WebView webView, String funcName,
			String... funcParams) {
		// Builds for example javascript:f('a','b'), or javascript:f() when params are null or
		// empty. Each single quote in a param becomes a double quote so it cannot close the quoted
		// argument, and this rewrites the caller's array in place.
		StringBuffer url = new StringBuffer();
		url.append("javascript:");
		url.append(funcName);
		url.append("(");

		if (funcParams != null && funcParams.length > 0) {
			for (int i = 0; i < funcParams.length; i++) {
				funcParams[i] = funcParams[i].replace("'", "\"");
				if (i == 0)
					url.append("'" + funcParams[i] + "'");
				else
					url.append(",'" + funcParams[i] + "'");
			}
		}
		url.append(")");
		webView.loadUrl(url.toString());
	}
	
	/**
	 * With questionType 1, rightAnswer and answer are matched by substring, so rightAnswer "AC"
	 * covers options "A" and "C". If rightAnswer equals answer, the options it contains get 3 and
	 * the rest are not updated. Otherwise an option found in both gets 6, only in rightAnswer gets
	 * 5, only in answer gets 4, and in neither gets 1.
	 */
	public static void updateOptionStates(QuestionDetailWebView webView, ExerciseInfo exerciseInfo){

		
		for(QuestionItem item : exerciseInfo.questions){
			// 状态为1时按包含关系判定选项，否则按选项是否相等判定
			if(exerciseInfo.questionType == 1){
				if(exerciseInfo.rightAnswer.equals(exerciseInfo.answer)){// 双方答案一致
					if(exerciseInfo.rightAnswer.contains(item.optionId)){
						setOptionState(webView, item.optionId, 3);
					}
				}else{// 双方答案不一致
					if(exerciseInfo.rightAnswer.contains(item.optionId)){
						if(exerciseInfo.answer.contains(item.optionId)){
							setOptionState(webView, item.optionId, 6);
						}else{
							setOptionState(webView, item.optionId, 5);
						}	
					}else{
						if(exerciseInfo.answer.contains(item.optionId)){
							setOptionState(webView, item.optionId, 4);
						}else{
							setOptionState(webView, item.optionId, 1);
						}
					}
				}
			}else{
				// Other question types compare whole strings. With rightAnswer "B" and answer "C",
				// option B gets 5, C gets 4 and every other option gets 1; if both were "B", B
				// would get 3.
				if(item.optionId.equals(exerciseInfo.rightAnswer)){
					if(exerciseInfo.rightAnswer.equals(exerciseInfo.answer)){
						setOptionState(webView, item.optionId, 3);
					}else{
						setOptionState(webView, item.optionId, 5);
					}
				}else if(item.optionId.equals(exerciseInfo.answer)){
					setOptionState(webView, item.optionId, 4);
				}else{
					setOptionState(webView, item.optionId, 1);
				}
			}
		}
	}
	
	/**
	 * 广播题目索引
	 * 
	 * @param action
	 * @param questionIndex
	 */
	public static void broadcastQuestionIndex(String action, String questionIndex) {
		// The index travels as a string extra under the key questionIndex, with the action the
		// caller chose.
		Intent intent = new Intent();
		intent.putExtra("questionIndex", questionIndex);
		intent.setAction(action);
		BroadcastUtils.sendBroadcast(intent);
	}
	
	public static boolean isDebugBuild(int serverMode){
		// True only when the mode number equals the DEBUG constant's value.
		return serverMode == ServerMode.DEBUG.getValue();
	}
}
