/*
 * Shows one class's homework as a list grouped under month headers, with a line chart above it
 * that plots the student's right rate against the class right rate for each homework. initView
 * builds the list with the chart as header and a load-more footer, sets up the chart, then calls
 * requestHomeworks, which runs background task 0. onDoBackground fetches a page over HTTP and
 * inserts or updates each homework in the local HomeworkDao. On success handleResult passes the
 * page to showHomeworks; on failure handleError reads the same page from the local table instead.
 * The loadingMore flag decides whether showHomeworks appends to or replaces the shared homeworks
 * and items lists, which feed both the adapter and the chart.
 */
package com.cyvorio.wb.student.modules.homework;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.a.a.HomeworkListResponse;
import com.cyvorio.wb.student.a.b.a.ClassItem;
import com.cyvorio.wb.student.a.b.a.HomeworkItem;
import com.cyvorio.wb.student.a.b.b.HomeworkDao;
import com.cyvorio.wb.student.a.b.DatabaseManager;
import com.cyvorio.wb.student.a.d.DataResponse;
import com.cyvorio.wb.student.a.d.HttpRequester;
import com.cyvorio.wb.student.a.d.d.RequestUrls;
import com.solsabex.framework.utils.BroadcastUtils;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.a.DateFormatter;
import com.cyvorio.wb.student.modules.a.UserManager;
import com.cyvorio.wb.student.modules.base.BaseSubFragment;
import com.cyvorio.wb.student.modules.homework.a.HomeworkListAdapter;
import com.cyvorio.wb.student.modules.homework.a.HomeworkListItem;
import com.cyvorio.wb.student.modules.main.base.BaseUIFragment;
import com.cyvorio.wb.student.widgets.PinnedSectionListView;
import com.cyvorio.wb.student.widgets.ScrollListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import lecho.lib.hellocharts.gesture.ZoomType;
import lecho.lib.hellocharts.model.Viewport;
import lecho.lib.hellocharts.model.Axis;
import lecho.lib.hellocharts.model.AxisValue;
import lecho.lib.hellocharts.model.Line;
import lecho.lib.hellocharts.model.LineChartData;
import lecho.lib.hellocharts.model.PointValue;
import lecho.lib.hellocharts.model.ValueShape;
import lecho.lib.hellocharts.util.ChartUtils;
import lecho.lib.hellocharts.view.LineChartView;

public class HomeworkListFragment extends BaseUIFragment {
    /**
     * Read from the "classItem" argument in getExtraView; its classId and subjectCode are used for
     * requests, the offline query and the bundles sent by openHomework, so it must be set before
     * requestHomeworks runs.
     */
    ClassItem classItem;
    private View chartHeaderView;
    private View chartDescView;
    private PinnedSectionListView listView;
    private View loadMoreView;
    LineChartView chartView;
    /**
     * Flattened adapter rows: type 1 rows are month headers carrying a "yyyy.MM" label, and type 0
     * rows wrap one homework.
     */
    private List<HomeworkListItem> items = new ArrayList<>();
    HomeworkListAdapter adapter;
    /**
     * Homework records in list order; the last one's id is the paging cursor, and the whole list
     * is the chart's data source.
     */
    List<HomeworkItem> homeworks = new ArrayList<>();
    SwipeRefreshLayout refreshLayout;
    /**
     * Passed as the task argument and used for the offline page offset; nothing here changes it
     * from 1.
     */
    int pageIndex = 1;
    HomeworkListResponse response;
    /**
     * True means the next page is appended to homeworks and items; false means they are cleared
     * first.
     */
    boolean loadingMore = false;

    private AdapterView.OnItemClickListener itemClickListener = new HomeworkItemClickListener(this);

    private ScrollListener scrollListener = new HomeworkScrollListener(this);

    private BroadcastReceiver commitReceiver = new HomeworkCommitReceiver(this);

