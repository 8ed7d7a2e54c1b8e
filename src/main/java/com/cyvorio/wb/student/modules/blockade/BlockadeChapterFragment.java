/*
 * Shows a grid of hurdles for one subject and grade part, plus an optional header naming the
 * current teaching node and the path of its ancestors. onCreateImpl reads the "grade_info"
 * argument. onViewCreatedImpl then wires the views, picks the starting hurdle id, calls
 * loadChapterData and registers a receiver for a mission-change action. loadChapterData passes
 * subject, grade part and hurdle id as three string params. buildCacheRequest and onProcess both
 * turn those params into the same URL, and onGetCache and onGet both hand their result to
 * showChapter. onStateChanged reloads only when the fragment turns visible with pendingRefresh
 * set.
 */
package com.cyvorio.wb.student.modules.blockade;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.cache.CacheRequest;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.Hurdle;
import com.cyvorio.wb.student.base.bean.HurdleListResult;
import com.cyvorio.wb.student.base.bean.TeachingNode;
import com.cyvorio.wb.student.base.db.model.HurdleItem;
import com.cyvorio.wb.student.base.database.HurdleTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BlockadeChapterFragment extends BaseUIFragment {

    private GridView chapterGrid;
    private TextView titleText;
    private View hintLayout;
    BlockadeChapterAdapter chapterAdapter;
    /**
     * Holds the last network result; only onGet assigns it, so results taken from the cache are
     * shown but never stored here.
     */
    HurdleListResult chapter;
    Hurdle gradeInfo;
    /**
     * Hurdle id sent as the third request parameter and matched against TeachingNode.hurdleId when
     * searching for the current section.
     */
    String chapterId;
    /**
     * Reset to null and filled by findCurrentSection on every showChapter call that displays the
     * header; buildPathText reads it afterwards.
     */
    TeachingNode currentSection;


    private AdapterView.OnItemClickListener itemClickListener = new BlockadeChapterItemClickListener(this);

    TextView pathText;
    /**
     * Checked and cleared in onStateChanged.
     */
    boolean pendingRefresh;
    private BroadcastReceiver refreshReceiver = new ChapterChangeReceiver(this);

    @Override
    public void onCreateImpl(Bundle bundle) {
        EventLogger.logEvent("blockade_chapter", null);
        super.onCreateImpl(bundle);
        setSlideable(true);
        // The arguments must carry a Hurdle under "grade_info"; onViewCreatedImpl and
        // loadChapterData dereference gradeInfo with no null check.
        gradeInfo = (Hurdle) getArguments().getSerializable("grade_info");
    }

    @Override
    public View onCreateViewImpl(Bundle inState) {
        View view = View.inflate(getActivity(), R.layout.fragment_content_blockade_chapter, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle inState) {
        super.onViewCreatedImpl(view, inState);
        BlockadePageHelper blockadePageHelper = (BlockadePageHelper) getUIFragmentHelper();
        blockadePageHelper.getHeaderWidget().setTitle(gradeInfo.hurdleName);
        getLoadingView().setTopMargin(UIUtils.dip2px(50.0F));
        pathText = (TextView) view.findViewById(R.id.blockade_chapter_path_text);
        titleText = (TextView) view.findViewById(R.id.blockade_chapter_title);
        hintLayout = view.findViewById(R.id.blockade_chapter_length);
        hintLayout.setOnClickListener(new ChapterSelectClickListener(this));
        chapterGrid = (GridView) view.findViewById(R.id.blockade_chapter_gridview);
        chapterAdapter = new BlockadeChapterAdapter(this, getActivity());
        chapterGrid.setAdapter(chapterAdapter);
        chapterGrid.setOnItemClickListener(itemClickListener);
        // The subject number is turned into a string key by concatenation. If no stored row exists
        // or its hurdleId is empty, the argument's default hurdle id is used instead.
        HurdleItem item = ((HurdleTable) ServiceManager.getInstance().getService(HurdleTable.class))
                .findBySubject("" + gradeInfo.subject);
        chapterId = item == null ? "" : item.hurdleId;
        if (TextUtils.isEmpty(chapterId)) {
            chapterId = gradeInfo.defaultHurdleId;
        }
        // The first load starts before the receiver is registered, so only broadcasts sent after
        // this point can request a refresh.
        loadChapterData();
        IntentFilter intent = new IntentFilter();
        intent.addAction("com.cyvorio.rc.action_missionchange");
        BroadcastUtils.registerReceiver(refreshReceiver, intent);
    }

    @Override
    public void onStateChanged(boolean visible) {
        super.onStateChanged(visible);
        // A reload happens only when the fragment becomes visible with a refresh pending. The flag
        // is then cleared on every state change, visible or not.
        if (visible && pendingRefresh) {
            loadChapterData();
        }
        pendingRefresh = false;
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        if (refreshReceiver != null) {
            BroadcastUtils.unregisterReceiver(refreshReceiver);
        }
    }

    void loadChapterData() {
        Object[] params = new Object[3];
        params[0] = String.valueOf(gradeInfo.subject);
        params[1] = String.valueOf(gradeInfo.gradePart);
        params[2] = chapterId;
        // Tag 2 carries the three params. buildCacheRequest and onProcess read them back by
        // position and cast each to String, so both the types and the order must stay as built
        // here.
        loadDefaultData(2, params);
    }

    @Override
    public CacheRequest buildCacheRequest(int tag, int action, Object... objects) {
        String url = ApiUrls.getHurdleSecondPageUrl((String) objects[0], (String) objects[1], (String) objects[2]);
        return new CacheRequest(url, new HurdleListResult());
    }

    @Override
    public void onPreAction(int tag, int action) {
        super.onPreAction(tag, action);
    }

    @Override
    public ApiResult onProcess(int tag, int action, Object... params) {
        super.onProcess(tag, action, params);
        String url = ApiUrls.getHurdleSecondPageUrl((String) params[0], (String) params[1], (String) params[2]);
        ApiRequester requester = new ApiRequester();
        return requester.get(url, new HurdleListResult(), -1L);
    }

    @Override
    public void onGetCache(int tag, int action, ApiResult result) {
        super.onGetCache(tag, action, result);
        // chapterAdapter is created in onViewCreatedImpl; the guard drops any result that arrives
        // before the views exist.
        if (chapterAdapter != null) {
            showChapter((HurdleListResult) result);
        }
    }

    @Override
    public void onFail(int tag, int action, ApiResult result, Object... params) {
        super.onFail(tag, action, result, params);
    }

    @Override
    public void onGet(int tag, int action, ApiResult result, Object... params) {
        super.onGet(tag, action, result, params);
        if (chapterAdapter != null) {
            chapter = (HurdleListResult) result;
            showChapter(chapter);
        }
    }

    private void showChapter(HurdleListResult result) {
        chapterAdapter.setItems(result.hurdles);
        // The header is hidden when there are no teachings, or when there is exactly one teaching
        // whose children are null or number at most one. For example, one teaching with two
        // children shows the header, and so do two top-level teachings even if neither has
        // children.
        if (result.teachings == null
                || result.teachings.size() == 0
                || (result.teachings.size() == 1
                && (result.teachings.get(0).children == null
                || (result.teachings.get(0).children != null
                && result.teachings.get(0).children.size() <= 1)))) {
            hintLayout.setVisibility(View.GONE);
        } else {
            hintLayout.setVisibility(View.VISIBLE);
            titleText.setText(result.teachings.get(0).name);
            // Cleared first so a node found for an earlier result cannot leak into this one.
            currentSection = null;
            findCurrentSection(result.teachings);
            if (currentSection != null) {
                pathText.setText(buildPathText());
            } else {
                pathText.setText("");
            }
        }
    }

    /**
     * Depth-first search for the node whose hurdleId equals chapterId. The break ends only the
     * current level, so after a recursive match the outer loop keeps checking later siblings, and
     * a later match overwrites currentSection.
     */
    private void findCurrentSection(List<TeachingNode> secctions) {
        for (int i = 0; i < secctions.size(); i++) {
            TeachingNode chapter = secctions.get(i);
            if (chapterId.equals(chapter.hurdleId)) {
                currentSection = chapter;
                break;
            } else {
                if (chapter.children != null) {
                    findCurrentSection(chapter.children);
                }
            }
        }
    }

    /**
     * currentSection must be non-null. The method walks parent links up to the root, then reverses
     * the names. For example, node C under B under A gives C,B,A, reversed to A,B,C, which yields
     * " A B C" with a leading space before every name.
     */
    public String buildPathText() {
        List<String> paths = new ArrayList<>();
        paths.add(currentSection.name);
        TeachingNode parent = currentSection.parent;
        if (parent != null) {
            while (parent != null) {
                paths.add(parent.name);
                parent = parent.parent;
            }
        }
        Collections.reverse(paths);
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < paths.size(); i++) {
            sb.append(" " + paths.get(i));
        }
        return sb.toString();
    }

}
