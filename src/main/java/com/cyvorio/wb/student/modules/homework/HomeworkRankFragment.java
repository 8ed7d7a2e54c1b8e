/*
 * Shows a homework's class ranking, followed either by a summary of the student's right rate, beat
 * rate and rank or by a button to start the homework. getExtraView reads the arguments, builds the
 * views, starts task 1 for the rank list and registers a receiver for homework commit success,
 * which onRelease unregisters. Task 10 fetches one homework detail and marks the matching rank row
 * as done with its score, without redrawing the rest of the screen. Errors from task 10 are not
 * shown, and only task 1 failures are logged.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.a.a.HomeworkDetailResponse;
import com.cyvorio.wb.student.a.a.RankItem;
import com.cyvorio.wb.student.a.a.RankListResponse;
import com.cyvorio.wb.student.a.d.DataResponse;
import com.cyvorio.wb.student.a.d.HttpRequester;
import com.cyvorio.wb.student.a.d.d.RequestUrls;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.a.f.ListenerHelper;
import com.cyvorio.wb.student.a.f.PercentFormatter;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.a.DateFormatter;
import com.cyvorio.wb.student.modules.homework.a.RankAdapter;
import com.cyvorio.wb.student.modules.homework.a.RankAdapterCallback;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;

import java.util.HashMap;
import java.util.Map;

public class HomeworkRankFragment extends BaseUIFragment {
    private TextView emptyHintView;
    private View doHomeworkView;
    private View bottomBarView;
    private ListView listView;

    private RankAdapter adapter;
    private RankAdapterCallback adapterCallback = new RankAdapterListener(this);
    private AdapterView.OnItemClickListener itemClickListener = new RankItemClickListener(this);

    private BroadcastReceiver receiver = new RankCommitReceiver(this);

    private String studentId;
    /**
     * addTime is used for the loading hint; endTime defaults to 0 because openHomework sends
     * end_time only for unfinished homework.
     */
    long addTime;
    long endTime;
    String classId;
    String homeworkId;
    /**
     * Overwritten from rankResponse.isEmpty every time the rank list loads.
     */
    int hasDone;// 0未做 1做了

    @Override
    public final DataResponse onDoBackground(int taskId, int rowCount, Object... params) {
        // Task 10 passes params[0] as the first URL argument together with homeworkId and "0", and
        // uses fetch; every other task id requests the rank list.
        if (taskId == 10) {
            String url = RequestUrls.getHomeworkDetailUrl((String) params[0], homeworkId, "0");
            HttpRequester requester = new HttpRequester();
            getActivity();
            return requester.fetch(url, new HomeworkDetailResponse());
        }

        String url = RequestUrls.getRankListUrl(homeworkId);
        HttpRequester requester = new HttpRequester();
        return requester.request(getActivity(), url, new RankListResponse(), -1L);
    }

    @Override
    public final void showError(int taskId, int errno) {
        // Errors from the detail refresh are swallowed; all other tasks fall through to the
        // default error display.
        if (taskId == 10) {
            return;
        }
        super.showError(taskId, errno);
    }

    @Override
    public final void handleResult(int taskId, int rowCount, DataResponse response) {
        super.handleResult(taskId, rowCount, response);
        if (taskId == 10) {
            HomeworkDetailResponse detailResponse = (HomeworkDetailResponse) response;
            // Rows whose studentId matches the detail's studentId, ignoring case, are marked done
            // and given the new score; the early return skips the rank logging.
            for (int i = 0; i < adapter.getCount(); i++) {
                RankItem item = (RankItem) adapter.getItem(i);
                if (item == null) {
                    continue;
                }
                if (item.studentId.equalsIgnoreCase(detailResponse.studentId)) {
                    item.hasDone = 1;
                    item.score = detailResponse.score;
                }
            }
            adapter.notifyDataSetChanged();
            return;
        }

        RankListResponse rankResponse = (RankListResponse) response;
        // An empty or missing list shows a hint chosen by isEmpty instead of rows.
        if (rankResponse.items == null || rankResponse.items.isEmpty()) {
            emptyHintView.setVisibility(View.VISIBLE);
            String message = "";
            if (rankResponse.isEmpty) {
                message = "排行榜暂无数据";
            } else {
                message = "所有小伙伴都没有开始作业，赶紧作业吧！";
            }
            emptyHintView.setText(message);
        } else {
            emptyHintView.setVisibility(View.GONE);
            adapter.setItems(rankResponse.items);
        }

        // hasDone is derived from isEmpty: true shows the summary bar, false shows the do-homework
        // button.
        hasDone = rankResponse.isEmpty ? 1 : 0;
        if (hasDone == 1) {
            doHomeworkView.setVisibility(View.GONE);
            // The summary bar is filled in only when there are rank rows.
            if (rankResponse.items != null && rankResponse.items.size() > 0) {
                bottomBarView.setVisibility(View.VISIBLE);
                TextView bottomTextView = (TextView) bottomBarView
                        .findViewById(R.id.rank_bottom_bar_text_1);
                String format = PercentFormatter.format(rankResponse.myRightRate) + "%";
                String prefix = "你本次的作业正确率 ";
                String rightRateText = prefix + format;
                SpannableString spanned = new SpannableString(rightRateText);
                // Colors the text from the end of the prefix to the end of the string, which is
                // just the percentage.
                spanned.setSpan(new ForegroundColorSpan(0xff19a0e4), prefix.length(),
                        rightRateText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                bottomTextView.setText(spanned);

                bottomTextView = (TextView) bottomBarView.findViewById(R.id.rank_bottom_bar_text_2);
                format = PercentFormatter.format(rankResponse.beatRate) + "%";
                prefix = "击败了 ";
                String beatRateText = prefix + format + " 的小伙伴";
                spanned = new SpannableString(beatRateText);
                // Colors only the percentage, not the trailing text; if format is "85%", the span
                // covers characters 4 to 7 after the 4-character prefix.
                spanned.setSpan(new ForegroundColorSpan(0xff19a0e4), prefix.length(),
                        prefix.length() + format.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                bottomTextView.setText(spanned);

                bottomTextView = (TextView) bottomBarView.findViewById(R.id.rank_bottom_bar_text_3);
                format = rankResponse.myRank + "";
                prefix = "你目前排名第 ";
                String rankText = prefix + format;
                spanned = new SpannableString(rankText);
                spanned.setSpan(new ForegroundColorSpan(0xff19a0e4), prefix.length(),
                        rankText.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                bottomTextView.setText(spanned);
            }
        } else {
            bottomBarView.setVisibility(View.GONE);
            doHomeworkView.setVisibility(View.VISIBLE);
            // A new click listener is set on each successful rank load.
            doHomeworkView.setOnClickListener(new RankBottomClickListener(this));
        }

        Map<String, String> param = new HashMap<>();
        param.put("result", "success");
        EventLogger.logEvent("r_homework_rank_get", param);
    }

    @Override
    public final void showErrorHint(int code, String text, String hint, String action,
                              View.OnClickListener listener) {
        // A RankShareListener is registered through ListenerHelper each time an error hint is
        // shown, before the default hint is drawn.
        ListenerHelper.addListener(new RankShareListener(this));
        super.showErrorHint(code, text, hint, action, listener);
    }

    @Override
    public final void initWindow(Bundle bundle) {
        super.initWindow(bundle);
        setTitleVisible(true);
        setTitleMode(0);
    }

    @Override
    public final View getExtraView() {
        Bundle args = getArguments();
        studentId = args.getString("student_id");
        classId = args.getString("class_id");
        homeworkId = args.getString("homework_id");
        addTime = args.getLong("add_time");
        // end_time falls back to 0 for finished homework, which arrives without one.
        endTime = args.getLong("end_time", 0);

        String date = DateFormatter.formatDate(addTime) + " 排行";
        setLoadingHint(date);
        View rootView = View.inflate(getActivity(), R.layout.layout_rank, null);

        doHomeworkView = rootView.findViewById(R.id.rank_bottom_do_homework);
        bottomBarView = rootView.findViewById(R.id.rank_bottom_bar_2);
        emptyHintView = (TextView) rootView.findViewById(R.id.rank_empty_hint);
        listView = (ListView) rootView.findViewById(R.id.rank_list);
        adapter = new RankAdapter(getActivity());
        adapter.setCallback(adapterCallback);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        // The rank list load starts while the view is still being built, before the receiver is
        // registered.
        startTask(1);

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        BroadcastUtils.registerReceiver(receiver, filter);
        return rootView;
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        BroadcastUtils.unregisterReceiver(receiver);
    }

    @Override
    public final void handleError(int taskId, int errorCode, DataResponse response) {
        super.handleError(taskId, errorCode, response);
        // Only rank-list failures are logged; detail-refresh failures are not.
        if (taskId == 1) {
            Map<String, String> param = new HashMap<>();
            param.put("result", "fail");
            EventLogger.logEvent("r_homework_rank_get", param);
        }
    }
}
