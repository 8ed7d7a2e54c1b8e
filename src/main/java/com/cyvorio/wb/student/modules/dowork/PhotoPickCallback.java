/*
 * Receives photo-picker results and hands cached copies to the question fragment. For a single
 * photo with a non-empty path, it caches the file, appends it and logs a camera-success event. For
 * a multi-pick, it skips files that no longer exist, shows a toast with each one's 1-based
 * position, and appends at most four cached paths. Raw byte results are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.photopick.PickResultListener;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

class PhotoPickCallback implements PickResultListener {
    final DoQuestionFragment fragment;

    PhotoPickCallback(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onPhotoPicked(PhotoSource source) {
        // Any exception while caching or appending is printed and swallowed, and the success event
        // is then not logged.
        try {
            String imgUrl = source.path;
            if (!TextUtils.isEmpty(imgUrl)) {
                List<String> imgList = new ArrayList<>();
                imgList.add(AppFileUtils.cacheUriToFile(this.fragment.getActivity(), imgUrl));
                this.fragment.appendImagePaths(imgList);
                Map<String, String> data = new HashMap<>();
                data.put("key_question_camera", "back:success");
                EventLogger.logEvent("b_do_homework", data);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void onBytesPicked(byte[] bytes) {
    }

    public void onPhotosPicked(List selectList) {
        List<String> imagePaths = new ArrayList();
        for (PhotoSource source : (List<PhotoSource>) selectList) {
            boolean isFileExists = new File(AppFileUtils.getPathFromUri(this.fragment.getActivity(), Uri.parse(source.path))).exists();
            if (!isFileExists) {
                // indexOf finds the first equal entry, so a duplicate pick reports the earlier
                // position.
                ToastUtils.showToast(this.fragment.getActivity(), "选择的第" + (selectList.indexOf(source) + 1) + "张图片已不存在，请检查确认！");
                continue;
            }
            // at most four images are taken over
            if (imagePaths.size() >= 4) {
                break;
            }
            imagePaths.add(AppFileUtils.cacheUriToFile(this.fragment.getActivity(), source.path));
        }
        // The append still runs when no file survived, passing an empty list.
        this.fragment.appendImagePaths(imagePaths);
    }
}
