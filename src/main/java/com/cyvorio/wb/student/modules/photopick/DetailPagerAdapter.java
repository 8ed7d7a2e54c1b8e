/*
 * Supplies the detail pager with one PhotoPickPagerFragment per photo. The page count comes from
 * the detail fragment, and each page is created fresh with the photo's file URI in its arguments.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

class DetailPagerAdapter extends FragmentStatePagerAdapter {

    final PhotoPickDetailFragment fragment;

    DetailPagerAdapter(PhotoPickDetailFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.getPhotoCount();
    }

    /**
     * The adapter calls this when it needs a page it holds no fragment for, so every call builds a
     * new fragment.
     */
    @Override
    public Fragment getItem(int nPosition) {
        PhotoPickPagerFragment pagerFragment = BaseUIFragment.newFragment(fragment.getActivity(), PhotoPickPagerFragment.class,
                null, FragmentAnimation.ANIM_NONE);
        Bundle bundle = new Bundle();
        String imageUri;
        imageUri = PhotoSource.toFileUri(fragment.getPhotoPathAt(nPosition));
        // PhotoPickPagerFragment reads this key in onActivityCreatedImpl and loads nothing if it
        // is missing.
        bundle.putString("BUNDLE_KEY_IMAGE_URI", imageUri);
        pagerFragment.setArguments(bundle);
        return pagerFragment;
    }
}
