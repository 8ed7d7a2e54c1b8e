/*
 * Runs one blockade question session inside a web view. loadHurdle stores the HurdleDetailResult
 * and fills an HTML template with the questions as JSON, and the page then calls back through
 * onCallMethod. "onReady" shows the content and starts the clock, and each "onIndexChange" records
 * the answer and the milliseconds spent per question id before calling onAnswerResult.
 * submitAnswers fills in times for the questions not reached and ends through endPlay and
 * onAnswerFinished; subclasses supply onAnswerResult, onAnswerFinished, onTick and
 * getSeriesRightCount. A main-looper handler created in onViewCreatedImpl drives a one-second
 * tick, so startTimer and stopTimer need the view to exist first.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;

import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.widget.HybirdWebView;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.CollectionUtils;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.HtmlTemplate;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.blockade.model.HurdleDetailResult;
import com.cyvorio.wb.student.modules.blockade.model.Question;

import java.io.File;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlayFragment extends BaseWebViewFragment {

    /**
     * Static, so the template text is read once and shared by every instance; baseUrl is set
     * together with it.
     */
    private static String templateHtml = "";
    private static String baseUrl = "file:///android_asset/";
    protected HybirdWebView webView;
    protected List<Question> questions;
    protected HurdleDetailResult hurdleDetail;
    protected String currentQuestionId = null;
    /**
     * Keyed by question id: the page's answer text here, elapsed milliseconds in answerTimes.
     */
    protected HashMap<String, String> userAnswers = new HashMap<String, String>();
    private HashMap<String, Long> answerTimes = new HashMap<String, Long>();
    private Handler timerHandler = null;
    /**
     * -1 before any answer; afterwards the index the page last reported in onIndexChange.
     */
    private int currentIndex = -1;
    private MainPlayCallback callback;
    /**
     * Wall-clock milliseconds at which timing of the current question began; 0 means timing has
     * not started.
     */
    private long answerStartTime;

    /**
     * 加载模板
     */
    private void loadQuestionPage(int startIndex, boolean isPk) {
        try {
            // The template file at the HtmlTemplate path is preferred, with the base URL pointing
            // at the template directory's assets; otherwise the bundled asset is read.
            if (TextUtils.isEmpty(templateHtml)) {
                byte[] content = null;
                File file = new File((new HtmlTemplate()).getFilePath("question_list_blockade.html"));
                if (file.exists()) {
                    content = AppFileUtils.readFileBytes(file.getAbsolutePath());
                    baseUrl = "file://" + StorageUtils.getTemplateDir().getAbsolutePath()
                            + File.separator + "assets/";
                } else {
                    try (InputStream is = getActivity().getResources().getAssets().open("question_list_blockade.html")) {
                        content = AppFileUtils.readStream(is);
                    }
                    baseUrl = "file:///android_asset/";
                }
                // Decoded with the platform default charset.
                templateHtml = new String(content);
            }

            JSONArray array = new JSONArray();
            if (questions != null) {
                for (int i = 0; i < questions.size(); i++) {
                    Question q = questions.get(i);
                    JSONObject json = new JSONObject();
                    json.put("questionID", q.questionID);
                    json.put("questionType", q.questionType);
                    json.put("questionNo", q.questionNo);
                    // The formatted content with line breaks removed is stored back into the
                    // Question object before going into the JSON.
                    q.content = HtmlTemplate.formatHtml(q.content);
                    q.content = q.content.replaceAll("\n", "").replaceAll("\r", "");
                    json.put("content", q.content);
                    if (!CollectionUtils.isEmpty(q.items)) {
                        JSONArray list = new JSONArray();
                        for (int pos = 0; pos < q.items.size(); pos++) {
                            QuestionItem item = q.items.get(pos);
                            JSONObject jsonItem = new JSONObject();
                            jsonItem.put("itemCode", item.optionId);
                            jsonItem.put("questionItem", item.value);
                            list.put(jsonItem);
                        }
                        json.put("itemList", list);
                    }
                    json.put("rightAnswer", q.rightAnswer);
                    array.put(json);
                }
            }

            // Every placeholder is filled here; hurdleDetail.opponentInfo is read even when isPk
            // is false, and any exception lands in the catch below.
            String html = HtmlTemplate.finish(HtmlTemplate.prepare(templateHtml))
                    .replace("${StartIndex}", startIndex + "").replace("${Question}", array.toString())
                    .replace("${isPK}", isPk + "")
                    .replace("${SeriesRightCount}", getSeriesRightCount() + "")
                    .replace("${opponentRightCount}", hurdleDetail.opponentInfo.rightNum + "")
                    .replace("${opponentWrongCount}", hurdleDetail.opponentInfo.wrongNum + "");
            // The loading view stays until the page calls onReady, which calls showContent.
            getLoadingView().showLoading();
            // baseUrl lets relative references in the template resolve against the chosen asset
            // folder.
            webView.loadDataWithBaseURL(baseUrl, html, "text/html", "UTF-8", "temp.html");
        } catch (Exception e) {
            // A failure is only printed, so the page is never loaded and the loading view stays.
            e.printStackTrace();
        }
    }

    private void handleTimerMessage(Message msg) {
        switch (msg.what) {
            case 1:
                if (onTick()) {
                    // The tick repeats every 1000 ms only while onTick returns true. The base class
                    // returns false, so it fires once.
                    timerHandler.sendEmptyMessageDelayed(1, 1000);
                }
                break;
        }
    }

    static void handleTimerMessage(PlayFragment fragment, Message message) {
        fragment.handleTimerMessage(message);
    }

    protected void startTimer() {
        // Sends the first tick at once; handleTimerMessage schedules the rest.
        timerHandler.obtainMessage(1).sendToTarget();
    }

    protected void stopTimer() {
        timerHandler.removeMessages(1);
    }

    public HashMap<String, String> getAnswers() {
        return userAnswers;
    }

    public HashMap<String, Long> getSpendTimes() {
        return answerTimes;
    }

    /**
     * Fills in missing times: the question after currentIndex gets the time since answerStartTime
     * and every later one gets 0. E.g. with 5 questions and indexes 0 and 1 answered, question 2
     * gets the elapsed time and questions 3 and 4 get 0.
     */
    public void recordAnswerTimes() {
        if (answerTimes.size() != questions.size()) {
            long currentTime = System.currentTimeMillis();
            long ts = currentTime - answerStartTime;
            String qId1 = questions.get(currentIndex + 1).questionID;
            answerTimes.put(qId1, ts);
            //剩余的按0秒（未答）计算
            for (int i = currentIndex + 2; i < questions.size(); i++) {
                String qId = questions.get(i).questionID;
                answerTimes.put(qId, 0L);
            }
        }
    }

    /**
     * Fills in the times of the questions left unanswered, then ends the answering: the
     * subclass submits in onAnswerFinished.
     */
    public void submitAnswers(boolean isEnd) {
        recordAnswerTimes();
        endPlay(isEnd);
    }

    /**
     * 通知结束
     */
    public void exitPlay() {
        if (callback != null) {
            callback.onFinish();
        }
    }

    /**
     * Base value 0, placed into the template's ${SeriesRightCount}.
     */
    protected int getSeriesRightCount() {
        return 0;
    }

    public void loadHurdle(int startIndex, HurdleDetailResult result, boolean isPk) {
        // A null result is ignored; result.questions must be non-empty, because the first question
        // id is read right away.
        if (result == null) {
            return;
        }

        hurdleDetail = result;
        questions = result.questions;
        currentQuestionId = questions.get(0).questionID;
        loadQuestionPage(startIndex, isPk);
    }

    protected void onAnswerResult(final int index, final String questionId,
                                     final String userAnser, final boolean isRight, final int integral) {
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(false);
        setAnimationType(FragmentAnimation.ANIM_NONE);
        setTitleStyle(1);
        // The saved start time is restored only when it is non-zero.
        if (savedInstanceState != null && savedInstanceState.getLong("answer_start_Ts") != 0l) {
            answerStartTime = savedInstanceState.getLong("answer_start_Ts");
        }
    }

    /**
     * View绘制完成
     */
    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        // Bound to the main looper, so ticks run on the UI thread.
        timerHandler = new PlayMessageHandler(this, Looper.getMainLooper());
    }

    /**
     * 生成webview
     */
    @Override
    public void onWebViewCreated(HybirdWebView webView) {
        this.webView = webView;
        this.webView.setBackgroundColor(Color.WHITE);
        super.onWebViewCreated(webView);
    }

    public void setCallback(MainPlayCallback callback) {
        this.callback = callback;
    }

    /**
     * 结束做题
     */
    public void finishWithResult(Object result) {
        if (callback != null) {
            // The callback receives the userAnswers field itself; the refresh broadcast below is
            // sent whether or not a callback is set.
            callback.onResult(result, getAnswers());
        }

        Intent intent2 = new Intent();
        intent2.setAction("com.cyvorio.wb.student.ACTION_REFRESH_BLOCKADE_LIST");
        BroadcastUtils.sendBroadcast(intent2);
    }

    /**
     * 网页调用该方法
     */
    @Override
    public boolean onCallMethod(String method, Hashtable<String, String> params) {
        boolean handle = false;
        if ("onIndexChange".equals(method)) {
            handle = true;
            int newIndex = com.solsabex.framework.utils.MathUtils.parseInt(params.get("index"));
            // A repeated report of the same index is ignored, so no answer is timed twice.
            if (newIndex == currentIndex) {
                return handle;
            }

            // If timing never started, it starts now and this answer is recorded as 0 ms.
            if (answerStartTime <= 0) {
                answerStartTime = System.currentTimeMillis();
            }
            // Moves currentQuestionId to the next question unless the answered one is the last.
            if (newIndex < questions.size() - 1) {
                currentQuestionId = questions.get(newIndex + 1).questionID;
            }
            String newQuestionId = params.get("questionID");
            String userAnswer = params.get("userAnswer");
            String isRight = params.get("isRight");
            // Parsed with Integer.parseInt, so a missing or non-numeric integral throws.
            int integral = Integer.parseInt(params.get("integral"));

            userAnswer = userAnswer.replaceAll("equal", "=");
            long endTs = System.currentTimeMillis();
            // The end time becomes the next question's start, e.g. a start of 10000 and an answer
            // at 14500 record 4500 ms and restart timing at 14500.
            long ts = endTs - answerStartTime;
            {
                userAnswers.put(newQuestionId, userAnswer);
                answerTimes.put(newQuestionId, ts);
                answerStartTime = endTs;
            }
            onAnswerResult(newIndex, newQuestionId, userAnswer, "true".equals(isRight), integral);
            currentIndex = newIndex;
        } else if ("onButtonClick".equals(method)) {
            handle = true;
        } else if ("onReady".equals(method)) {
            handle = true;
            showContent();
            // The clock restarts when the page is ready, so loading time is not counted.
            answerStartTime = System.currentTimeMillis();
        } else if ("nextQuestion".equals(method)) {
            handle = true;
        } else {
            handle = super.onCallMethod(method, params);
        }
        return handle;
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        // Resuming restarts the clock, so time spent paused is not counted; stopping before
        // starting avoids a second chain of ticks.
        answerStartTime = System.currentTimeMillis();
        stopTimer();
        startTimer();
    }

    /**
     * A 500 ms fade to invisible; PlayFadeAnimationListener is handed the matching 500 ms fade-in
     * and the view, and fillAfter keeps each end alpha.
     */
    protected void fadeOutThenIn(final View view) {
        AlphaAnimation aaOut = new AlphaAnimation(1, 0);
        aaOut.setDuration(500);
        aaOut.setFillAfter(true);
        final AlphaAnimation aaIn = new AlphaAnimation(0, 1);
        aaIn.setDuration(500);
        aaIn.setFillAfter(true);
        aaOut.setAnimationListener(new PlayFadeAnimationListener(this, view, aaIn));
        view.startAnimation(aaOut);
    }

    protected boolean onTick() {
        return false;
    }

    public void endPlay(boolean playing) {
        onAnswerFinished(playing);
    }

    /**
     * The back key, or a back button of the page; the base leaves the game.
     */
    public void onBackPressed() {
        exitPlay();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed and routed through onBackPressed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Ticks are removed before the web view is destroyed; errors from destroy are ignored.
        stopTimer();
        try {
            if (webView != null) {
                webView.destroy();
            }
        } catch (Exception e) {
        }
    }

    protected void onAnswerFinished(boolean playing) {
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Saved so onCreateImpl can restore the start time after recreation.
            savedInstanceState.putLong("answer_start_Ts", answerStartTime);
        }
        super.onSaveInstanceState(savedInstanceState);
    }
}
