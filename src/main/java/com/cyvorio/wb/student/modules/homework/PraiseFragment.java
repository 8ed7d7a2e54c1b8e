/*
 * Lists the users who praised this homework. getExtraView sets up the list and adapter and starts
 * the load, onDoBackground fetches the praise list for homeworkId, and handleResult fills the
 * adapter or shows a message when nothing comes back.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.core.bean.PraiseListResponse;
import com.cyvorio.wb.student.core.network.DataResponse;
import com.cyvorio.wb.student.core.network.HttpRequester;
import com.cyvorio.wb.student.core.network.url.RequestUrls;
import com.cyvorio.wb.student.modules.homework.adapter.PraiseListAdapter;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;

public class PraiseFragment extends BaseUIFragment {

    private ListView listView;

    private PraiseListAdapter praiseAdapter;

    private String homeworkId;

    @Override
    public void initWindow(Bundle savedInstanceState) {
        super.initWindow(savedInstanceState);
        setLoading(true);
        setTitleMode(0);
        // Without arguments homeworkId is an empty string, and with arguments that lack the key,
        // Bundle.getString gives null.
        homeworkId = (getArguments() == null) ? "" : getArguments().getString(
                "homework_id");
    }

    @Override
    public DataResponse onDoBackground(int taskId, int pageNo, Object... objects) {
        // The task id is ignored, and the cast matches the PraiseListResponse passed in.
        String url = RequestUrls.getPraiseListUrl(homeworkId);
        HttpRequester requester = new HttpRequester();
        PraiseListResponse praiseListResponse = (PraiseListResponse) requester.requestCached(getActivity(),
                url, new PraiseListResponse(), -1);
        return praiseListResponse;
    }

    @Override
    public View getExtraView() {
        setTitle("赞过我的人");
        View parentView = View.inflate(getActivity(), R.layout.layout_praise, null);
        listView = (ListView) parentView.findViewById(R.id.zan_list_view);
        praiseAdapter = new PraiseListAdapter(getActivity());
        listView.setAdapter(praiseAdapter);
        // The adapter is set before the load starts, so handleResult always has one to fill.
        startTask(1);
        return parentView;
    }

    @Override
    public void handleResult(int taskId, int pageNo, DataResponse dataResponse) {
        super.handleResult(taskId, pageNo, dataResponse);
        PraiseListResponse response = (PraiseListResponse) dataResponse;
        // A null or empty list shows a message and leaves the adapter's items untouched.
        if (response.praiseItems == null || response.praiseItems.isEmpty()) {
            showErrorMessage("暂时没人赞过我");
        } else {
            praiseAdapter.setItems(response.praiseItems);
        }
    }

}
