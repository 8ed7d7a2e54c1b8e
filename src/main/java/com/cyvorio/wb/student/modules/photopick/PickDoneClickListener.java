/*
 * When the done button is tapped, opens the detail screen over the photos picked so far. It sets a
 * refresh callback for the grid but no confirm callback.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;

class PickDoneClickListener implements View.OnClickListener {

    final PhotoPickFragment fragment;

    PickDoneClickListener(PhotoPickFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        int nCount = fragment.pickedPhotos.size();
        // With nothing picked, the tap does nothing.
        if(nCount==0) {
            return;
        }

        PhotoPickDetailFragment detailFragmet = BaseUIFragment.newFragment(fragment.getActivity(),
            PhotoPickDetailFragment.class, null);
        detailFragmet.setRefreshCallback(new DoneRefreshCallback(this));
        Bundle bundle = new Bundle();
        bundle.putString("FOLDER_NAME", fragment.folderAdapter.getSelectedFolderName());
        bundle.putSerializable("PICK_DATA", fragment.pickedPhotos);
        // The same pickedPhotos list goes in as both PICK_DATA and ALL_DATA, and no PHOTO_BEGIN is
        // set.
        bundle.putSerializable("ALL_DATA", fragment.pickedPhotos);
        bundle.putInt("EXTRA_MAX", fragment.maxCount);
        detailFragmet.setArguments(bundle);
        fragment.showFragment(detailFragmet);
    }
}
