/*
 * Shows the outcome of a finished training or repair run, using the arguments GymTrainingFragment
 * passes in: the count from TrainingResult, right answers over total, and elapsed time. Unless a
 * button is pressed first, it moves on by itself 500 ms after its view is created. A repair run
 * then just closes, while a training run opens GymTrainingResultInfoFragment and closes 200 ms
 * later. The secondary button opens the answer analysis with the same question list.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TrainingResult;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common.TimeFormatter;

/**
 * 单词训练结果页面
 * 
 */
public class GymTrainingResultFragment extends BaseUIFragment implements
		View.OnClickListener {
	private TextView mTitleText;
	private TextView mRightCountText;//正确数
	private TextView mTimeText;//答题耗时
	private TextView mPrimaryButton;
	private TextView mSecondaryButton;

	private TrainingResult mTrainingResult;
	private boolean mIsWrongPackage;
	/**
	 * Set by any button press, so the pending auto-advance does nothing when it fires.
	 */
	private boolean mAutoAdvanceCancelled;

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);

		setSlideable(true);
		mTrainingResult = (TrainingResult) getArguments().getSerializable(
				"training_result");
		mIsWrongPackage = getArguments().getBoolean(
				"gym_is_wrong_package_reastore");
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(),
				R.layout.fragment_gym_training_result, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInsatnceState) {
		super.onViewCreatedImpl(view, savedInsatnceState);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().applyGymStyle();
		//停留一会儿自动跳转到下一页
		scheduleAutoAdvance();

		mTitleText = (TextView) view.findViewById(R.id.result_title);
		mRightCountText = (TextView) view.findViewById(R.id.right_count);
		mTimeText = (TextView) view.findViewById(R.id.total_time);
		mPrimaryButton = (TextView) view.findViewById(R.id.primary_btn);
		mSecondaryButton = (TextView) view.findViewById(R.id.secondary_btn);

		mPrimaryButton.setOnClickListener(this);
		mSecondaryButton.setOnClickListener(this);

		if (mIsWrongPackage) {
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("修复结果");
			((TextView) view.findViewById(R.id.top_title_text_1))
					.setText("修复完成");
			((TextView) view.findViewById(R.id.top_title_text_2))
					.setText("修复单词");
			// Repair runs show repairedCount and a finish button. Training runs show trainedCount
			// and a button leading to the card changes.
			mTitleText.setText(mTrainingResult.repairedCount + "");
			mPrimaryButton.setText("完成");
		} else {
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("训练结果");
			mTitleText.setText(mTrainingResult.trainedCount + "");
			mPrimaryButton.setText("查看单词卡牌变化");
		}
		// For example, right_num 8 and total_count 10 are shown as 8/10.
		mRightCountText.setText(getArguments().getInt("right_num") + "/"
				+ getArguments().getInt("total_count"));
		mTimeText.setText(TimeFormatter.formatTime(getArguments().getInt(
				"CONSUMED_TIME")));


		GymDataRefresher.refresh();
	}

	/**
	 * Moves on 500 ms after the view is created unless a button was pressed first. The primary
	 * button does the same thing earlier.
	 */
	private void scheduleAutoAdvance() {
		com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {

			@Override
			public void run() {
				if (!mAutoAdvanceCancelled) {
					openResultInfo();
				}
			}

		}, 500);
	}

	@Override
	public void onClick(View v) {
		// Set before either button's action, so opening the analysis also stops the automatic
		// move.
		mAutoAdvanceCancelled = true;
		switch (v.getId()) {
		case R.id.primary_btn://主要按钮  （查看单词卡牌信息/ 完成）
			openResultInfo();
			break;
		case R.id.secondary_btn:
			openAnalyze();//题目批阅查看解析
			break;
		}

	}

	private void openResultInfo() {
		if (mIsWrongPackage) {
			finish();
		} else {
			Bundle bundle = new Bundle();
			bundle.putSerializable("gym_training_my_info", mTrainingResult);
			bundle.putSerializable("question_group",
					getArguments().getSerializable("question_group"));
			showFragment((BaseSubFragment) GymTrainingResultInfoFragment.newFragment(
					getActivity(), GymTrainingResultInfoFragment.class, bundle));

			// The info page is shown first, and this page closes 200 ms later.
			com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
				@Override
				public void run() {
					finish();
				}
			}, 200);
		}
	}

	private void openAnalyze() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("question_group",
				getArguments().getSerializable("question_group"));
		showFragment((BaseSubFragment) GymAnalyzeFragment.newFragment(
				getActivity(), GymAnalyzeFragment.class, bundle));
	}
}
