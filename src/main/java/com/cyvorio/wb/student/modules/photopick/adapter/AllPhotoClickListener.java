/*
 * Handles clicks on the leading camera cell by asking the adapter's fragment to open the camera.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;

class AllPhotoClickListener implements View.OnClickListener {

    final AllPhotoAdapter adapter;

    AllPhotoClickListener(AllPhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
    	this.adapter.fragment.openCamera();
    }

}
