/*
 * Handles a tap on a city row by opening the next selection step. A node with children opens
 * another CitySelectFragment for that node. A leaf, or a null node, opens SchoolSelectFragment
 * with the node under "city". Either way the new fragment gets its data through a Bundle.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.cyvorio.wb.student.base.bean.TreeNode;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final CitySelectFragment fragment;

    CityItemClickListener(CitySelectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView adapterView, View view, int i, long j) {
        TreeNode node = (TreeNode) adapterView.getItemAtPosition(i);
        // The school step handles null nodes too, so a null item is passed on as a null "city"
        // argument.
        if (node == null || node.getChildren() == null || node.getChildren().size() <= 0) {
            Bundle arg = new Bundle();
            arg.putSerializable("city", node);
            this.fragment.showFragment((SchoolSelectFragment) SchoolSelectFragment.newFragment(this.fragment.getActivity(), SchoolSelectFragment.class, arg));
            return;
        }
        Bundle bundle = new Bundle();
        if (this.fragment.city != null) {
            // The current level's city is also stored under its own note as the key. This way the
            // note path works as a per-level entry in the Bundle.
            bundle.putSerializable(this.fragment.city.getNote(), this.fragment.city);
        }
        bundle.putSerializable("city", node);
        this.fragment.showFragment((CitySelectFragment) CitySelectFragment.newFragment(this.fragment.getActivity(), CitySelectFragment.class, bundle));
    }
}
