/*
 * Shows a list of wrong questions as pages of a ViewPager, with an indicator strip beside it, and
 * lets the user mark the current question as favorite or ignored. The arguments read in
 * getExtraView pick which list to load. Request type 10 loads a problem-set list when
 * problemsetFlag is 1; otherwise type 11 loads every problem of the class. handleResult builds the
 * pages, and navigateTo keeps currentPage, currentSubIndex, currentQuestion, the indicator and the
 * two option buttons in step. Favor and ignore requests (types 20 and 21) act on currentQuestion
 * and then move on; if any succeeded, a broadcast goes out when the user leaves.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.online.ProblemListResult;
import com.cyvorio.wb.student.base.data.question.Question;
import com.cyvorio.wb.student.base.network.DataResponse;
import com.cyvorio.wb.student.base.network.HttpRequester;
import com.cyvorio.wb.student.base.network.url.RequestUrls;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.base.BaseSubFragment;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.MultiQuestionFragment;
import com.cyvorio.wb.student.modules.common.question.SingleQuestionFragment;
import com.cyvorio.wb.student.modules.dowork.ReportWrongFragment;
import com.cyvorio.wb.student.modules.dowork.ScratchFragment;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;
import com.cyvorio.wb.student.widgets.PagerIndicator;
import com.cyvorio.wb.student.widgets.QuestionIndicatorView;

import java.util.ArrayList;
import java.util.List;

public class ProblemDetailFragment extends BaseUIFragment implements View.OnClickListener {

	private int subjectCode;
	private PagerIndicator indicator;
	private TextView typeText;
	ViewPager pager;

	private String classId;
	private int problemsetType;
	private boolean isFavor;
	private String sectionId;
	private int problemsetFlag;
	private String questionId;
	private ProblemListResult listResult;
	QuestionPagerAdapter adapter;

	private View favorView;
	private View ignoreView;
	private boolean collectChanged;

	private ScratchFragment scratchFragment;

	int currentPage;
	private int currentSubIndex;
	private Question currentQuestion;
	PopupWindow menuPopup;

	/**
	 * Both listeners receive this fragment, so they can drive navigateTo and the package-visible
	 * fields pager, adapter and currentPage.
	 */
	private OnPageChangeListener questionPageListener = new DetailPageChangeListener(this);

	private OnPageChangeListener pageChangeListener = new DetailPagerSwitchListener(this);

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);

		setLoadingHint(SubjectUtils.getSubjectName(subjectCode) + "错题本");

		indicator = (PagerIndicator) contentView.findViewById(R.id.analyze_question_indicator);
		typeText = (TextView) contentView.findViewById(R.id.analyze_question_type);

		pager = (ViewPager) contentView.findViewById(R.id.analyze_question_pager);
		pager.setOnPageChangeListener(pageChangeListener);
		// Keeps up to five pages on each side alive, so question fragments are not rebuilt while
		// the user swipes nearby.
		pager.setOffscreenPageLimit(5);

		favorView = contentView.findViewById(R.id.problem_detail_opt_favor);
		favorView.setOnClickListener(this);
		ignoreView = contentView.findViewById(R.id.problem_detail_opt_ignore);
		ignoreView.setOnClickListener(this);

		// A problem-set list (type 10) is loaded only when the screen was opened from a problem
		// set; any other flag loads the class-wide list (type 11).
		int type = problemsetFlag == 1 ? 10 : 11;

		restartTask(type, 0);
	}

	@Override
	public View getExtraView() {
		Bundle arguments = getArguments();
		// onViewCreatedImpl and the requests use these fields, and they are set only here.
		questionId = arguments.getString("question_id");
		problemsetFlag = arguments.getInt("problemset_flag");
		isFavor = arguments.getBoolean("is_favor", false);
		problemsetType = arguments.getInt("problemset_type");
		sectionId = arguments.getString("section_id");
		classId = arguments.getString("class_id");
		subjectCode = arguments.getInt("subject_code");

		return View.inflate(getActivity(), R.layout.layout_problem_detail, null);
	}

	@Override
	public void initWindow(Bundle param) {
		super.initWindow(param);
		setLoading(true);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void handleResult(int type, int what, DataResponse dataRsp) {
		super.handleResult(type, what, dataRsp);
		if (type == 10 || type == 11) {
			// Sets the buttons from the opening mode before any question is selected, because
			// currentQuestion is still unset at this point.
			updateOptionState(getCollectState());
			listResult = (ProblemListResult) dataRsp;
			List<Question> questionList = listResult.questionList;
			List<BaseQuestionFragment> fragments = new ArrayList<BaseQuestionFragment>();
			// A new adapter and fragment list are built on every load, so a reload replaces the
			// old pages.
			adapter = new QuestionPagerAdapter(getChildFragmentManager());
			// Counts indicator items, which can outnumber pages. For example, with a single
			// question, a multi question with three subs and another single question, the pages
			// are 0, 1 and 2, and the indicator items are 0, then 1–3, then 4.
			int index = 0;
			// Pages follow type order 0 to 9, not server order. A question whose type is outside
			// that range gets no page.
			List<List<Question>> typeList = groupByType(questionList);
			int collect = getCollectState();
			for (int i = 0; i < typeList.size(); i++) {
				List<Question> list = typeList.get(i);
				for (int j = 0; j < list.size(); j++) {
					Question q = list.get(j);
					// Every question and sub question starts with the state implied by how the
					// screen was opened: 2, 1 or 0.
					q.collectState = collect;
					// Types 5, 6 and 7 hold sub questions and get one multi page that the
					// indicator addresses by sub index.
					if (q.questionType == 6 || q.questionType == 5 || q.questionType == 7) {
						Bundle param = new Bundle();
						param.putInt("question_page_type", 1);
						param.putSerializable("question", q);
						MultiQuestionFragment multiFragment = (MultiQuestionFragment) Fragment.instantiate(
								getActivity(), MultiQuestionFragment.class.getName(), param);
						multiFragment.setOnPageChangeListener(questionPageListener);
						fragments.add(multiFragment);
						List<Question> list2 = q.subQuestions;
						// A multi question with null or empty subQuestions still gets its page,
						// but no indicator item.
						if (list2 != null && !list2.isEmpty()) {
							// one indicator item per sub question, all pointing at the same page
							for (int k = 0; k < list2.size(); k++) {
								Question q2 = list2.get(k);
								q2.collectState = collect;
								QuestionIndicatorView indicatorView = createIndicatorItem(index++);
								indicatorView.setMulti(true);
								// Every sub item points back at the one page just added, and
								// setSubIndex tells navigateTo which sub to show.
								indicatorView.setPageIndex(fragments.size() - 1);
								indicatorView.setSubIndex(k);
								// Records where the question named in the arguments sits. If
								// nothing matches, currentPage and currentSubIndex keep their
								// earlier values, which start at 0.
								if (isSameId(questionId, q2.questionId)) {
									currentPage = indicatorView.getPageIndex();
									currentSubIndex = k;
								}
							}
						}
					} else {
						Bundle param = new Bundle();
						param.putInt("question_page_type", 1);
						param.putSerializable("question", q);
						SingleQuestionFragment singleFragment = (SingleQuestionFragment) Fragment.instantiate(
								getActivity(), SingleQuestionFragment.class.getName(), param);
						fragments.add(singleFragment);
						QuestionIndicatorView indicatorView = createIndicatorItem(index++);
						indicatorView.setMulti(false);
						indicatorView.setPageIndex(fragments.size() - 1);
						if (isSameId(questionId, q.questionId)) {
							currentPage = indicatorView.getPageIndex();
							currentSubIndex = 0;
						}
					}
				}
			}
			adapter.setItems(fragments);
			pager.setAdapter(adapter);
			pager.setCurrentItem(0);
			int size = UIUtils.dip2px(60.0f);
			indicator.setItemWidth(size);
			// navigateTo calls adapter.getItem(page), so it runs only when there is at least one
			// page.
			if (!fragments.isEmpty()) {
				navigateTo(currentPage, currentSubIndex);
			}
			showEmpty(R.drawable.title_more_btn_bg, new TitleMenuClickListener(this));
		} else if (type == 20) {
			// Success marks the question as favored (2) locally and then advances. collectChanged
			// makes handleBack announce the change.
			currentQuestion.collectState = 2;
			updateOptionState(currentQuestion.collectState);
			Toast.makeText(getActivity(), "收藏成功", Toast.LENGTH_SHORT).show();
			showNextQuestion();
			collectChanged = true;
		} else if (type == 21) {
			currentQuestion.collectState = 1;
			updateOptionState(currentQuestion.collectState);
			Toast.makeText(getActivity(), "忽略成功", Toast.LENGTH_SHORT).show();
			showNextQuestion();
			collectChanged = true;
		}
	}

	@Override
	public void handleError(int type, int what, DataResponse dataRsp) {
		super.handleError(type, what, dataRsp);
		// Only favor and ignore failures get a message; list-load errors are left to the base
		// class.
		if (type == 20) {
			Toast.makeText(getActivity(), "收藏失败", Toast.LENGTH_SHORT).show();
		} else if (type == 21) {
			Toast.makeText(getActivity(), "忽略失败", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public DataResponse obtainResult(int type, int what, Object... param) {

		// Stays empty for any type other than 10, 11, 20 or 21.
		String url = "";

		if (type == 10) {
			url = RequestUrls.getProblemListUrl(problemsetType, sectionId, classId, isFavor ? "1" : "0");
		} else if (type == 11) {
			url = RequestUrls.getAllProblemListUrl(classId);
		} else if (type == 20) {
			url = RequestUrls.getCollectUrl(currentQuestion.problemId, true);
		} else if (type == 21) {
			url = RequestUrls.getCollectUrl(currentQuestion.problemId, false);
		}

		HttpRequester requester = new HttpRequester();
		// Every request type, including favor and ignore, is parsed into a ProblemListResult. The
		// favor and ignore branches of handleResult never read it.
		return (ProblemListResult) requester.request(getActivity(), url, new ProblemListResult(), -1L);

	}


	// Groups the questions by type, in type order 0 to 9
	private static List<List<Question>> groupByType(List<Question> questionList) {

		// Always returns ten lists, one per type, some possibly empty. Each list keeps the input
		// order, and the input is scanned once per type.
		List<List<Question>> result = new ArrayList<List<Question>>();
		int[] types = { 0, 1, 2, 3, 4, 5, 6, 7, 8, 9 };

		for (int i = 0; i < types.length; i++) {
			List<Question> list = new ArrayList<Question>();
			for (int j = 0; j < questionList.size(); j++) {
				Question q = questionList.get(j);
				if (q.questionType == types[i]) {
					list.add(q);
				}
			}
			result.add(list);
		}
		return result;
	}

	/**
	 * 0 clears both buttons, 2 selects favor and 1 selects ignore. Any other value leaves the
	 * buttons unchanged.
	 */
	private void updateOptionState(int state) {
		if (state == 0) {
			favorView.setSelected(false);
			ignoreView.setSelected(false);
		} else if(state == 2) {
			favorView.setSelected(true);
			ignoreView.setSelected(false);
		} else if (state == 1) {
			favorView.setSelected(false);
			ignoreView.setSelected(true);
		}
	}

	private static boolean isSameId(String id, String otherId) {

		// A null or empty target id matches nothing, so with no question_id argument the screen
		// opens on the first page. Otherwise the match ignores case.
		if (TextUtils.isEmpty(id))
			return false;
		else
			return id.equalsIgnoreCase(otherId);
	}

	/**
	 * Moves every view to one page and sub index. The indicator position is the sum of
	 * getQuestionCount over the earlier pages plus subIndex. For example, if pages 0 and 1 report
	 * 1 and 3, navigateTo(2, 0) selects indicator item 4.
	 */
	void navigateTo(int page, int subIndex) {
		currentPage = page;
		currentSubIndex = subIndex;
		int index = 0;
		for (int j = 0; j < page; j++) {
			index += ((BaseQuestionFragment) adapter.getItem(j)).getQuestionCount();
		}
		this.indicator.setCurrentItem(index + subIndex);
		BaseQuestionFragment fragment = (BaseQuestionFragment) adapter.getItem(page);
		Question question = fragment.getQuestion();
		if (question != null) {
			this.typeText.setText(SubjectUtils.getQuestionTypeName(question.questionType));
		}
		pager.setCurrentItem(page);
		Fragment item = adapter.getItem(page);
		// For a multi page the shown sub question becomes currentQuestion, so favor and ignore act
		// on that sub. On other pages it is the page's own question.
		if (item != null && item instanceof MultiQuestionFragment && subIndex >= 0) {
			MultiQuestionFragment mf = (MultiQuestionFragment) item;
			mf.setCurrentIndex(subIndex);
			currentQuestion = mf.getCurrentQuestion();
		} else {
			currentQuestion = fragment.question;
		}
		// Requires currentQuestion to be non-null here, since its state drives the buttons.
		updateOptionState(currentQuestion.collectState);
	}

	private QuestionIndicatorView createIndicatorItem(int index) {
		// index is both the item's label index and its position in the strip. Each item is 60 dp
		// wide, the same width handleResult sets on the indicator.
		QuestionIndicatorView indicatorView = (QuestionIndicatorView) View.inflate(getActivity(), R.layout.layout_do_homework_indicator_item, null);
		indicatorView.setIndex(index);
		int width = UIUtils.dip2px(60.0f);
		indicator.addItem(index, width, indicatorView);
		indicatorView.setOnClickListener(new IndicatorClickListener(this));
		indicatorView.updateView();
		return indicatorView;
	}

	// Shows the title bar menu with only the scratch and report entries, centered on screen
	void showMenuPopup() {
		// Dismisses an open popup first, because a new window is built on every call.
		if (menuPopup != null && menuPopup.isShowing()) {
			menuPopup.dismiss();
		}
		View view = getInflater().inflate(R.layout.layout_popup_window, null, false);
		view.findViewById(R.id.pop_menu_divider_1).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_question_navi).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_divider_2).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_show_wrong).setVisibility(View.GONE);
		view.findViewById(R.id.pop_menu_scratch).setOnClickListener(this);
		view.findViewById(R.id.pop_menu_report_wrong).setOnClickListener(this);
		// A width of 150 dp and a height of -2 (WRAP_CONTENT); the true flag makes it focusable.
		// Setting a background drawable along with outside-touchable lets a tap outside close it.
		menuPopup = new PopupWindow(view, UIUtils.dip2px(150.0f), -2, true);
		menuPopup.setOutsideTouchable(true);
		menuPopup.setBackgroundDrawable(new BitmapDrawable());
		// Half the screen width minus half the popup width. For example, a 1080 px screen and a
		// 450 px popup give an x offset of 315 from the title menu anchor.
		int offsetX = UIUtils.getScreenWidth(getActivity()) / 2 - menuPopup.getWidth() / 2;
		menuPopup.showAsDropDown(getView().findViewById(R.id.title_bar_menu), offsetX, 0);
	}

	// 2: favorite set, 1: ignored set, 0: not opened from a problem set
	private int getCollectState() {
		int isCollect = 0;
		if (problemsetFlag == 1) {
			isCollect = isFavor ? 2 : 1;
		} else {
			isCollect = 0;
		}
		return isCollect;
	}

	/**
	 * Advances within a multi page until its last sub question and never crosses into the next
	 * page from there. Otherwise it moves to the next page, and the last page only shows a
	 * message.
	 */
	private void showNextQuestion() {
		Fragment item = adapter.getItem(pager.getCurrentItem());
		if (item instanceof MultiQuestionFragment) {
			if (((MultiQuestionFragment) item).isLastQuestion()) {
				Toast.makeText(getActivity(), "已经是最后一道题了", Toast.LENGTH_SHORT).show();
			} else {
				navigateTo(pager.getCurrentItem(), ((MultiQuestionFragment) item).getCurrentIndex() + 1);
			}
		} else {
			if (pager.getCurrentItem() == adapter.getCount() - 1) {
				Toast.makeText(getActivity(), "已经是最后一道题了", Toast.LENGTH_SHORT).show();
			} else {
				navigateTo(pager.getCurrentItem() + 1, 0);
			}
		}
	}


	@Override
	public void handleBack() {
		super.handleBack();
		// Releases the scratch pad only if it was ever opened.
		if (scratchFragment != null) {
			scratchFragment.release();
		}
		if (collectChanged) {
			// ProblemSetFragment listens for this action to learn that favorites or ignores
			// changed. It is sent only after at least one favor or ignore request succeeded.
			BroadcastUtils.sendBroadcast(new Intent("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT"));
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.problem_detail_opt_favor:
			// Sends no request when the question is already favored, though the event is still
			// logged.
			if(currentQuestion.collectState == 2) {
				Toast.makeText(getActivity(), "已收藏", Toast.LENGTH_SHORT).show();
			} else {
				restartTask(20, 0);
			}
			EventLogger.logEvent("b_class_wrong_collect",null);
			break;
		case R.id.problem_detail_opt_ignore:
			// Sends no request when the question is already ignored, though the event is still
			// logged.
			if(currentQuestion.collectState == 1) {
				Toast.makeText(getActivity(), "已忽略", Toast.LENGTH_SHORT).show();
			} else {
				restartTask(21, 0);
			}
			EventLogger.logEvent("b_class_wrong_ignore",null);
			break;
		case R.id.pop_menu_scratch:
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			// Keeps one scratch fragment for the life of this screen. It is added the first time
			// and only shown again after that, so its content survives between openings.
			if (scratchFragment == null) {
				scratchFragment = (ScratchFragment) Fragment.instantiate(getActivity(),
						ScratchFragment.class.getName());
				scratchFragment.setOnCloseListener(new ScratchCloseListener(this));
			}
			if (!scratchFragment.isAdded()) {
				openSubPage(scratchFragment);
			} else {
				getFragmentManager().beginTransaction().show(scratchFragment).commit();
			}
			EventLogger.logEvent("b_homework_draft",null);
			break;
		case R.id.pop_menu_report_wrong:
			if (menuPopup != null && menuPopup.isShowing()) {
				menuPopup.dismiss();
			}
			Bundle bundle = new Bundle();
			Fragment item = adapter.getItem(pager.getCurrentItem());
			if (item instanceof BaseQuestionFragment) {
				// Uses the current page's question. On a multi page this is the parent question,
				// not the sub question being shown.
				bundle.putString("question_id", ((BaseQuestionFragment) item).getQuestion().questionId);
				openSubPage((BaseSubFragment) Fragment.instantiate(getActivity(), ReportWrongFragment.class.getName(), bundle));
			}
			EventLogger.logEvent("b_homework_report",null);
			break;

		}
	}
}