    /**
     * Turns epoch milliseconds into a "yyyy.MM" month label; if the formatter throws, the stack
     * trace is printed and an empty string is returned.
     */
    private static String formatMonth(long date) {
        String formatedDate = "";
        try {
            formatedDate = DateFormatter.format(new Date(date), "yyyy.MM",
                    Locale.getDefault());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedDate;
    }

    /**
     * Walks backward from index by recursion until it finds a label with text, so it needs a
     * non-empty label at or before index.
     */
    private static String getLastNonEmptyLabel(List<AxisValue> labels, int index) {
        String labelValue = new String(labels.get(index).getLabelAsChars());
        if (TextUtils.isEmpty(labelValue)) {
            return getLastNonEmptyLabel(labels, index - 1);
        }
        return labelValue;
    }

    void openHomework(HomeworkItem homework) {
        Bundle bundle = new Bundle();
        bundle.putString("student_id", UserManager.getCurrentUser().studentId);
        bundle.putString("class_id", classItem.classId);
        bundle.putString("homework_id", homework.homeworkId);
        bundle.putInt("subject_code", classItem.subjectCode);
        bundle.putLong("add_time", homework.addTime);
        // only unfinished homework carries its deadline
        if (homework.hasDone == 0) {
            bundle.putLong("end_time", homework.endTime);
        }
        bundle.putInt("has_done", homework.hasDone);
        // The same hasDone flag that decides whether end_time is sent also picks the screen: 0
        // opens the rank fragment, anything else opens the result fragment.
        Class<?> target = homework.hasDone == 0 ? HomeworkRankFragment.class : HomeworkResultFragment.class;
        showFragment((BaseSubFragment) Fragment.instantiate(getActivity(), target.getName(), bundle));
    }

    final void requestHomeworks() {
        // "0" asks for the first page; when loading more, the id of the last loaded homework is
        // sent as the cursor, so homeworks must not be empty then.
        String homeworkId = "0";
        if (loadingMore) {
            int lastIndex = homeworks.size() - 1;
            homeworkId = homeworks.get(lastIndex).homeworkId;
        }
        // Task 0 gets pageIndex as its int argument, and classId and the cursor as params[0] and
        // params[1], which onDoBackground uses to build the URL.
        startTaskWithArg(0, pageIndex, classItem.classId, homeworkId);
    }

    private void showHomeworks(List<HomeworkItem> homeworks) {

        dismissProgress();
        chartDescView.setVisibility(View.VISIBLE);
        // A fresh load or a refresh replaces everything; loading more keeps the rows already
        // shown.
        if (!loadingMore) {
            this.homeworks.clear();
            items.clear();
        }

        // 设置加载更此样式
        if (homeworks.size() < 10) {
            // A page with fewer than 10 homeworks is treated as the last one, and the footer
            // switches to its no-more state.
            showNoMoreData();
        } else {
            loadMoreView.findViewById(R.id.loadmore_progress).setVisibility(View.VISIBLE);
            ((TextView) loadMoreView.findViewById(R.id.loadmore_text)).setText("正在加载");
        }

        // Seeding with the last homework already loaded lets an appended page carry on the
        // previous grouping instead of always opening with a header.
        HomeworkItem lastHomework = this.homeworks.size() > 0 ? this.homeworks
                .get(this.homeworks.size() - 1) : null;
        for (int i = 0; i < homeworks.size(); i++) {
            HomeworkItem homework = homeworks.get(i);
            // A header row goes before the first homework and wherever DateFormatter.compare of
            // the previous and current add times is negative; addTime is multiplied by 1000 to get
            // the milliseconds Date expects.
            if (lastHomework == null
                    || DateFormatter.compare(lastHomework.addTime * 1000l, homework.addTime * 1000l) < 0) {
                items.add(new HomeworkListItem(1, formatMonth(homework.addTime * 1000l), null));
            }

            items.add(new HomeworkListItem(0, null, homework));
            this.homeworks.add(homework);
            lastHomework = homework;
        }

        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }

        if (items.isEmpty()) {
            // The empty message is shown, but the adapter is still given the empty list below.
            showErrorMessage("暂无作业");
        }

        adapter.setItems(items);

        // 下面绘制图表
        int dataCount = this.homeworks.size();
        if (dataCount > 0) {
            // 调整viewport
            Viewport viewport = chartView.getMaximumViewport();
            // Widening the maximum viewport to the number of points lets the user scroll across
            // every homework, while the current viewport stays the five-point window set in
            // initView.
            viewport.right = dataCount;
            chartView.setMaximumViewport(viewport);

            // 准备数据
            LineChartData chartData = chartView.getLineChartData();
            // The axes are created on the first draw only and then reused, so later draws just
            // replace their values.
            if (chartData.getAxisXBottom() == null) {
                Axis axisX = new Axis();
                Axis axisY = new Axis().setHasLines(true);
                chartData.setAxisXBottom(axisX);
                chartData.setAxisYLeft(axisY);
            }
            List<HomeworkItem> data = new ArrayList<HomeworkItem>(dataCount);
            data.addAll(this.homeworks);
            // The chart runs in the opposite order to the list: for homeworks [A, B, C], C is
            // drawn at x=0 and A at x=2.
            Collections.reverse(data);

            // 标签列表
            List<AxisValue> labels = new ArrayList<AxisValue>();
            // 第一条折线
            List<PointValue> rectPointValues = new ArrayList<PointValue>();
            List<PointValue> classPointValues = new ArrayList<PointValue>();

            for (int i = 0; i < dataCount; i++) {
                HomeworkItem item = data.get(i);
                if (item == null) {
                    continue;
                }
                String title = DateFormatter.format(new Date(item.addTime * 1000l),
                        "MM/dd", Locale.getDefault());
                // A date label is left blank when it matches the nearest earlier non-empty label;
                // homeworks on 03/05, 03/05 and 03/06 are labelled "03/05", "" and "03/06".
                boolean lastIsEqual = false;
                if (i > 0) {
                    String lastTitle = getLastNonEmptyLabel(labels, i - 1);
                    lastIsEqual = lastTitle.equals(title);
                }
                labels.add(new AxisValue(i).setLabel(lastIsEqual ? "" : title));
                // Rates are scaled to percent and negative values are clamped to 0; 0.85 becomes
                // 85 and -1 becomes 0.
                float rightValue = item.rightRate * 100;
                rightValue = rightValue > 0 ? rightValue : 0f;
                rectPointValues.add(new PointValue(i, rightValue));

                float classValue = item.classRightRate * 100;
                classValue = classValue > 0 ? classValue : 0f;
                classPointValues.add(new PointValue(i, classValue));
            }
            chartData.getAxisXBottom().setValues(labels);

            List<AxisValue> yAxisValues = new ArrayList<AxisValue>();
            // Y labels are placed at 0, 20, 40, 60 and 80, with the 0 label blank; the loop stops
            // before 100, so the top of the range has no label.
            for (int i = 0; i < 100; i = i + 20) {
                String title = i == 0 ? "" : String.valueOf(i);
                yAxisValues.add(new AxisValue(i).setLabel(title));
            }
            chartData.getAxisYLeft().setValues(yAxisValues);

            List<Line> lines = new ArrayList<Line>();
            // 最终用来绘制的线条
            Line line = new Line(rectPointValues);
            line.setColor(ChartUtils.COLORS[0]);
            line.setShape(ValueShape.CIRCLE);
            line.setCubic(false);
            line.setFilled(false);
            line.setHasLabels(false);
            line.setHasLabelsOnlyForSelected(true);
            line.setHasLines(true);
            line.setHasPoints(true);
            lines.add(line);

            // 所有同学的线条
            Line classLine = new Line(classPointValues);
            classLine.setColor(ChartUtils.COLORS[3]);
            classLine.setShape(ValueShape.CIRCLE);
            classLine.setCubic(false);
            classLine.setFilled(false);
            classLine.setHasLabels(false);
            classLine.setHasLabelsOnlyForSelected(true);
            classLine.setHasLines(true);
            classLine.setHasPoints(true);
            lines.add(classLine);

            chartData.setLines(lines);
            chartView.setLineChartData(chartData);

            if (chartView.getVisibility() != View.VISIBLE) {
                // The chart stays hidden from initView until the first non-empty page has been
                // drawn.
                chartView.setVisibility(View.VISIBLE);
            }
        }
    }

