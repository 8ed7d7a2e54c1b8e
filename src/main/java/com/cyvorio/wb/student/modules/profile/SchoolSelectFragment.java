/*
 * Lets the user pick a school inside a city passed in the "city" argument. The city name goes into
 * the header row, the school list loads in the background by city id, and a receiver listens for
 * the school-change broadcast while the fragment lives. Taps on the pinned-header list go to
 * SchoolItemClickListener.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TreeNode;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.pinned_listview.PinnedHeaderListView;

/**
 * 选择学校
 */
public class SchoolSelectFragment extends
		com.solsabex.framework.app.fragment.BaseUIFragment {

	PinnedHeaderListView schoolListView;
	private TextView cityNameView;
	private TreeNode selectedCity;
	private AdapterView.OnItemClickListener itemClickListener = new SchoolItemClickListener(
			this);
	/**
	 * Registered in onViewCreatedImpl and unregistered in onDestroyImpl, so it hears school
	 * changes only between those two calls.
	 */
	BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		// The "city" argument is required: without it selectedCity is null and onViewCreatedImpl
		// fails when it reads the city's note.
		selectedCity = (TreeNode) getArguments().getSerializable("city");
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("选择学校");
		schoolListView = (PinnedHeaderListView) view
				.findViewById(R.id.slv);

		cityNameView = (TextView) view.findViewById(R.id.tv_city_name);
		cityNameView.setText(selectedCity.getNote());
		schoolListView.setOnItemClickListener(itemClickListener);
		// Loading starts only once the list view and its click listener are in place.
		loadSchools();

		IntentFilter filter = new IntentFilter();
		filter.addAction("com.cyvorio.wb.student.action_school_chande");
		BroadcastUtils.registerReceiver(schoolChangeReceiver, filter);

	}

	private void loadSchools() {
		// The city id is the only parameter of the load task, and SchoolSelectCallback receives
		// the result with a reference back to this fragment.
		new SchoolListLoadTask(new SchoolSelectCallback(this))
				.execute(new String[] { selectedCity.getId() });
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		return View.inflate(getActivity(), R.layout.layout_school_select, null);
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(schoolChangeReceiver);
	}


}
