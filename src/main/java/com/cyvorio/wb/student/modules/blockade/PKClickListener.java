/*
 * Opens PKListFragment for one hurdle when the row's skip button is tapped, passing the hurdle as
 * the serializable "hurdle_info" argument and showing it through the adapter's host fragment.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.modules.blockade.play.PKListFragment;

class PKClickListener implements View.OnClickListener {

    final HurdleAdapter adapter;
    final Hurdle hurdleInfo;

    PKClickListener(HurdleAdapter adapter, Hurdle hurdleInfo) {
        this.adapter = adapter;
        this.hurdleInfo = hurdleInfo;
    }

    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("hurdle_info", hurdleInfo);
        // Fragment.instantiate creates the fragment by class name and sets the bundle as its
        // arguments, which is where the new screen finds the hurdle.
        PKListFragment fragment = (PKListFragment) Fragment.instantiate(adapter.fragment.getActivity(), PKListFragment.class.getName(), bundle);
        adapter.fragment.showFragment(fragment);
    }
}
