/*
 * Lists the mastered and still-wrong words from a submitted TrainingResult in two grids, then pops
 * up dialogs for changed word cards and for any unlocked reward. The analysis button appears only
 * when some question was answered wrongly. It leads to GymAnalyzeFragment with the question list
 * passed in the arguments. Dialogs are chained through mDialog: closing the card-change dialog
 * opens the reward dialog.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.TrainingResult;
import com.cyvorio.wb.student.base.bean.gym.GymPkRewardInfo;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.modules.gym.adapter.GymTrainWpListAdapter;
import com.cyvorio.wb.student.modules.gym.widget.GymWpUpdateDialog;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.AccuracGridView;

import java.util.List;

/**
 * 单词训练/错词修复 批阅结果详情
 * 该页 可显示 掌握词和待修复词语
 * 
 */
public class GymTrainingResultInfoFragment extends BaseUIFragment {
	private AccuracGridView mRightGrid;
	private AccuracGridView mWrongGrid;
	private GymTrainWpListAdapter mRightAdapter;
	private GymTrainWpListAdapter mWrongAdapter;

	private View mWrongEmptyView;
	private View mRightEmptyView;

	private Dialog mDialog;
	TrainingResult mTrainingResult;//包含待修复词和掌握词列表信息

	@Override
	public void onCreateImpl(Bundle bundle) {
		super.onCreateImpl(bundle);
		setSlideable(true);
		if (getArguments() != null) {
			mTrainingResult = (TrainingResult) getArguments().getSerializable(
					"gym_training_my_info");
		}
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(),
				R.layout.fragment_gym_training_result_info, null);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInsatnceState) {
		super.onViewCreatedImpl(view, savedInsatnceState);
		//配置titlebar
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("训练结果");
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().applyGymStyle();
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);

		mRightGrid = (AccuracGridView) view.findViewById(R.id.right_gridview);
		mWrongGrid = (AccuracGridView) view.findViewById(R.id.wrong_gridview);
		mWrongEmptyView = view.findViewById(R.id.empty_view_right);
		mRightEmptyView = view.findViewById(R.id.empty_view);

		mRightAdapter = new GymTrainWpListAdapter(getActivity(), true);
		mRightGrid.setAdapter(mRightAdapter);
		mWrongAdapter = new GymTrainWpListAdapter(getActivity(), false);
		mWrongGrid.setAdapter(mWrongAdapter);

		//将Bean展示在界面上
		fillWordLists();

		view.findViewById(R.id.btn_sure).setOnClickListener(mClickListener);
		// The analysis button stays hidden unless hasUnresolvedWords finds a wrong, answered
		// question.
		if (hasUnresolvedWords()) {
			view.findViewById(R.id.btn_analyze).setVisibility(View.VISIBLE);
			view.findViewById(R.id.btn_analyze).setOnClickListener(
					mClickListener);
		}

		//显示
		com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				// Prompts begin 500 ms after the view is created, plus another 200 ms inside
				// showPendingUnlockPrompt.
				showPendingUnlockPrompt();
			}
		}, 500);
	}

	private View.OnClickListener mClickListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.btn_analyze:
				openAnalyze();
				break;
			case R.id.btn_sure:
				finish();
				break;
			}
		}
	};

	/**
	 * 弹出单词卡牌变化或技能解锁弹窗
	 */
	public void showPendingUnlockPrompt() {
		// Card changes come first, and a reward, if present, waits until that dialog is dismissed.
		// With no card changes, the reward is shown directly.
		if (mTrainingResult.updatedWordCards.size() > 0) {
			com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The page may have been left meanwhile; a detached page has no activity.
					if (isAdded()) {
						showWordUpdateDialog(mTrainingResult.updatedWordCards);
					}
				}
			}, 200);

		} else if (mTrainingResult.rewardInfo != null) {
			com.solsabex.framework.utils.TaskRunner.postDelayed(new Runnable() {
				@Override
				public void run() {
					// The page may have been left meanwhile; a detached page has no activity.
					if (isAdded()) {
						showSkillUnlock(mTrainingResult.rewardInfo);
					}
				}
			}, 200);
		}
	}

	private void showSkillUnlock(GymPkRewardInfo rewardInfo) {
		((BlockadePageHelper) getUIFragmentHelper()).playMusic(
				"music/gym/gym_get_skill.mp3", false);
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		// A rewardInfo.type of 1 maps to 2 and shows the skill icon. Any other value maps to 1 and
		// shows the gold bag.
		int type = rewardInfo.type == 1 ? 2 : 1;

		mDialog = new GymDialogBuilder().init(getActivity()).setIcon(type == 2 ? R.drawable.gym_skill_icon : R.drawable.gold_bag).setTitle(rewardInfo.name)
				.setMessage(rewardInfo.description).setButton(getString(R.string.i_know), null).create();
		mDialog.show();
		// Clearing mDialog on dismissal means a later prompt finds no open dialog to dismiss.
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				mDialog = null;
			}
		});

	}

	/**
	 * Returns true only for a question that is wrong and has a non-empty answer. For questions
	 * that are right, wrong with answer "b", and wrong but unanswered, the second one returns
	 * true. A set of only right and unanswered questions returns false.
	 */
	private boolean hasUnresolvedWords() {
		if (getArguments() == null) {
			return false;
		}
		List<Question> group = (List<Question>) getArguments().getSerializable(
				"question_group");
		if (group == null) {
			return false;
		}
		for (int i = 0; i < group.size(); i++) {
			if (!group.get(i).isRight()
					&& TextUtils.isEmpty(group.get(i).userAnswer) == false) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 点击进入 批阅解析
	 */
	private void openAnalyze() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("question_group",
				getArguments().getSerializable("question_group"));
		showFragment((BaseSubFragment) GymAnalyzeFragment.newFragment(
				getActivity(), GymAnalyzeFragment.class, bundle));

	}

	/***
	 * 将Bean展示在界面上
	 */
	private void fillWordLists() {
		//掌握词列表
		if (mTrainingResult.masteredWords.size() == 0) {
			// With no mastered words, the view in mRightEmptyView is hidden. With no wrong words,
			// mWrongEmptyView is shown in place of the wrong grid.
			mRightEmptyView.setVisibility(View.GONE);
		} else {
			mRightAdapter.setItems(mTrainingResult.masteredWords);
		}
		//待修复词列表
		if (mTrainingResult.wrongWords.size() == 0) {
			mWrongEmptyView.setVisibility(View.VISIBLE);
			mWrongGrid.setVisibility(View.GONE);
		} else {
			mWrongAdapter.setItems(mTrainingResult.wrongWords);
		}
	}
	/**
	 * 展示单词卡牌变化弹窗
	 * @param list
	 */
	private void showWordUpdateDialog(List list) {
		if (mDialog != null && mDialog.isShowing()) {
			mDialog.dismiss();
		}
		mDialog = new GymWpUpdateDialog(getActivity(), list);
		mDialog.show();
		mDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			@Override
			public void onDismiss(DialogInterface dialog) {
				// The reward dialog is chained to open after the card dialog closes.
				if (mTrainingResult.rewardInfo != null) {
					showSkillUnlock(mTrainingResult.rewardInfo);
				}
			}
		});
	}
}