    final void showNoMoreData() {
        // 设置加载更多样式
        loadMoreView.findViewById(R.id.loadmore_progress).setVisibility(View.GONE);
        ((TextView) loadMoreView.findViewById(R.id.loadmore_text)).setText("没有更多了");
    }

    @Override
    public final DataResponse onDoBackground(int taskId, int arg0, Object... params) {
        // params[0] is the class id and params[1] is the cursor homework id, as passed by
        // requestHomeworks.
        String url = RequestUrls.getHomeworkListUrl(params[0].toString(), params[1].toString());
        HttpRequester requester = new HttpRequester();
        HomeworkListResponse response = (HomeworkListResponse) requester.request(getActivity(), url,
                new HomeworkListResponse(), -1L);

        HomeworkDao dao = (HomeworkDao) DatabaseManager.getInstance().getDao(HomeworkDao.class);
        List<HomeworkItem> items = response.homeworkList;
        // Each returned homework is upserted by homeworkId, so the local table can serve
        // handleError when offline.
        for (HomeworkItem item : items) {
            HomeworkItem homework = dao.findById(item.homeworkId);
            if (homework == null) {
                dao.insert(item);
            } else {
                dao.update(item);
            }
        }
        return response;
    }

    @Override
    public final void showError(int taskId, int arg1) {
        // Without calling super, the empty toast is shown only for a first load; a failed
        // load-more shows nothing.
        if (!loadingMore) {
            showEmptyToast();
        }
    }

