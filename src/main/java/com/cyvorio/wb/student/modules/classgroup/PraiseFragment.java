/*
 * Lists the people who sent a "yo" for one homework. onCreateImpl reads the homework id,
 * onCreateViewImpl builds the list and starts the default load, onProcess fetches the list, and
 * onGet either fills the adapter or shows an empty message.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.OnlineYoListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.classgroup.callback.NotificationListAdapter;

public class PraiseFragment extends BaseUIFragment {
    private ListView praiseListView;
    private NotificationListAdapter praiseAdapter;
    private String homeworkId;

    @Override
    public ApiResult onProcess(int type, int flag, Object... params) {
        // Every type and flag makes the same GET for this homework's list.
        String strUrl = ApiUrls.getYoListUrl(homeworkId);
        ApiRequester request = new ApiRequester();
        OnlineYoListInfo result = (OnlineYoListInfo) request.get(strUrl, new OnlineYoListInfo(), -1);
        return result;
    }

    @Override
    public void onGet(int type, int flag, ApiResult result) {
        super.onGet(type, flag, result);
        OnlineYoListInfo praiseListInfo = (OnlineYoListInfo) result;

        // For a null or empty list the empty view shows a message, and the adapter keeps whatever
        // items it already had.
        if (praiseListInfo.list == null || praiseListInfo.list.isEmpty()) {
            getEmptyView().showErrorMessage("暂时没人赞过我");
        } else {
            praiseAdapter.setItems(praiseListInfo.list);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        this.setAnimationType(0);
        // Missing arguments give an empty homework id instead of throwing.
        homeworkId = getArguments() == null ? "" : getArguments().getString("homework_id");
    }

    @Override
    public View onCreateViewImpl(Bundle args) {
        getTitleBar().setTitle("赞过我的人");
        View content = View.inflate(getActivity(), R.layout.layout_praise_list_view, null);
        praiseListView = (ListView) content.findViewById(R.id.praise_list_view);
        praiseAdapter = new NotificationListAdapter(getActivity());
        praiseListView.setAdapter(praiseAdapter);
        // The load starts only after the adapter exists, because onGet writes into praiseAdapter.
        this.loadDefaultData(1, new Object[0]);
        return content;
    }
}
