/*
 * Switches the grid to the folder chosen in the folder list. It marks the folder, shows its name,
 * closes the list and runs the loader whose id is the folder's row position.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.view.View;
import android.widget.AdapterView;

class FolderItemClickListener implements AdapterView.OnItemClickListener {

    final PhotoPickFragment fragment;

    FolderItemClickListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int nPosition,
                            long id) {
        fragment.folderAdapter.selectFolder((int) id);
        String folderName = fragment.folderAdapter.getSelectedFolderName();
        fragment.folderNameView.setText(folderName);

        fragment.hideFolderList();

        // Only a different folder destroys the old loader. Tapping the current folder keeps its
        // loader, and initLoader then reuses its existing data.
        if(fragment.folderIndex != nPosition) {
            fragment.getLoaderManager().destroyLoader(fragment.folderIndex);
            fragment.folderIndex = nPosition;
        }
        fragment.getLoaderManager().initLoader(fragment.folderIndex, null, fragment);
    }
}
