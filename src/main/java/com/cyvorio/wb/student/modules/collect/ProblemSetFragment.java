/*
 * Shows a wrong-question summary for one class: how many questions are favored out of the total, a
 * ring drawn with that ratio, and two tabs over a two-page pager. Loading runs in a chain: request
 * type 0 fetches the statistics, and its result starts request type 10, which fetches a count of
 * new questions. initWindow registers a receiver for the collect-changed broadcast, and
 * releaseResources unregisters it. showingFavor records which tab is active; onClick reads it and
 * setFavorSelected writes it.
 */
package com.cyvorio.wb.student.modules.collect;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.view.View;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.online.ProblemSetResult;
import com.cyvorio.wb.student.base.online.ChartCountResponse;
import com.cyvorio.wb.student.base.network.DataResponse;
import com.cyvorio.wb.student.base.network.HttpRequester;
import com.cyvorio.wb.student.base.network.url.RequestUrls;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.common2.SubjectUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;
import com.cyvorio.wb.student.widgets.SingleRingProgress;

import java.util.ArrayList;
import java.util.List;

public class ProblemSetFragment extends BaseUIFragment implements View.OnClickListener {

	int subjectCode;
	String classId;
	private TextView favorNumText;
	private TextView totalNumText;
	private SingleRingProgress progress;
	private ViewPager pager;
	/**
	 * Holds two identical pager item views, one per tab page.
	 */
	List pageViews = new ArrayList(2);
	boolean showingFavor = true;
	ProblemSetResult statistics;

	private int favorCount;
	private int totalCount;
	private TextView favorTab;
	private TextView ignoreTab;
	private ArrayList favorList = new ArrayList();
	private ArrayList ignoreList = new ArrayList();

	/**
	 * Registered in initWindow for the action ProblemDetailFragment sends after favor or ignore
	 * changes, and unregistered in releaseResources.
	 */
	private BroadcastReceiver receiver = new CollectBroadcastReceiver(this);

	private OnPageChangeListener pageListener = new ProblemSetPageListener(this);

	@Override
	public void onViewCreatedImpl(View contentView, Bundle savedInstanceState) {
		super.onViewCreatedImpl(contentView, savedInstanceState);

		setLoadingHint(SubjectUtils.getSubjectName(subjectCode) + "错题本");

		this.favorNumText = ((TextView) contentView.findViewById(R.id.tv_problem_set_favor_num));
		this.totalNumText = ((TextView) contentView.findViewById(R.id.tv_problem_set_total_num));

		this.progress = ((SingleRingProgress) contentView.findViewById(R.id.problem_set_progress));

		this.pager = ((ViewPager) contentView.findViewById(R.id.problem_set_view_pager));
		this.pager.setOnPageChangeListener(pageListener);
		View view = View.inflate(getActivity(), R.layout.layout_problem_pager_item, null);
		View view2 = View.inflate(getActivity(), R.layout.layout_problem_pager_item, null);
		this.pageViews.add(view);
		this.pageViews.add(view2);

		this.favorTab = ((TextView) contentView.findViewById(R.id.problem_set_category_favor));
		this.favorTab.setOnClickListener(this);
		this.ignoreTab = ((TextView) contentView.findViewById(R.id.problem_set_category_ignore));
		this.ignoreTab.setOnClickListener(this);

		// The favor tab starts selected, matching the initial value of showingFavor.
		this.favorTab.setSelected(true);
		this.ignoreTab.setSelected(false);

		// Starts the chain with the statistics request; the new-count request follows from its
		// result.
		restartTask(0, 0);
	}

	@Override
	public View getExtraView() {
		return View.inflate(getActivity(), R.layout.layout_problem_set, null);
	}

	@Override
	public void initWindow(Bundle param) {
		super.initWindow(param);
		setLoading(true);

		// Defaults to subject code 0 when the argument is absent.
		subjectCode = getArguments().getInt("subject_code", 0);
		classId = getArguments().getString("class_id");

		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.cyvorio.wb.student.ACTION_DO_QUESTION_COLLECT");
		BroadcastUtils.registerReceiver(this.receiver, intentFilter);
	}

	@Override
	public void releaseResources() {
		super.releaseResources();
		BroadcastUtils.unregisterReceiver(this.receiver);
	}

	@Override
	public void handleResult(int type, int what, DataResponse dataRsp) {
		super.handleResult(type, what, dataRsp);
		if (type == 0) {
			this.statistics = ((ProblemSetResult) dataRsp);
			// Copies favorCount and totalCount from the new statistics, which is why it runs
			// before the two texts and the ring are set.
			setFavorSelected(true);
			this.favorNumText.setText(this.favorCount + "");
			this.totalNumText.setText(this.totalCount + "");
			// Favored over favored plus other. For example, 3 and 5 give 3/8 = 0.375. With both
			// counts at zero, the float division gives NaN.
			this.progress.setProgress((float) this.favorCount / this.totalCount);
			this.pager.setAdapter(new ProblemPagerAdapter(this,(byte) 0));
			// The new-count request is made only after the statistics load has succeeded.
			restartTask(10, 0);
		} else if (type == 10) {
			int errorCount = ((ChartCountResponse) dataRsp).count;
			// A positive count is shown; otherwise only the loading state is cleared.
			if (errorCount > 0) {
				showNewCount(errorCount);
			} else {
				hideLoading();
			}
			// The click listener receives the count that was just fetched.
			showEmpty(R.drawable.problem_new_btn_bg, new CollectCountClickListener(this,errorCount));
		}
	}

	@Override
	public void handleError(int type, int what, DataResponse dataRsp) {
		super.handleError(type, what, dataRsp);
	}

	@Override
	public DataResponse obtainResult(int type, int what, Object... param) {
		// Stays null for any type other than 0 or 10.
		DataResponse dataObj = null;
		if (type == 0) {
			String url = RequestUrls.getProblemSetUrl(this.classId);
			HttpRequester requester = new HttpRequester();
			dataObj = requester.request(getActivity(), url, new ProblemSetResult(), -1L);
		} else if(type == 10) {
			String url = RequestUrls.getNewCountUrl(classId);
			HttpRequester requester = new HttpRequester();
			dataObj = requester.request(getActivity(), url, new ChartCountResponse(), -1L);
		}
		return dataObj;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.problem_set_category_favor:
			// Changes the page only when the other tab is active. Page 0 is the favor page, and
			// page 1 is the ignore page.
			if (!showingFavor) {
				pager.setCurrentItem(0);
			}
			EventLogger.logEvent("t_class_wrong_collect",null);
			break;
		case R.id.problem_set_category_ignore:
			if (showingFavor) {
				pager.setCurrentItem(1);
			}
			EventLogger.logEvent("t_class_wrong_ignore",null);
			break;

		}
	}
		/**
		 * Always recomputes both counts from statistics, so statistics must already be loaded. The
		 * total is favorCount plus otherCount, and the tab highlight follows the selected flag.
		 */
		void setFavorSelected(boolean selected) {
			this.favorCount = statistics.favorCount;
			this.totalCount = (this.statistics.favorCount + this.statistics.otherCount);
			this.showingFavor = selected;

			if (this.showingFavor) {
				this.favorTab.setSelected(true);
				this.ignoreTab.setSelected(false);
			} else {
				this.favorTab.setSelected(false);
				this.ignoreTab.setSelected(true);
			}
		}

}
