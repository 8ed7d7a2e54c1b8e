package com.cyvorio.wb.student.modules.dowork;

import android.view.View;

import com.cyvorio.wb.student.R;

class ToolbarClickListener implements View.OnClickListener {
    final ImagePreviewEditFragment fragment;

    ToolbarClickListener(ImagePreviewEditFragment imagePreviewEditFragment) {
        this.fragment = imagePreviewEditFragment;
    }

    public void onClick(View view) {
        // One listener serves back, delete and submit, and IDs not listed are ignored.
        switch (view.getId()) {
            case R.id.tvBack:
                this.fragment.openProcessPage();
                return;
            case R.id.tvDelete:
                this.fragment.showDeleteConfirm();
                return;
            case R.id.submitView:
                this.fragment.submitEdit();
                return;
            default:
                return;
        }
    }
}
