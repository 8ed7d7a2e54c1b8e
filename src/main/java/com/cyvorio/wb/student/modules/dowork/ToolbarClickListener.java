/*
 * Dispatches toolbar clicks on the image preview by view ID: process opens the processing page,
 * delete asks for confirmation, and replace finishes the preview fragment.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.wb.student.R;

class ToolbarClickListener implements View.OnClickListener {
    final ImagePreviewEditFragment fragment;

    ToolbarClickListener(ImagePreviewEditFragment imagePreviewEditFragment) {
        this.fragment = imagePreviewEditFragment;
    }

    public void onClick(View view) {
        // One listener serves process, delete and replace, and IDs not listed are ignored.
        switch (view.getId()) {
            case R.id.iv_preview_process:
                this.fragment.openProcessPage();
                return;
            case R.id.iv_preview_delete:
                this.fragment.showDeleteConfirm();
                return;
            case R.id.iv_preview_replace:
                // Replace only closes the preview here; this listener starts no replacement
                // itself.
                this.fragment.finish();
                return;
            default:
                return;
        }
    }
}
