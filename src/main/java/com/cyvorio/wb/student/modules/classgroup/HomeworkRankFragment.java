/*
 * Shows the class ranking for one homework: it reads ids, times and a title from the arguments,
 * requests the rank info, and fills the list, the count badge, the empty message, one of two
 * action buttons and a summary banner from the response. Two request types share onProcess and
 * onGet: type 10 posts a "yo" for one student and patches that student's row in place, and every
 * other type fetches the rank info. Helper listener classes reach the private navigation methods
 * through the static ...From bridges. A broadcast receiver is registered while the view is built
 * and unregistered in onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.HomeworkRankInfo;
import com.cyvorio.wb.student.base.bean.StudentRankItem;
import com.cyvorio.wb.student.base.bean.YoCountResult;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkRankAdapter;
import com.cyvorio.wb.student.modules.classgroup.callback.HomeworkRankListener;
import com.cyvorio.wb.student.modules.common.WebFragment;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.dowork.DoHomeworkFragment;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HomeworkRankFragment extends BaseUIFragment {

    /**
     * Keeps the current tip dialog so that showNotDoneDialog can dismiss a visible one before it
     * creates the next.
     */
    Dialog tipDialog;

    private ListView rankListView;
    private HomeworkRankAdapter rankAdapter;
    private TextView rankCountText;
    private View rankCountContainer;
    private View rankCountDivider;

    private LinearLayout emptyLayout;
    private TextView emptyTextView;
    private View viewResultView;
    private View doHomeworkView;

    /**
     * Read from the arguments with a default of 0 and passed on unchanged to both the answering
     * screen and the result screen.
     */
    private long endTime;

    String classId, homeworkId, homeworkTitle;
    /**
     * Set in onGet to 1 when the last rank response reported hasDone, and to 0 otherwise.
     */
    int doneFlag;
    long addTime;

    private View summaryContainer;
    private TextView summaryTitleText;
    private TextView summarySubtitleText;
    private ImageView summaryAvatarImage;
    private ImageView summaryArrowImage;

    /**
     * Given to the adapter in onCreateViewImpl so that per-row actions in the rank list call back
     * into this fragment.
     */
    private HomeworkRankListener rankItemListener = new HomeworkRankPraiseCallback(this);

    private AdapterView.OnItemClickListener itemClickListener = new HomeworkRankItemClickListener(this);

    /**
     * Opens the answering screen in normal mode with this homework's ids, times and title. The
     * reload task runs 800 ms after the new screen is pushed, not at once.
     */
    private void openDoHomework() {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", this.classId);
        bundle.putString("homework_id", this.homeworkId);
        bundle.putLong("add_time", this.addTime);
        bundle.putLong("end_time", this.endTime);
        bundle.putString("homework_title", this.homeworkTitle);
        bundle.putInt("DO_HOMEWORK_MODE", AnswerMode.NORMAL.getCode());
        this.showFragment((BaseSubFragment) Fragment.instantiate(this.getActivity(),
                DoHomeworkFragment.class.getName(), bundle));
        TaskRunner.postDelayed(new HomeworkRankReloadTask(this), 800L);
    }

    /**
     * Static bridge so that classes in this package can open a web page through the private
     * method.
     */
    static void openWebPageFrom(HomeworkRankFragment fragment, String title, String url) {
        fragment.openWebPage(title, url);
    }

    private void openWebPage(String title, String url) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("url", url);
        this.showFragment((WebFragment) Fragment.instantiate(this.getActivity(),
                WebFragment.class.getName(), bundle));
    }

    private BroadcastReceiver homeworkChangeReceiver = new HomeworkRankChangeReceiver(this);

    /**
     * Opens the result screen for one student. The student id comes from this fragment's own
     * arguments, not from a field. homework_time repeats addTime, and has_done is fixed at 1. A
     * refresh task is posted 800 ms later.
     */
    private void openHomeworkResult() {
        Bundle bundle = new Bundle();
        bundle.putString("class_id", classId);
        bundle.putString("student_id", getArguments().getString("student_id"));
        bundle.putString("homework_id", homeworkId);
        bundle.putLong("add_time", addTime);
        bundle.putLong("end_time", endTime);
        bundle.putString("homework_title", homeworkTitle);

        bundle.putLong("homework_time", addTime);
        bundle.putInt("has_done", 1);

        this.showFragment((BaseSubFragment) Fragment.instantiate(this.getActivity(),
                HomeworkResultFragment.class.getName(), bundle));
        TaskRunner.postDelayed(new HomeworkRankRefreshTask(this), 800L);
    }

    static void openHomeworkResultFrom(HomeworkRankFragment fragment) {
        fragment.openHomeworkResult();
    }

    static void openDoHomeworkFrom(HomeworkRankFragment fragment) {
        fragment.openDoHomework();
    }

    @Override
    public View onCreateViewImpl(Bundle args) {

        // The arguments must be present, because a null bundle would throw on the first read.
        Bundle arguments = this.getArguments();
        classId = arguments.getString("class_id");
        homeworkId = arguments.getString("homework_id");
        addTime = arguments.getLong("add_time");
        // The add time also falls back to 0 when it is missing, because getLong defaults to 0.
        endTime = arguments.getLong("end_time", 0l);
        homeworkTitle = arguments.getString("homework_title");
        // A null or empty title is replaced by a placeholder, which then appears in the title bar
        // and is forwarded to the screens this one opens.
        if (TextUtils.isEmpty(homeworkTitle)) {
            homeworkTitle = "暂无作业标题";
        }
        getTitleBar().setTitle(homeworkTitle);
        View content = View.inflate(getActivity(), R.layout.layout_rankview, null);
        doHomeworkView = content.findViewById(R.id.do_homework_button);
        viewResultView = content.findViewById(R.id.view_homework_result_button);
        emptyLayout = (LinearLayout) content.findViewById(R.id.home_work_rank_empty_layout);
        emptyTextView = (TextView) content.findViewById(R.id.home_work_rank_empty_textView);

        rankCountText = (TextView) content.findViewById(R.id.home_work_rank_count);
        rankCountContainer = content.findViewById(R.id.home_work_rank_count_container);
        rankCountDivider = content.findViewById(R.id.home_work_rank_divider);

        rankListView = (ListView) content.findViewById(R.id.home_work_rank_listView);
        // The listener is set on the adapter before the adapter is attached, so every row it binds
        // already has the callback.
        rankAdapter = new HomeworkRankAdapter(getActivity());
        rankAdapter.setListener(rankItemListener);
        rankListView.setAdapter(rankAdapter);
        rankListView.setOnItemClickListener(itemClickListener);

        // The default action loads the rank list as a first page; onGet handles it in its non-10 branch.
        this.loadDefaultData(1, new Object[0]);

        // Listens for the homework-change broadcast. This registration is paired with the
        // unregister call in onDestroyImpl.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_CHANGE");
        BroadcastUtils.registerReceiver(homeworkChangeReceiver, filter);

        adjustBottomMargin();

        summaryContainer = content.findViewById(R.id.homework_summary_container);
        summaryTitleText = (TextView) content.findViewById(R.id.homework_summary_title);
        summarySubtitleText = (TextView) content.findViewById(R.id.homework_summary_subtitle);
        summaryAvatarImage = (ImageView) content.findViewById(R.id.homework_summary_avatar);
        summaryArrowImage = (ImageView) content.findViewById(R.id.homework_summary_arrow);

        return content;
    }

    /**
     * Sets a 75 dp bottom margin on the framework's empty view, converted to pixels for the
     * device. It only does so when the view sits in a RelativeLayout; any other layout params are
     * left as they are.
     */
    private void adjustBottomMargin() {
        ViewGroup.LayoutParams layoutParams = getEmptyView().getLayoutParams();
        if (layoutParams instanceof RelativeLayout.LayoutParams) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layoutParams;
            params.bottomMargin = UIUtils.dipToPx(getActivity(), 75.0f);
        }
    }

    @Override
    public void onPreAction(int type, int flag) {
        // For type 10 the base pre-action step is skipped entirely, while every other type still
        // runs it.
        if (type == 10) {
        } else {
            super.onPreAction(type, flag);
        }
    }

    @Override
    public ApiResult onProcess(int type, int flag, Object... params) {
        // Type 10 posts a JSON body with this homework id, the student id taken from params[0]
        // (which must be a String), and is_reply set to "0". A JSONException is only printed, and
        // the body is still sent with whatever fields were set before it.
        if (type == 10) {
            String strUrl = ApiUrls.getYoUrl();

            JSONObject object = new JSONObject();
            try {
                object.put("homework_id", homeworkId);
                object.put("student_id", (String) params[0]);
                object.put("is_reply", "0");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            ApiRequester request = new ApiRequester();
            ApiResult result = request.post(strUrl, object.toString(), new YoCountResult());
            return result;
        } else {
            // Every type other than 10 does a GET for this homework's rank info.
            String strUrl = ApiUrls.getPreSubmitRankUrl(homeworkId);
            ApiRequester request = new ApiRequester();
            ApiResult result = request.get(strUrl, new HomeworkRankInfo(), -1l);
            return result;
        }
    }

    @Override
    public void onGet(int type, int flag, ApiResult result) {
        super.onGet(type, flag, result);
        if (type == 10) {
            YoCountResult yoCountResult = (YoCountResult) result;
            // Type 10 walks every adapter row and marks each row whose studentId matches the
            // response, ignoring case, setting isYo to 1 and copying the new count. For example, a
            // response for "ab12" also updates a row holding "AB12".
            for (int i = 0; i < rankAdapter.getCount(); i++) {
                StudentRankItem item = (StudentRankItem) rankAdapter.getItem(i);
                if (null != item && item.studentId.equalsIgnoreCase(yoCountResult.studentId)) {
                    item.isYo = 1;
                    item.yoCount = yoCountResult.yoCount;
                }
            }
            rankAdapter.notifyDataSetChanged();
        } else {
            HomeworkRankInfo rankInfo = (HomeworkRankInfo) result;

            // A null or empty rank list shows the empty layout, with a message chosen by hasDone.
            // In that case the adapter items are not replaced.
            if (rankInfo.rankList == null || rankInfo.rankList.isEmpty()) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyTextView.setText(rankInfo.hasDone ? "排行榜暂无数据" : "所有小伙伴都没有开始作业\n赶紧作业吧");
            } else {
                emptyLayout.setVisibility(View.GONE);
                rankAdapter.setItems(rankInfo.rankList);
            }

            // The count drives the badge. With 12 rows the container and divider are shown and the
            // text reads "12"; with a null or empty list both are hidden.
            int rankCount = rankInfo.rankList == null ? 0 : rankInfo.rankList.size();
            if (rankCount > 0) {
                rankCountContainer.setVisibility(View.VISIBLE);
                rankCountDivider.setVisibility(View.VISIBLE);
                rankCountText.setText(String.valueOf(rankCount));
            } else {
                rankCountContainer.setVisibility(View.GONE);
                rankCountDivider.setVisibility(View.GONE);
            }

            doneFlag = rankInfo.hasDone ? 1 : 0;

            // When the homework is done, the answer button is hidden and the result button is
            // shown only if there are rows; with no rows its visibility is left as it was. When it
            // is not done, the result button is hidden and the answer button is shown.
            if (doneFlag == 1) {
                doHomeworkView.setVisibility(View.GONE);

                if (rankInfo.rankList != null && rankInfo.rankList.size() > 0) {
                    viewResultView.setVisibility(View.VISIBLE);
                    viewResultView.setOnClickListener(new HomeworkRankReloadListener(this));
                }
            } else {
                viewResultView.setVisibility(View.GONE);

                doHomeworkView.setVisibility(View.VISIBLE);
                doHomeworkView.setOnClickListener(new HomeworkRankRetryListener(this));
            }

            // The whole summary banner is hidden when redFlowerIconDesc is empty. The arrow and
            // the click handler appear only when redFlowerProUrl is present.
            if (TextUtils.isEmpty(rankInfo.redFlowerIconDesc)) {
                summaryContainer.setVisibility(View.GONE);
            } else {
                summaryContainer.setVisibility(View.VISIBLE);
                ImageLoader.getInstance().displayImage(rankInfo.redFlowerIcon, summaryAvatarImage, 0);
                summaryTitleText.setText(rankInfo.redFlowerIconDesc);
                if (!TextUtils.isEmpty(rankInfo.redFlowerProDesc)) {
                    summarySubtitleText.setText(rankInfo.redFlowerProDesc);
                    summarySubtitleText.setVisibility(View.VISIBLE);
                } else {
                    summarySubtitleText.setVisibility(View.GONE);
                }
                // The subtitle background is set every time the banner is shown, whether or not
                // the subtitle is visible.
                summarySubtitleText.setBackgroundResource(R.drawable.bg_label_blue);
                if (!TextUtils.isEmpty(rankInfo.redFlowerProUrl)) {
                    summaryArrowImage.setVisibility(View.VISIBLE);
                    summaryContainer.setOnClickListener(new HomeworkRankActivityListener(this, rankInfo));
                } else {
                    summaryArrowImage.setVisibility(View.GONE);
                }
            }

            // The success event is logged only for the rank load; type 10 responses log nothing.
            Map<String, String> eventArgs = new HashMap<>();
            eventArgs.put("result", "success");
            EventLogger.logEvent("r_homework_rank_get", eventArgs);
        }
    }

    @Override
    public void onFail(int type, int flag, ApiResult result) {
        super.onFail(type, flag, result);
        // The failure event is logged only for type 0; every other type logs nothing here.
        if (type == 0) {
            Map<String, String> eventArgs = new HashMap<>();
            eventArgs.put("result", "fail");
            EventLogger.logEvent("r_homework_rank_get", eventArgs);
        }
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        this.setAnimationType(0);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Matches the registration made in onCreateViewImpl.
        BroadcastUtils.unregisterReceiver(homeworkChangeReceiver);
    }

    /**
     * Dismisses any tip dialog that is showing, so that at most one is visible, then builds and
     * shows a single-button message telling the student that others' work cannot be viewed before
     * answering.
     */
    final void showNotDoneDialog() {
        if (null != tipDialog && tipDialog.isShowing()) {
            tipDialog.dismiss();
        }
        tipDialog = DialogHelper.createMessageDialog(getActivity(),
                "",
                "知道了",
                "",
                "还没有作答，不能查看其它同学的作业",
                new HomeworkRankDialogDismissListener(this));
        tipDialog.show();
    }
}
