/*
 * Toggles whether the photo on the current pager page is picked. It caps the picks at maxCount,
 * then refreshes the preview text and the pager pages.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import android.widget.CheckBox;
import android.widget.Toast;

class DetailCheckClickListener implements View.OnClickListener {

    final PhotoPickDetailFragment fragment;

    DetailCheckClickListener(PhotoPickDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int nPosition = fragment.pager.getCurrentItem();
        String imagePath = fragment.getPhotoPathAt(nPosition);
        // By the time onClick runs the box has already flipped, so isChecked is the state the user
        // asked for.
        boolean bChecked = ((CheckBox)view).isChecked();
        if(bChecked) {
            // With maxCount 9 and 9 already picked, checking a tenth photo sets the box back and
            // shows a toast with the limit instead.
            if(fragment.pickedPhotos.size()>= fragment.maxCount) {
                ((CheckBox)view).setChecked(false);
                String text = String.format("最多只能选择%d张", fragment.maxCount);
                Toast.makeText(fragment.getActivity(), text, Toast.LENGTH_SHORT).show();
                return;
            }
            fragment.addPickedPhtoPath(imagePath);
        } else {
            fragment.removePickedPath(imagePath);
        }
        fragment.updatePreviewText();
        fragment.pagerAdapter.notifyDataSetChanged();
    }
}
