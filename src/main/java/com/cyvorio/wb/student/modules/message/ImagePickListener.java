/*
 * Bridges the image picker back to the chat: a changed selection is sent through the toolbar
 * listener's fragment by sendImages.
 */
package com.cyvorio.wb.student.modules.message;

import com.cyvorio.wb.student.modules.dowork.imagepicker.OnImageListChangeListener;

import java.util.List;

class ImagePickListener implements OnImageListChangeListener {
    final ChatToolbarClickListener clickListener;
    ImagePickListener(ChatToolbarClickListener listener) {
        this.clickListener = listener;
    }
    public void onImageListChanged(List list) {
        // A null or empty selection sends nothing.
        if (list == null || list.size() <= 0) {
            return;
        }

        clickListener.fragment.sendImages(list);
    }
}
