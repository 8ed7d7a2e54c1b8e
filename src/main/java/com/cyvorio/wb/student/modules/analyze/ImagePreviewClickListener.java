/*
 * Opens an ImagePreviewFragment when an image is clicked. The fragment arguments carry the
 * exercise's answer image URLs, the matching correct-answer URLs from sections, and the index to
 * start at.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;

import java.util.ArrayList;

/**
 * 图片查看操作
 *
 */
class ImagePreviewClickListener implements View.OnClickListener {

    final AnalyzeQuestionFragment fragment;
    final ExerciseInfo imageItem;
    final int startPosition;

    ImagePreviewClickListener(AnalyzeQuestionFragment f, ExerciseInfo i, int s) {
        this.fragment = f;
        this.imageItem = i;
        this.startPosition = s;
    }

    @Override
    public void onClick(View view) {
        Bundle args = new Bundle();
        // The casts require answers and sections to be ArrayList instances or null. sections may
        // hold fewer entries than answers, because the image tasks check its size for each
        // position.
        args.putStringArrayList("image_url_array", (ArrayList<String>)
                imageItem.answers);
        args.putStringArrayList("image_url_array_correct",
                (ArrayList<String>) imageItem.sections);
        args.putInt("start_position", startPosition);

        BaseSubFragment previewFragment = (BaseSubFragment) Fragment.instantiate
                (fragment.getActivity(), ImagePreviewFragment.class.getName
                        (), args);
        fragment.showFragment(previewFragment);
    }
}
