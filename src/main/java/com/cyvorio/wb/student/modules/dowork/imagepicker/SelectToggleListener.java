/*
 * Forwards clicks on the pager's title-bar icon to ImagePagerFragment.toggleSelection, which flips
 * the current page's selection.
 */
package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.view.View;

class SelectToggleListener implements View.OnClickListener {
    final ImagePagerFragment fragment;
    
    SelectToggleListener(ImagePagerFragment fragment) {
        this.fragment = fragment;
    }
    
    @Override
    public void onClick(View v) {
    	fragment.toggleSelection();
    }
}
