/*
 * Loads the preview of one answered question and shows it in an embedded SingleQuestionFragment.
 * getExtraView reads answer_id and add_time from the arguments, initView shows the homework date
 * as the loading hint and starts task 1, and onDoBackground requests the preview for answerId. On
 * success the question is placed into question_content_layout as a child fragment; on failure a
 * dialog explains why.
 */
package com.cyvorio.wb.student.modules.homework;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.a.a.PreviewResponse;
import com.cyvorio.wb.student.a.d.DataResponse;
import com.cyvorio.wb.student.a.d.HttpRequester;
import com.cyvorio.wb.student.a.d.d.RequestUrls;
import com.cyvorio.wb.student.modules.a.DateFormatter;
import com.cyvorio.wb.student.modules.a.DialogUtil;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;

public class HomeworkPreviewFragment extends BaseUIFragment {
    private long addTime;
    private String answerId;

    @Override
    public final DataResponse onDoBackground(int arg0, int arg1, Object... arg2) {
        String url = RequestUrls.getPreviewUrl(answerId);
        HttpRequester requester = new HttpRequester();
        return requester.request(getActivity(), url, new PreviewResponse(), -1L);
    }

    @Override
    public final void handleResult(int taskId, int arg1, DataResponse arg2) {
        super.handleResult(taskId, arg1, arg2);
        PreviewResponse response = (PreviewResponse) arg2;

        Bundle bundle = new Bundle();
        // Page type 1 is passed to SingleQuestionFragment along with the question from the
        // response.
        bundle.putInt("question_page_type", 1);
        bundle.putSerializable("question", response.question);
        SingleQuestionFragment fragment = (SingleQuestionFragment) Fragment.instantiate(
                getActivity(), SingleQuestionFragment.class.getName(), bundle);
        getChildFragmentManager().beginTransaction()
                .replace(R.id.question_content_layout, fragment).commit();
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);

        String date = DateFormatter.formatDate(addTime) + " 作业";
        setLoadingHint(date);
        startTask(1);
    }

    @Override
    public final View getExtraView() {
        answerId = getArguments().getString("answer_id");
        // If add_time is missing, the current time is used, so the hint shows today's date.
        addTime = getArguments().getLong("add_time", System.currentTimeMillis());
        return View.inflate(getActivity(), R.layout.layout_homework_preview, null);
    }

    @Override
    public final void handleError(int taskId, int arg1, DataResponse arg2) {
        super.handleError(taskId, arg1, arg2);
        String message = "获取作业失败";
        // Error codes "20404" and "20601" get their own messages; any other code keeps the generic
        // failure text.
        if ("20404".equals(arg2.getErrorCode())) {
            message = "您还没有提交作业，不能查看该题目详情";
        } else if ("20601".equals(arg2.getErrorCode())) {
            message = "作业已被老师撤销";
        }
        Dialog dialog = DialogUtil.createDialog(getActivity(), "提示", "确定", null, message,
                new HomeworkErrorListener(this));
        // The dialog can't be cancelled, so it can only be closed through its button and
        // HomeworkErrorListener.
        dialog.setCancelable(false);
        dialog.show();
    }
}
