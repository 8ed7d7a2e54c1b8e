/*
 * Shows a list of choices through PublisherAdapter and routes taps to PublisherItemClickListener.
 * The arguments read in onCreateImpl set the mode: with the select-grade flag, the screen titles
 * itself for grade choice and fills the list with a fixed set of grades. onProcess handles action
 * 2 by posting the chosen grade to the update-info endpoint and, on success, storing it on the
 * current user. onPreAction shows the loading view and onGet switches back to content.
 * onCreateImpl must run before onViewCreatedImpl, because the adapter and the click handler read
 * fromMain and publisherId.
 */
package com.cyvorio.wb.student.modules.blockade.assign;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.model.HurdleGroup;
import com.cyvorio.wb.student.modules.blockade.model.ItemCount;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.main.MainBlockadeFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AssignSelectPublisherFragment extends BaseUIFragment {

    /**
     * Runs before each action; onGet later calls showContent once a result arrives.
     */
    @Override
    public void onPreAction(int actionId, int resultCode) {
        ((BlockadePageHelper)getUIFragmentHelper()).getLoadingView().showLoading();

    }

    @Override
    public ApiResult onProcess(int actionId, int sourceType, Object... objects) {
        super.onProcess(actionId, sourceType, objects);
        // 进入该模块，选择年级后，需要提交给服务器
        UserItem userInfo = CommonUtils.getCurrentUser();
        String url = null;
        int ret = 0;
        ApiResult baseObject = null;
        JSONObject obj;
        // Only action 2 is handled; for any other id baseObject stays null and null is returned.
        switch (actionId) {
        case 2: // 提交所选年级
            url = ApiUrls.getUpdateInfoUrl();
            ApiRequester ar = new ApiRequester();
            obj = new JSONObject();
            // objects[0] must be an Integer; an empty array or another type throws here before any
            // request is made.
            ret = (Integer) objects[0];
            try {
                obj.put("grade", ret);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            baseObject = ar.post(url, obj.toString(), new ApiResult());
            // The user is updated only after a non-null, available result, so a failed post leaves
            // it unchanged; the grade code is written to the age field.
            if (baseObject != null && baseObject.isAvailable()) {
                userInfo.age = ret;
            }
            break;
        }
        return baseObject;
    }

    @Override
    public void onFail(int actionId, int resultCode, ApiResult result) {
        super.onFail(actionId, resultCode, result);
        ToastUtils.showToast(getActivity(), "wrong");
    }

    @Override
    public CacheRequest buildCacheRequest(int itemId, int status, Object... objects) {
        // Returning null means no cache request is built for any action.
        return null;
    }

    @Override
    public void onGet(int actionId, int resultCode, ApiResult result) {
        super.onGet(actionId, resultCode, result);
        showContent();
    }

    /**
     * Shared with PublisherItemClickListener, which indexes it by the tapped position, so it must
     * be the same list the adapter displays.
     */
    List gradeItems;
    /**
     * PublisherAdapter compares each ItemCount.count with this value to highlight the current
     * choice when not in grade mode.
     */
    int publisherId;
    String subject;
    /**
     * True when the screen is opened for grade selection; it changes the title, the list contents,
     * row styling and tap behaviour.
     */
    boolean fromMain;
    private ListView listView;
    private PublisherAdapter adapter;
    private HurdleGroup teaching;
    /**
     * Built at field initialisation, so it already holds this fragment before any lifecycle method
     * runs.
     */
    private AdapterView.OnItemClickListener itemClickListener = new PublisherItemClickListener(this);

    /**
     * Builds seven fixed entries in order: four junior grades with codes 11 to 14, then three
     * senior grades with codes 21 to 23. The count field carries the code that is later saved or
     * broadcast. The adapter must exist, so this is only callable after onViewCreatedImpl.
     */
    private void loadGradeList(){
        List gradeItems = new ArrayList<ItemCount>();
        for (int i = 0; i < 4; i++) {
            if (i == 0) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "初中六年级";
                itemCount.count = 11;
                gradeItems.add(itemCount);
            } else if(i == 1) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "初中七年级";
                itemCount.count = 12;
                gradeItems.add(itemCount);
            } else if (i == 2) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "初中八年级";
                itemCount.count = 13;
                gradeItems.add(itemCount);
            } else if (i == 3) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "初中九年级";
                itemCount.count = 14;
                gradeItems.add(itemCount);
            }
        }
        for (int i = 0; i < 3; i++) {
            if (i == 0) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "高中一年级";
                itemCount.count = 21;
                gradeItems.add(itemCount);
            } else if (i == 1) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "高中二年级";
                itemCount.count = 22;
                gradeItems.add(itemCount);
            } else if (i == 2) {
                ItemCount itemCount = new ItemCount();
                itemCount.name = "高中三年级";
                itemCount.count = 23;
                gradeItems.add(itemCount);
            }
        }
        // Replacing the field keeps the click listener indexing the same list that the adapter now
        // shows.
        this.gradeItems = gradeItems;
        adapter.setItems(this.gradeItems);
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.layout_select_publisher, null);
    }

    @Override
    public void onCreateImpl(Bundle argc) {
        super.onCreateImpl(argc);
        setTitleBarVisible(true);
        // getArguments must be non-null; missing keys give null, 0, false and null respectively.
        this.subject = getArguments().getString("bundle_main_blockade_subject");
        this.publisherId = getArguments().getInt("bundle_main_blockade_publisher_id");
        this.fromMain = getArguments().getBoolean(MainBlockadeFragment.selectGradeArg, false);
        this.teaching = (HurdleGroup)getArguments().getSerializable("bundle_main_blockade_teaching");
        // Starts empty so the field is never null before loadGradeList runs.
        this.gradeItems = new ArrayList<ItemCount>();

    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        listView = (ListView)view.findViewById(R.id.publisher_list);
        // The adapter keeps the fragment so it can read fromMain and publisherId when each row is
        // bound.
        adapter = new PublisherAdapter(this, getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);

        if (fromMain) {
            getTitleBar().setTitle("选择年级");
            loadGradeList();
        }

    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
    }
}
