/*
 * Shows the question of one submitted answer, fetched by answer_id, in a child
 * SingleQuestionFragment, and offers a header menu that opens a wrong-question report for it.
 * onViewCreatedImpl sets the title and starts the load; onProcess fetches the answer detail, onGet
 * embeds the question and only then installs the header action, and onFail explains the error in a
 * dialog that cannot be cancelled. The question-load receiver stays registered from
 * onCreateViewImpl until onDestroyImpl.
 */
package com.cyvorio.wb.student.modules.classgroup;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.QuestionDetailResponse;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;

public class HomeworkPreviewFragment extends BaseUIFragment implements View.OnClickListener {

	private String answerId;
	/**
	 * Set in onGet; onClick reads its questionId, so the report entry depends on a successful
	 * load.
	 */
	private ExerciseInfo question;
	private PopupWindow optionsPopup;
	private long addTime;
	private String homeworkTitle;

	/**
	 * HomeworkPreviewLoadReceiver is given this fragment; it is registered in onCreateViewImpl.
	 */
	private BroadcastReceiver questionLoadReceiver = new HomeworkPreviewLoadReceiver(this);
	
	private void registerLoadReceiver() {
		IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_QUESTION_LOAD_FINISHED");
        BroadcastUtils.registerReceiver(questionLoadReceiver, filter);
	}
	
	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		registerLoadReceiver();
		
		answerId = getArguments().getString("answer_id");
		// A missing add_time falls back to the current time; it is used only for the relative-time
		// title.
		addTime = getArguments().getLong("add_time", System.currentTimeMillis());
		homeworkTitle = getArguments().getString("homework_title");
		return View.inflate(getActivity(), R.layout.fragment_homework_preview, null);
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);
		// Without a title, a relative time built from addTime is shown at font size 19.
		if (TextUtils.isEmpty(homeworkTitle)) {
			getTitleBar().setTitle(ImageUtils2.formatRelativeTime(addTime));
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitleSize(19.0F);
		} else {
			getTitleBar().setTitle(homeworkTitle);
		}
		loadDefaultData(1);
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		BroadcastUtils.unregisterReceiver(questionLoadReceiver);
	}

	@Override
	public ApiResult onProcess(int what, int tag, Object... params) {
		String singleAnswerUrl = ApiUrls.getSingleAnswerUrl(answerId);
		ApiRequester requester = new ApiRequester();
		QuestionDetailResponse response = (QuestionDetailResponse) requester.get(
				singleAnswerUrl, new QuestionDetailResponse(), -1L);
		return response;
	}
	
	@Override
	public void onGet(int what, int tag, ApiResult result) {
		hideLoading();
		QuestionDetailResponse response = (QuestionDetailResponse) result;
		question = response.question;
		showQuestion(response);
		addRightAction();
	}
	
	@Override
	public void onFail(int what, int tag, ApiResult result) {
		super.onFail(what, tag, result);
		String message;
		// These two server codes get fixed messages; any other code is looked up in ErrorManager
		// using the raw result.
		if ("20404".equals(result.getErrorCode())) {
			message = "还没有提交作业，不能查看该题目详情";
		}
		else if("20601".equals(result.getErrorCode())){
			message = "作业已被老师撤销";
		} else {
			message = ErrorManager.getInstance().getErrorMessage(result.getErrorCode(), result.getRawResult());
		}
		Dialog dialog = DialogHelper.createMessageDialog(getActivity(), "提示", "确定", null, message,
				new HomeworkPreviewDialogListener(this));
		// The dialog cannot be dismissed by back or an outside tap, so the user must press its
		// button, which HomeworkPreviewDialogListener handles.
		dialog.setCancelable(false);
		dialog.show();
	}

	private void showQuestion(QuestionDetailResponse questionResponse) {
		Bundle bundle = new Bundle();
		// Page type 1 with no answer sheet; class_id is passed through from this fragment's own
		// arguments.
		bundle.putInt("question_page_type", 1);
		bundle.putSerializable("question", questionResponse.question);
		bundle.putString("class_id", getArguments().getString("class_id"));
		bundle.putBoolean("showAnswerSheet", false);
		SingleQuestionFragment fragment
				= (SingleQuestionFragment) Fragment.instantiate(getActivity(), SingleQuestionFragment.class
				.getName(), bundle);
		FragmentManager fragmentManager = getChildFragmentManager();
		// replace keeps exactly one question in fl_content if the load runs again.
		fragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit();
	}
	
	private void addRightAction() {
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setMoreIconAction(R.drawable.icon_comment_white, new HomeworkPreviewClickListener(this));
	}
	
	void showPopupMenu() {
		// An open popup is closed before a new one is built, so at most one is showing.
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
		}
		View popupLayout = getInflater().inflate(R.layout.popup_question_option, null, false);
		// Every entry except the wrong-question report is hidden, and only that entry gets a click
		// handler.
		popupLayout.findViewById(R.id.tv_answered).setVisibility(View.GONE);
		popupLayout.findViewById(R.id.tv_create_question).setVisibility(View.GONE);
		popupLayout.findViewById(R.id.tv_mark_question).setVisibility(View.GONE);
		popupLayout.findViewById(R.id.tv_share).setVisibility(View.GONE);
		popupLayout.findViewById(R.id.tv_collect).setVisibility(View.GONE);
		popupLayout.findViewById(R.id.tv_wrong).setOnClickListener(this);
		int width = UIUtils.dip2px(150);
		optionsPopup = new PopupWindow(popupLayout, width, LayoutParams.WRAP_CONTENT, true);
		optionsPopup.setOutsideTouchable(true);
		// The popup needs a background drawable for the outside-touch setting to dismiss it.
		optionsPopup.setBackgroundDrawable(new BitmapDrawable());
		
		// Centres the popup across the screen relative to the title bar's left edge: a 1080px
		// screen and a 450px popup give 540 − 225 = 315, placed 34px below the bar.
		int xOffset = UIUtils.getScreenWidth(getActivity()) / 2 - optionsPopup.getWidth() / 2;
		optionsPopup.showAsDropDown(getTitleBar(), xOffset, 34);
	}

	@Override
	public void onClick(View v) {
		// Any click closes the menu before it is handled.
		if (optionsPopup != null && optionsPopup.isShowing()) {
			optionsPopup.dismiss();
		}
		switch (v.getId()) {
			case R.id.tv_wrong:
				Bundle bundle = new Bundle();
				bundle.putString("question_id", question.questionId);
				showFragment((BaseSubFragment)Fragment.instantiate(getActivity(), 
						ReportWrongFragment.class.getName(), bundle));
				break;
		}
	}

}
