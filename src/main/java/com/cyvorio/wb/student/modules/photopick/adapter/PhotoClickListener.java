/*
 * Shared click handler for grid check boxes. It passes the clicked box, tagged with its
 * PickItemHolder, to the fragment.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {

    final PhotoAdapter adapter;

    PhotoClickListener(PhotoAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        this.adapter.fragment.onPhotoChecked(v);
    }

}
