/*
 * Lets the user rearrange which words from a word package occupy four numbered slots, and saves
 * the result. onCreateViewImpl inflates and binds the layout, parseArguments reads the package
 * from the arguments and builds two maps, and initViews fills the slots and the grid of all words.
 * The shared state is selectedWords, which maps slot number 1 to 4 to a word id, and
 * wordIndexById, which maps a word id to its position in the package's word list. Slot clicks,
 * removal and the count text read or change this state. Saving goes through onProcess and onGet
 * with action 1, which post the selected ids and then refresh gym data and close the page.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.utils.ToastUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordItem;
import com.cyvorio.wb.student.base.bean.WordPackageListInfo;
import com.cyvorio.wb.student.base.net.api.GymApiUrls;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.AccuracGridView;
import com.cyvorio.wb.student.widgets.GymWpView;
import com.cyvorio.wb.student.widgets.GymWpViewLittle;

import java.util.HashMap;
import java.util.List;

public class GymAdjustWarWpFragment extends BaseUIFragment {

	@Bind(R.id.blockade_main_swipe)
	RelativeLayout blockadeMainSwipe;
	@Bind(R.id.scrollview)
	ScrollView scrollView;
	@Bind(R.id.war_wp_grid_view)
	AccuracGridView warWpGridView;
	@Bind(R.id.ll_empty_view)
	LinearLayout llEmptyView;
	@Bind(R.id.anim_gym_wp_view)
	GymWpView animGymWpView;
	@Bind(R.id.tv_tip)
	TextView tvTip;
	@Bind(R.id.tv_war_wp_title)
	TextView tvWarWpTitle;
	@Bind(R.id.tv_war_wp_count)
	TextView tvWarWpCount;

	@Bind(R.id.btn_war_wp_question)
	Button btnWarWpQuestion;

	@Bind(R.id.btn_adjust)
	Button btnAdjust;

	@Bind(R.id.iv_empty_one)
	ImageView ivEmptyOne;
	@Bind(R.id.gym_wp_view_one)
	GymWpViewLittle gymWpViewOne;

	@Bind(R.id.iv_empty_two)
	ImageView ivEmptyTwo;
	@Bind(R.id.gym_wp_view_two)
	GymWpViewLittle gymWpViewTwo;

	@Bind(R.id.iv_empty_three)
	ImageView ivEmptyThree;
	@Bind(R.id.gym_wp_view_three)
	GymWpViewLittle gymWpViewThree;

	@Bind(R.id.iv_empty_four)
	ImageView ivEmptyFour;
	@Bind(R.id.gym_wp_view_four)
	GymWpViewLittle gymWpViewFour;

	WordPackageListInfo wordPackage;

	@Override
	public void onCreateImpl(Bundle args) {
		super.onCreateImpl(args);
		setSlideable(false);
	}

	@Override
	public View onCreateViewImpl(Bundle args) {
		// The whole layout root is inflated without a parent and returned as this fragment's view.
		View titleBar = View.inflate(getActivity(), R.layout.layout_adjust_war_wp, null);
		// Binding comes first because initViews writes to the bound fields. parseArguments must
		// run before initViews, which relies on wordPackage, and on selectedWords for the count.
		ButterKnife.bind(this, titleBar);
		parseArguments();
		initViews();
		return titleBar;
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		// Every header call casts the UI helper to BlockadePageHelper, so a helper of any other
		// type fails here with ClassCastException. The header hides its back button and shows left
		// and right text actions, each handled by a separate listener object.
		super.onViewCreatedImpl(view, savedInstanceState);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().show();
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle(getActivity().getResources().getString(R.string.war_wp_title_blockade));
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setLeftText(getActivity().getResources().getString(R.string.back),
				getActivity().getResources().getColor(R.color.cm), new BackButtonListener(this));
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightText(0, getActivity().getString(R.string.keep),
				getActivity().getResources().getColor(R.color.ci), 15, 16, new RightButtonListener(this));
	}

	/**
	 * Missing arguments and a missing package both show the data-error toast, call finish and
	 * return, leaving wordPackage null so that initViews does nothing.
	 */
	private void parseArguments() {
		Bundle args = getArguments();
		if (args == null) {
			ToastUtils.showShortToast(getActivity(), getString(R.string.gym_game_data_wrong));
			finish();
			return;
		}
		wordPackage = (WordPackageListInfo) args.getSerializable("WORD_PACKAGE_LIST_INFO");

		if (wordPackage == null) {
			ToastUtils.showShortToast(getActivity(), getString(R.string.gym_game_data_wrong));
			finish();
			return;
		}
		// Slot numbers are one-based: the slot word at list position i goes to slot i + 1. For
		// example, slot words with ids 7 and 9 give {1: 7, 2: 9}.
		for (int i = 0; i < wordPackage.slotWords.size(); i++) {
			int id = ((WordItem) wordPackage.slotWords.get(i)).id;
			selectedWords.put(i + 1, id);
		}

		// A word is marked selected when its id sits in any slot, and its position is recorded by
		// id. With the map above, a word with id 9 at position 4 gets selected = true and
		// wordIndexById {9: 4}. If two words share an id, the later position overwrites the
		// earlier one.
		for (int i = 0; i < wordPackage.words.size(); i++) {
			WordItem item = (WordItem) wordPackage.words.get(i);
			item.selected = selectedWords.containsValue(item.id);
			wordIndexById.put(item.id, i);
		}
	}

	/**
	 * Stays null when the package has no words. In that case wordIndexById is empty too, so
	 * removeFromSlot never reaches setWordChecked through animateBackToGrid.
	 */
	private GymWarWpListAdapter adapter;

	private void initViews() {
		if (wordPackage == null) {
			return;
		}
		// On this page the tip is shown, while the adjust and question buttons are hidden.
		tvTip.setVisibility(View.VISIBLE);
		btnAdjust.setVisibility(View.GONE);
		btnWarWpQuestion.setVisibility(View.GONE);
		// 填充4个slot
		fillSlotViews(wordPackage.slotWords);

		updateCountText();
		// With no words, the grid is hidden, the empty view is shown and no item click listener is
		// installed.
		if (wordPackage.words != null && wordPackage.words.size() != 0) {
			adapter = new GymWarWpListAdapter(getActivity(), warWpGridView);
			warWpGridView.setAdapter(adapter);
			adapter.setItems(wordPackage.words);
			warWpGridView.setOnItemClickListener(new AdjustGridItemClickListener(this));
		} else {
			warWpGridView.setVisibility(View.GONE);
			llEmptyView.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Raw map from word id to position in wordPackage.words; values are boxed integers and are
	 * cast back where they are read.
	 */
	private HashMap wordIndexById = new HashMap();

	/**
	 * Raw map from slot number (1 to 4) to the id of the word in that slot; a missing key means
	 * the slot is free. It is package-private, so other classes in this package can reach it.
	 */
	HashMap selectedWords = new HashMap();

	void updateCountText() {
		// The count is the number of occupied slots; for example, slots 1 and 3 filled gives
		// "2/4".
		String countStr = selectedWords.values().size() + "/4";
		tvWarWpCount.setText(countStr);
	}

	// 填充4个slot
	private void fillSlotViews(List<WordItem> slotWords) {
		// List positions 0 to 3 fill slots one to four, showing each word view and hiding that
		// slot's empty image. Positions from 4 on match no case and are ignored, and slots with no
		// word keep the visibility set by the layout.
		if (slotWords != null) {
			for (int i = 0; i < slotWords.size(); i++) {
				WordItem item = slotWords.get(i);
				switch (i) {
				case 0:
					gymWpViewOne.setVisibility(View.VISIBLE);
					gymWpViewOne.setData(item);
					ivEmptyOne.setVisibility(View.INVISIBLE);
					break;
				case 1:
					gymWpViewTwo.setVisibility(View.VISIBLE);
					gymWpViewTwo.setData(item);
					ivEmptyTwo.setVisibility(View.INVISIBLE);
					break;
				case 2:
					gymWpViewThree.setVisibility(View.VISIBLE);
					gymWpViewThree.setData(item);
					ivEmptyThree.setVisibility(View.INVISIBLE);
					break;
				case 3:
					gymWpViewFour.setVisibility(View.VISIBLE);
					gymWpViewFour.setData(item);
					ivEmptyFour.setVisibility(View.INVISIBLE);
					break;
				}
			}
		}
	}

	/************************************
	 * 保存战争词包成功后刷新数据并关闭页面
	 ************************************/
	@Override
	public void onGet(int action, int what, ApiResult request, Object... response2) {
		super.onGet(action, what, request, response2);
		// Only action 1, the save request, triggers the refresh and finish; results for other
		// actions go only to the base class.
		if (action == 1) {
			GymDataRefresher.refresh();
			finish();
		}
	}

	@Override
	public ApiResult onProcess(int action, int what, Object... response2) {
		ApiResult request = null;
		// For action 1, the first extra argument must be a String of selected ids, which is posted
		// as the body to the save URL; any other action returns null.
		if (action == 1) {
			String url = GymApiUrls.getSaveWarWordPackageUrl();
			String selectedIds = (String) response2[0];
			ApiRequester httpProvider = new ApiRequester();
			request = httpProvider.post(url, selectedIds, new ApiResult());
		}
		return request;
	}

	/**
	 * 网络API请求失败回调函数: 提示相关的错误信息
	 */
	@Override
	public void onFail(int action, int what, ApiResult request, Object... response2) {
		// The network error toast is shown for every failed action, before the base class handles
		// the failure.
		ToastUtils.showShortToast(getActivity(), getActivity().getString(R.string.gym_game_net_err));
		super.onFail(action, what, request, response2);
	}

	/**************************************
	 * 飞动画并将选中的战争词包放入对应的slot
	 **************************** 
	 * @param slotIndex slot的索引1～4
	 **************************************/
	final void animateToSlot(final int index, final int slotIndex) {
		// The animation lasts 250 ms, and the delayed slot update below waits the same time, so
		// the slot changes as the flying view arrives.
		int animDuration = 50 * 5;
		int[] locGridItem = new int[2];

		int[] locSlotTo = new int[2];
		int[] locAnimGymWordList = new int[2];
		final GymWpView from;
		final ImageView slotImageView;
		// Slot numbers outside 1 to 4 fall back to slot one.
		switch (slotIndex) {
		case 1:
			from = gymWpViewOne;
			slotImageView = ivEmptyOne;
			break;
		case 2:
			from = gymWpViewTwo;
			slotImageView = ivEmptyTwo;
			break;
		case 3:
			from = gymWpViewThree;
			slotImageView = ivEmptyThree;
			break;
		case 4:
			from = gymWpViewFour;
			slotImageView = ivEmptyFour;
			break;
		default:
			from = gymWpViewOne;
			slotImageView = ivEmptyOne;
			break;
		}

		final WordItem featureItem = (WordItem) wordPackage.words.get(index);
		// 填充将飞的item
		animGymWpView.setData(featureItem);
		// The grid holds child views only for visible items, so the position is made relative to
		// the first visible one; for example, word 7 with first visible position 3 is child 4.
		View clickedView = warWpGridView.getChildAt(index - warWpGridView.getFirstVisiblePosition());
		clickedView.getLocationOnScreen(locGridItem);
		animGymWpView.getLocationOnScreen(locAnimGymWordList);
		from.getLocationOnScreen(locSlotTo);
		// Offsets are taken relative to the flying view's own screen position, because
		// TranslateAnimation moves a view from where it is laid out. For example, a grid item at
		// (300, 900), the flying view at (0, 100) and the slot at (120, 200) give x from 300 to
		// 120 and y from 800 to 100.
		int fromXDelta = locGridItem[0] - locAnimGymWordList[0];
		int toXDelta = locSlotTo[0] - locAnimGymWordList[0];
		int fromYDelta = locGridItem[1] - locAnimGymWordList[1];
		int toYDelta = locSlotTo[1] - locAnimGymWordList[1];
		// x accelerates while y decelerates, which curves the path; AnimationSet(false) lets each
		// part keep its own interpolator.
		TranslateAnimation xTranslateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		xTranslateAnimation.setInterpolator(new AccelerateInterpolator());
		TranslateAnimation yTranslateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
		yTranslateAnimation.setInterpolator(new DecelerateInterpolator());
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setDuration(animDuration);
		animationSet.addAnimation(xTranslateAnimation);
		animationSet.addAnimation(yTranslateAnimation);
		animGymWpView.startAnimation(animationSet);

		// After the animation time, the slot shows the word and its empty image is hidden. This
		// method changes neither selectedWords nor the word's selected flag.
		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				slotImageView.setVisibility(View.INVISIBLE);
				from.setVisibility(View.VISIBLE);
				from.setData(featureItem);
			}
		}, animDuration);
	}

	private void animateBackToGrid(final int slotIndex, final int wordIndex) {
		int animDuration = 50 * 5;
		int[] locSlot = new int[2];
		int[] locGridItem = new int[2];
		int[] locAnimGymWordList = new int[2];
		final GymWpView finalFrom;
		final ImageView finalFeatureImg;
		switch (slotIndex) {
		case 1:
			finalFrom = gymWpViewOne;
			finalFeatureImg = ivEmptyOne;
			break;
		case 2:
			finalFrom = gymWpViewTwo;
			finalFeatureImg = ivEmptyTwo;
			break;
		case 3:
			finalFrom = gymWpViewThree;
			finalFeatureImg = ivEmptyThree;
			break;
		case 4:
			finalFrom = gymWpViewFour;
			finalFeatureImg = ivEmptyFour;
			break;
		default:
			finalFrom = gymWpViewOne;
			finalFeatureImg = ivEmptyOne;
			break;
		}
		WordItem finalItem = (WordItem) wordPackage.words.get(wordIndex);
		animGymWpView.setData(finalItem);
		// When the word's row has scrolled above the visible area, the target becomes screen point
		// (0, 2000), because x keeps its initial 0.
		if (isRowScrolledOff(wordIndex)) {
			// 所在行已滚出可见区域时, 飞向固定的y坐标
			locGridItem[1] = 2000;
		} else {
			View clickedView = warWpGridView.getChildAt(wordIndex - warWpGridView.getFirstVisiblePosition());
			clickedView.getLocationOnScreen(locGridItem);
		}
		finalFrom.getLocationOnScreen(locSlot);
		animGymWpView.getLocationOnScreen(locAnimGymWordList);
		int fromXDelta = locSlot[0] - locAnimGymWordList[0];
		int toXDelta = locGridItem[0] - locAnimGymWordList[0];
		int fromYDelta = locSlot[1] - locAnimGymWordList[1];
		int toYDelta = locGridItem[1] - locAnimGymWordList[1];
		TranslateAnimation xTranslateAnimation = new TranslateAnimation(fromXDelta, toXDelta, 0, 0);
		xTranslateAnimation.setInterpolator(new AccelerateInterpolator());
		TranslateAnimation yTranslateAnimation = new TranslateAnimation(0, 0, fromYDelta, toYDelta);
		yTranslateAnimation.setInterpolator(new DecelerateInterpolator());
		AnimationSet animationSet = new AnimationSet(false);
		animationSet.setDuration(animDuration);
		animationSet.addAnimation(xTranslateAnimation);
		animationSet.addAnimation(yTranslateAnimation);
		animGymWpView.startAnimation(animationSet);
		// The slot is emptied at once, before the flying copy lands, while unchecking the grid
		// item waits for the animation time.
		finalFeatureImg.setVisibility(View.VISIBLE);
		finalFrom.setVisibility(View.INVISIBLE);

		TaskRunner.postDelayed(new Runnable() {
			@Override
			public void run() {
				setWordChecked(false, wordIndex);
			}
		}, animDuration);
	}

	/**
	 * Sets the word's selected flag in the package list and asks the adapter to refresh that
	 * position. adapter must exist, which holds only when the package has words.
	 */
	void setWordChecked(boolean checked, int index) {
		((WordItem) wordPackage.words.get(index)).selected = checked;
		adapter.refreshNewFlag(index);
	}

	/**
	 * 点击slot的事件: 
	 * 将单词从slot去掉, 
	 * 并更新已选数量
	 */
	@OnClick({ 2131560130, 2131560133, 2131560136, 2131560139 })
	public void onClick(View view) {
		// Each slot removes its word only when its word view is visible, that is, when the slot is
		// occupied; the count is refreshed after any click, even on an empty slot.
		switch (view.getId()) {
		case 2131560130:
			if (gymWpViewOne.getVisibility() == View.VISIBLE) {
				removeFromSlot(1);
			}
			break;
		case 2131560133:
			if (gymWpViewTwo.getVisibility() == View.VISIBLE) {
				removeFromSlot(2);
			}
			break;
		case 2131560136:
			if (gymWpViewThree.getVisibility() == View.VISIBLE) {
				removeFromSlot(3);
			}
			break;
		case 2131560139:
			if (gymWpViewFour.getVisibility() == View.VISIBLE) {
				removeFromSlot(4);
			}
			break;
		default:
			break;
		}
		updateCountText();
	}

	
	/**
	 * 将单词从slot去掉, 
	 * 并飞回总单词列表中对应的位置
	 * @param slot slot的索引1～4
	 */
	void removeFromSlot(int slot) {
		// The slot entry is removed whenever it is present. The fly-back animation, which also
		// empties the slot views and unchecks the word, runs only if the id belongs to a known
		// word; otherwise the slot views stay as they were.
		if (selectedWords.containsKey(slot)) {
			final int id = (int) selectedWords.get(slot);
			selectedWords.remove(slot);
			if (wordIndexById.containsKey(id)) {
				int wordIndex = ((int) wordIndexById.get(id));
				animateBackToGrid(slot, wordIndex);
			}
		}
	}

	/**
	 * Returns the lowest slot number not in selectedWords, or 0 when all four are taken; for
	 * example, slots 1 and 3 taken gives 2.
	 */
	final int nextFreeSlot() {
		if (!selectedWords.containsKey(1)) {
			return 1;
		} else if (!selectedWords.containsKey(2)) {
			return 2;
		} else if (!selectedWords.containsKey(3)) {
			return 3;
		} else if (!selectedWords.containsKey(4)) {
			return 4;
		}
		return 0;
	}

	/**
	 * Assumes three columns, equal row heights and a grid top 60 dp down. Rows scrolled past are
	 * (scrollY - gridTop) / rowHeight with integer division: rowHeight 200, scrollY 700 and
	 * gridTop 120 px give 2, so words 0 to 5 count as scrolled off. When scrollY is below gridTop,
	 * the quotient is 0 or negative and no row counts.
	 */
	private boolean isRowScrolledOff(int wordIndex) {
		View firstRow = warWpGridView.getChildAt(0);
		int rowHeight = firstRow.getHeight();
		int gridScrollY = scrollView.getScrollY();
		int gridTop = UIUtils.dip2px(60.0F);
		int colsCount = 3;
		int row = (gridScrollY - gridTop) / rowHeight;
		return (wordIndex / colsCount) < row;
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		// Unbinding clears the view fields that were set in onCreateViewImpl.
		ButterKnife.unbind(this);
	}
}
