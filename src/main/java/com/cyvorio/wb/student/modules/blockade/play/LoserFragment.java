/*
 * Shows, in a grid, the opponents the student has beaten in one course section. onCreateViewImpl
 * reads the section and type from the arguments and builds the grid adapter. onViewCreatedImpl
 * then starts the load, so both are set before onProcess builds the request URL. onProcess ignores
 * the task id and always fetches this list, and onGet either fills the grid or shows an
 * empty-state message.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.RankListInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.blockade.adapter.LevelAdapter;
import com.cyvorio.wb.student.modules.blockade.model.SectionInfo;

/**
 * 败将列表
 *
 */
public class LoserFragment extends BaseUIFragment {

    /**
     * 网格控件
     */
    private GridView gridView;
    private LevelAdapter loserAdapter;
    private SectionInfo sectionInfo;
    private String type;

    @Override
    public ApiResult onProcess(int taskId, int actionType, Object... params) {
        // Depends on the sectionInfo argument; if it is missing, sectionInfo is null and this line
        // throws.
        String url = ApiUrls.getMyLoserUrl(sectionInfo.courseSectionID, type);
        ApiRequester apiRequester = new ApiRequester();
        return apiRequester.get(url, new RankListInfo(), -1L);
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        loadDefaultData(1);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        getTitleBar().setTitle("败将");
        // The argument key is spelled "secionInfo", so callers must use that exact spelling.
        sectionInfo =  (SectionInfo) getArguments().getSerializable("secionInfo");
        type = getArguments().getString("type");
        View view = View.inflate(getActivity(), R.layout.fragment_loser, null);
        gridView = (GridView) view.findViewById(R.id.loser_griview);
        loserAdapter = new LevelAdapter(getActivity());
        gridView.setAdapter(loserAdapter);
        return view;
    }

    @Override
    public void onGet(int taskId, int actionType, ApiResult result) {
        super.onGet(taskId, actionType, result);
        RankListInfo rankListInfo = (RankListInfo) result;
        //展示排位
        if (rankListInfo.ranks == null || rankListInfo.ranks.isEmpty()) {
            getEmptyView().showError(R.drawable.icon_blockade_empty, null, "你还没有击败任何小伙伴，快去挑战吧~", null, null);
        } else {
            loserAdapter.setItems(rankListInfo.ranks);
        }
    }
}
