package com.cyvorio.wb.student.widgets;

import android.graphics.Bitmap;
import android.view.View;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.security.HashUtils;
import com.cyvorio.base.image.ImageLoadListener;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;
import java.util.List;

/**
 * Collects the local file paths of question images as they load, then passes them all to the page
 * together.
 */
class QuestionImageCallback
  extends ImageLoadListener
{
  final ImageLoader imageCache;
  final List localPaths;
  final List urls;
  final QuestionDetailWebView webView;
  
  QuestionImageCallback(QuestionDetailWebView webView, ImageLoader cache, List list1, List list2)
  {
    this.webView = webView;
    this.imageCache = cache;
    this.localPaths = list1;
    this.urls = list2;
  }
  
  @Override
  public void onLoadComplete(String url, Bitmap bitmap, Object object)
  {
    // The load tag must be the image's Integer index; any other tag throws here.
    int index = ((Integer)object).intValue();
    File cacheFile = imageCache.getCacheFile(url);
    // Renames the cached file to a name built from the URL before its path is recorded.
    File dst = new File(cacheFile.getParentFile(), HashUtils.hash(url));
    cacheFile.renameTo(dst);
    String localPath = dst.getAbsolutePath();
    Logger.log("index: " + index + ", local image url: " + localPath);
    // Empty slots are added up to the index, so an image that finishes early keeps its position.
    while (localPaths.size() <= index) {
      localPaths.add(null);
    }
    if (index <= localPaths.size())
    {
      localPaths.set(index, localPath);
      webView.loadedCount++;
      // Once every image is cached locally, hand the local paths to the page as a JSON array.
      if (webView.loadedCount == urls.size())
      {
        sendLocalPaths();
      }
    }
  }
  
  private void sendLocalPaths()
  {
    StringBuffer buffer = new StringBuffer();
    buffer.append("[");
    for (int i = 0; i < localPaths.size(); i++)
    {
      // A failed image keeps its web URL, so the later images stay in their places.
      if (localPaths.get(i) == null) {
        buffer.append("\"" + (String)urls.get(i) + "\"");
      } else {
        buffer.append("\"file://" + (String)localPaths.get(i) + "\"");
      }
      if (i < localPaths.size() - 1) {
        buffer.append(",");
      }
    }
    buffer.append("]");
    ImageUtils2.callJsFunction(webView, "addImageSrcs", new String[] { buffer.toString() });
  }
  
  @Override
  public void onLoadingFailed(String uri, View view, com.nostra13.universalimageloader.core.assist.FailReason cause)
  {
    super.onLoadingFailed(uri, view, cause);
    Logger.log("image onLoadingFailed");
    webView.loadedCount++;
    if (webView.loadedCount == urls.size())
    {
      sendLocalPaths();
    }
  }
}