    @Override
    public final void handleResult(int taskId, int arg1, DataResponse arg2) {
        super.handleResult(taskId, arg1, arg2);
        response = (HomeworkListResponse) arg2;
        showHomeworks(response.homeworkList);

        Map<String, String> param = new HashMap<>();
        param.put("result", "success");
        EventLogger.logEvent("r_homework_list_get", param);
    }

    @Override
    public final void initView(View view, Bundle savedInstanceState) {
        super.initView(view, savedInstanceState);
        showEmptyToast();

        refreshLayout = (SwipeRefreshLayout) view.findViewById(R.id.homework_list_layout);
        // Sets the refresh spinner's color.
        int blue = Color.parseColor("#46b789");
        refreshLayout.setColorSchemeColors(blue);
        refreshLayout.setOnRefreshListener(new HomeworkRefreshListener(this));

        listView = (PinnedSectionListView) view.findViewById(R.id.homework_list_view);
        listView.init();
        chartHeaderView = View.inflate(getActivity(), R.layout.layout_homework_list_chart, null);
        // The chart is the list's non-selectable header and the load-more view its non-selectable
        // footer.
        listView.addHeaderView(chartHeaderView, null, false);
        loadMoreView = View.inflate(getActivity(), R.layout.view_loadmore, null);
        listView.addFooterView(loadMoreView, null, false);

        adapter = new HomeworkListAdapter(getActivity(), this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(itemClickListener);
        listView.setOnScrollListener(scrollListener);

        setLoadMoreVisible(false);

        chartView = (LineChartView) chartHeaderView.findViewById(R.id.homework_list_chart);
        chartDescView = chartHeaderView.findViewById(R.id.homework_list_chart_desc);
        chartView.setInteractive(true);
        chartView.setScrollEnabled(true);
        // With automatic viewport calculation off, the viewports set here and in showHomeworks
        // decide what can be seen and scrolled.
        chartView.setViewportCalculationEnabled(false);

        chartView.setZoomType(ZoomType.HORIZONTAL);
        chartView.setOnValueTouchListener(new HomeworkChartListener(this));

        // y range 0-100, five points visible at first
        Viewport viewport = new Viewport(chartView.getMaximumViewport());
        viewport.bottom = 0;
        viewport.top = 100;
        viewport.left = 0;
        viewport.right = 5;

        chartView.setMaximumViewport(viewport);
        chartView.setCurrentViewport(viewport);

        // Hidden until showHomeworks has data; INVISIBLE keeps the header's space reserved.
        chartView.setVisibility(View.INVISIBLE);

        loadingMore = false;
        requestHomeworks();
    }

    @Override
    public final View getExtraView() {
        // classItem is read here because requestHomeworks needs classItem.classId.
        classItem = (ClassItem) getArguments().getSerializable("classItem");

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_COMMIT_SUCCESS");
        // The commit-success receiver registered here is unregistered in onRelease.
        BroadcastUtils.registerReceiver(commitReceiver, filter);

        return View.inflate(getActivity(), R.layout.layout_homework_list, null);
    }

    @Override
    public final void onRelease() {
        super.onRelease();
        BroadcastUtils.unregisterReceiver(commitReceiver);
    }

    @Override
    public final void handleError(int taskId, int arg1, DataResponse arg2) {
        super.handleError(taskId, arg1, arg2);
        HomeworkDao dao = (HomeworkDao) DatabaseManager.getInstance().getDao(HomeworkDao.class);
        // Offline fallback reads the page from the local table in blocks of 20; pageIndex 1 gives
        // offset 0 and pageIndex 3 gives offset 40.
        String sql = "select * from HOME_WORK_TABLE where class_id = " + classItem.classId + " Limit 20 Offset " + (pageIndex - 1) * 20;
        List<HomeworkItem> items = dao.query(sql);
        showHomeworks(items);

        Map<String, String> param = new HashMap<>();
        param.put("result", "fail");
        EventLogger.logEvent("r_homework_list_get", param);
    }

    public final void setLoadMoreVisible(boolean visible) {
        // GONE rather than INVISIBLE, so a hidden footer takes no space in the list.
        loadMoreView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }
}
