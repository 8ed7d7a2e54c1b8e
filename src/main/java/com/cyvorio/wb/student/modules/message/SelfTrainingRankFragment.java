/*
 * Shows one class's daily rank list and lets the user praise a classmate. On view creation it
 * requests page 1 with action 1. onProcess builds the request for the given action, and onGet
 * applies the result: a rank result fills the title and adapter, while a praise result updates the
 * matching rows in place without reloading.
 */
package com.cyvorio.wb.student.modules.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.message.model.RankItem;
import com.cyvorio.wb.student.modules.message.model.RankList;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * A class's self-training rank of one day ("class_ID", "rank_Date"), opened from a rank message.
 * Action 1 loads the rank; action 2 praises a classmate (params[0] is the student id).
 */
public class SelfTrainingRankFragment extends BaseUIFragment {

    private static final int ACTION_RANK = 1;
    private static final int ACTION_PRAISE = 2;

    /**
     * Id of the student being praised; onGet matches rows against it, because the praise result
     * carries no row data.
     */
    String praiseStudentId;
    List rankItems;

    private String classId;
    private String rankDate;
    private RankAdapter adapter;
    private TextView titleView;

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        classId = getArguments().getString("class_ID");
        rankDate = getArguments().getString("rank_Date");
        // A message without a date means today's rank.
        if (TextUtils.isEmpty(rankDate)) {
            // Uses the same yyyy-MM-dd pattern that the tab then shows and the rank request sends.
            rankDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
        }
        return View.inflate(getActivity(), R.layout.fragment_self_training_rank, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        getTitleBar().setTitle("每日排行");
        titleView = (TextView) view.findViewById(R.id.tv_rank_title);
        TextView tabView = (TextView) view.findViewById(R.id.tv_rank_tab);
        tabView.setText(rankDate);
        tabView.setOnClickListener(new RankTabClickListener(this));
        adapter = new RankAdapter(this, getActivity());
        ((ListView) view.findViewById(R.id.lv_rank)).setAdapter(adapter);
        loadData(ACTION_RANK, 1);
    }

    @Override
    public ApiResult onProcess(int action, int pageNo, Object... params) {
        // Every action other than praise loads the rank list, parsed into a RankList.
        if (action == ACTION_PRAISE) {
            return new ApiRequester().get(ApiUrls.getPraiseStudentUrl(rankDate, (String) params[0], classId),
                    new ApiResult());
        }
        return new ApiRequester().get(ApiUrls.getDailyClassRanksUrl(classId, rankDate), new RankList());
    }

    @Override
    public void onGet(int action, int pageNo, ApiResult result) {
        super.onGet(action, pageNo, result);
        if (action == ACTION_PRAISE) {
            // Every row whose id matches is marked praised and its count raised locally:
            // parseCount turns "7" into 8, while a null or non-numeric count counts as 0 and
            // becomes "1".
            for (Object o : adapter.getItems()) {
                RankItem item = (RankItem) o;
                if (item.studentId != null && item.studentId.equals(praiseStudentId)) {
                    item.praised = true;
                    item.praisedCount = String.valueOf(parseCount(item.praisedCount) + 1);
                }
            }
            adapter.notifyDataSetChanged();
            ToastUtils.show(getActivity(), "点赞成功");
            return;
        }
        RankList rankList = (RankList) result;
        titleView.setText(rankList.title);
        // A null rank list becomes an empty one, so the adapter and the empty check never see
        // null.
        rankItems = rankList.ranks != null ? rankList.ranks : new ArrayList();
        adapter.setItems(rankItems);
        if (rankItems.isEmpty()) {
            getEmptyView().showErrorMessage("暂无排行");
        }
    }

    /**
     * Returns 0 for null, empty or non-numeric text instead of throwing.
     */
    private static int parseCount(String count) {
        try {
            return Integer.parseInt(count);
        } catch (Exception e) {
            return 0;
        }
    }
}
