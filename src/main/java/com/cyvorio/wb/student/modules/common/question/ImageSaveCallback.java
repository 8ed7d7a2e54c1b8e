/*
 * Handles the result of each image download for a question's web content. Each load carries its
 * position in imageUrls as its extra object, and a successful load stores a local file path under
 * that position in the shared map. Both success and failure raise the fragment's loadIndex. When
 * that counter equals the number of URLs, the web view's addImageSrcs script function receives one
 * JSON array of sources.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;

import com.solsabex.framework.security.HashUtils;
import com.solsabex.framework.log.Logger;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;
import java.util.List;
import java.util.Map;

class ImageSaveCallback extends ImageLoadListener
{
	final List imageUrls;
	final ImageLoader imageLoader;
	final Map localPaths;
	final BaseQuestionFragment fragment;
	final WebView webView;
	
	ImageSaveCallback(BaseQuestionFragment baseQuestionFragment, final ImageLoader imageLoader, final List imageUrls, final Map obj, WebView web)
	{
		fragment = baseQuestionFragment;
		this.imageLoader = imageLoader;
		this.imageUrls = imageUrls;
		localPaths = obj;
		webView = web;
	}

	@Override
	public void onLoadComplete(String s, Bitmap bitmap, Object obj)
	{
		// The extra object must be an Integer index; any other type throws ClassCastException
		// here.
		int i = ((Integer)obj).intValue();
		File file = imageLoader.getCacheFile(s);
		// The cached file is moved, inside its own folder, to a name made from the hash of its
		// URL, and the local path points at that new name.
		File file1 = new File(file.getParentFile(), HashUtils.hash(s));
		file.renameTo(file1);
		String localPath = file1.getAbsolutePath();
		Logger.log("index: " + i + ", local image url: " + localPath);
		if (i <= imageUrls.size())
		{
			localPaths.put(i, localPath);
			// The counter lives on the fragment. Failed loads count too, so the list is sent once
			// every image has loaded or failed.
			fragment.loadIndex = 1 + fragment.loadIndex;
			if (fragment.loadIndex == imageUrls.size())
			{
				sendLocalPaths();
			}
		}
	}

	private void sendLocalPaths()
	{
		StringBuffer buffer = new StringBuffer();
		buffer.append("[");
		for (int index = 0; index < imageUrls.size(); index++)
		{
			// A failed image keeps its web URL, so the later images stay in their places.
			if (localPaths.get(Integer.valueOf(index)) == null)
				buffer.append("\"" + (String)imageUrls.get(index) + "\"");
			else
				buffer.append("\"file://" + (String)localPaths.get(Integer.valueOf(index)) + "\"");
			if (index < imageUrls.size() - 1)
				buffer.append(",");
		}

		buffer.append("]");
		ImageUtils2.callJsFunction(webView, "addImageSrcs", new String[] {
			buffer.toString()
		});
	}

	@Override
	public void onLoadingFailed(String s, View view, com.nostra13.universalimageloader.core.assist.FailReason reason)
	{
		super.onLoadingFailed(s, view, reason);
		Logger.log("image onLoadingFailed");
		fragment.loadIndex = 1 + fragment.loadIndex;
		if (fragment.loadIndex == imageUrls.size())
		{
			sendLocalPaths();
		}
	}
}
