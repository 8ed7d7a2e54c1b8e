/*
 * Lets the user pick an area within the city passed in as the "city" argument. If that node
 * already carries children, they fill the list at once; otherwise a load is posted 200 ms after
 * the view is built, and results go through CityDataManager to CitySelectCallback. Item taps go to
 * CityItemClickListener. A local receiver for the school-changed action lives exactly as long as
 * the view.
 */
package com.cyvorio.wb.student.modules.profile;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TreeNode;
import com.cyvorio.wb.student.modules.profile.adapter.TextItemAdapter;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;

/**
 * 选择市
 */
public class CitySelectFragment extends BaseUIFragment {
    private TextView cityNameText;
    private ListView cityListView;

    TreeNode city;
    TextItemAdapter cityAdapter;
    AdapterView.OnItemClickListener itemClickListener = new CityItemClickListener(this);
    CityDataManager locationHelper;
    CityDataCallback locationListener = new CitySelectCallback(this);
    // 学校改变的广播
    BroadcastReceiver schoolChangeReceiver = new SchoolChangeReceiver(this);

    /**
     * A null city hides the label entirely instead of showing empty text.
     */
    private void updateCityText() {
        if (city == null) {
            cityNameText.setVisibility(View.GONE);
        } else {
            cityNameText.setVisibility(View.VISIBLE);
            cityNameText.setText(city.getNote());
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // Arguments are optional here. Without them, city stays null and the list has to be loaded
        // rather than taken from the node.
        if (getArguments() != null) {
            city = (TreeNode) getArguments().getSerializable("city");
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.fragment_city_select, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(contentView, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("选择地区");
        cityNameText = (TextView) contentView.findViewById(R.id.city_name);
        cityListView = (ListView) contentView.findViewById(R.id.school_list);
        cityAdapter = new TextItemAdapter(getActivity());
        cityListView.setAdapter(cityAdapter);
        cityListView.setOnItemClickListener(itemClickListener);


        updateCityText();
        locationHelper = new CityDataManager(getActivity());
        // The callback is attached before any load is scheduled below, so loaded results always
        // have a listener.
        locationHelper.setCallback(locationListener);
        // A null child list counts as not loaded and triggers the delayed load, while an empty but
        // non-null list is shown as it is.
        if (city != null && city.getChildren() != null) {
            cityAdapter.setItems(city.getChildren());
        } else {
            TaskRunner.postDelayed(new CityListLoadRunnable(this), 200);
        }

        IntentFilter mIntFilter = new IntentFilter();
        mIntFilter.addAction("com.cyvorio.wb.student.action_school_chande");
        // Registered on every view creation and paired with the unregister in onDestroyViewImpl,
        // so the receiver never outlives the view.
        BroadcastUtils.registerLocalReceiver(schoolChangeReceiver, mIntFilter);
    }

    @Override
    public void onDestroyViewImpl() {
        super.onDestroyViewImpl();
        BroadcastUtils.unregisterLocalReceiver(schoolChangeReceiver);
    }

}
