/*
 * Holds one question page's state and the helpers its subclasses share. loadQuestion reads the
 * question lazily from the "question" argument and stamps it with homeworkId; onViewCreatedImpl
 * calls it once the view exists. The other fields are plain values that the parent fragment sets
 * and reads back through getters. preloadImages starts one image load per URL, and every callback
 * gets the same map and web view.
 */
package com.cyvorio.wb.student.modules.common.question;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.modules.dowork.ImagePreviewEditFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Base for one question page. The parent sets index, homework id, class id and score through the
 * setters before the page is shown.
 */
public class BaseQuestionFragment extends BaseUIFragment {

    /**
     * Set by the parent; MultiQuestionFragment copies its own value into every child page.
     */
    private int totalCount = 1;

    /**
     * Separate from totalCount; only setTotal and getTotal touch it here.
     */
    private int total = 1;

    private int questionIndex = 1; // 当前题目序号

    private String classId = "";

    private String homeworkId = "";

    /**
     * Set by the parent; MultiQuestionFragment marks a page answered when its option has chapters
     * or rules.
     */
    private boolean answered = false;

    /**
     * Holds whatever setProgress receives; MultiQuestionFragment passes its page type.
     */
    private int progress = 0;

    /**
     * Backs getScore and setScore; MultiQuestionFragment stores the option's correctScore here.
     */
    private int state;

    public ExerciseInfo question;

    public FragmentVisibilityListener listener;

    public String getHomeworkId() {
        return homeworkId;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void onPrepared() {
    }

    /**
     * Loads the question if needed and counts its options, treating a question with null or no
     * options as one: 3 options give 3, none give 1.
     */
    public int getQuestionCount() {
        if (question == null) {
            question = loadQuestion();
        }
        return (question.options == null || question.options.size() == 0) ? 1 : question.options.size();
    }

    public ExerciseInfo loadQuestion() {
        if (question == null) {
            question = (ExerciseInfo) getArguments().getSerializable("question");
        }
        // Every call copies the current homeworkId into question.homeworkId, so setHomeworkId must
        // come before this call to take effect.
        question.homeworkId = homeworkId;
        return question;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Opens ImagePreviewEditFragment in preview mode on the given list, starting at index.
     */
    public void showImagePreview(int index, ArrayList<String> list) {
        Bundle bun = new Bundle();
        bun.putStringArrayList("list", list);
        bun.putInt("index", index);
        bun.putBoolean("showPreview", true);
        ImagePreviewEditFragment previewEditFragment = (ImagePreviewEditFragment) Fragment.
                instantiate(getActivity(), ImagePreviewEditFragment.class.getName(), bun);
        showFragment(previewEditFragment);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        question = loadQuestion();
    }


    /**
     * Parses a JSON array of image URLs and starts one load per URL, passing each URL's position.
     * An empty array returns at once. A parse error is printed, and any URLs read before it are
     * still loaded. loadIndex is reset to 0 before the loads start.
     */
    public void preloadImages(final WebView webView, String jsonArray) {
        List<String> imgList = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(jsonArray);
            if (array.length() == 0) {
                return;
            }
            for (int i = 0; i < array.length(); i++) {
                imgList.add((String) array.get(i));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ImageLoader imageLoader = ImageLoader.getInstance();
        final HashMap<Integer, String> map = new HashMap<>();
        loadIndex = 0;
        for (int i = 0; i < imgList.size(); i++) {
            imageLoader.loadImage(imgList.get(i), i, new ImageSaveCallback(this, imageLoader, imgList, map, webView));
        }
    }

    /**
     * Loads the HTML string into the web view through HtmlUtils, with emptyPrompt passed along.
     */
    public void evalScript(WebView webView, String string, String emptyPrompt) {
        HtmlUtils.loadHtml(webView, string, emptyPrompt);
    }

    /**
     * Package-private; preloadImages resets it to 0.
     */
    int loadIndex = 0;

    public void setListener(FragmentVisibilityListener callback) {
        listener = callback;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return total;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }

    public void setProgress(int pageType) {
        this.progress = pageType;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public void setHomeworkId(String homeworkId) {
        this.homeworkId = homeworkId;
    }

    public void setAnswered(boolean answered) {
        this.answered = answered;
    }

    public boolean isAnswered() {
        return answered;
    }

    public int getScore() {
        return state;
    }

    public void setScore(int state) {
        this.state = state;
    }

    public String getClassId() {
        return classId;
    }
}
