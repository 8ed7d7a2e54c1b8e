/*
 * Bridges events from the question's web page to the native fragment. A page start with a favicon
 * calls the fragment listener's onActive, and hideLoadingView calls onInactive. dispatchJsEvent
 * handles four event names. dataLoadFinished collects image URLs and marks options already chosen.
 * selectedOption updates the answer, records behaviour and answer history, and saves both tables,
 * then moves on or shows feedback depending on the mode. openImage opens a preview, and loadError
 * hides the trunk and shows a footer error. Empty and unrecognised event names are ignored.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;

import com.solsabex.framework.log.Logger;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.widgets.WebPageListener;

class WebViewJsCallback implements WebPageListener {
    final DoQuestionFragment fragment;

    WebViewJsCallback(DoQuestionFragment doQuestionFragment) {
        this.fragment = doQuestionFragment;
    }

    public void onPageStarted(WebView view, String url) {
    }

    /**
     * Only this favicon variant signals the listener; onPageStarted without a favicon does
     * nothing.
     */
    public void onPageStartedWithFavicon(WebView view, String url, Bitmap favicon) {
        if (this.fragment.listener != null) {
            this.fragment.listener.onActive();
        }
    }

    /**
     * Called at the end of dataLoadFinished and loadError, and also when the srcs JSON fails to
     * parse.
     */
    private void hideLoadingView() {
        if (this.fragment.listener != null) {
            this.fragment.listener.onInactive();
        }
    }

    /**
     * Each event reads String values from params by key: srcs for dataLoadFinished, selected for
     * selectedOption, index and src for openImage, detail for loadError.
     */
    public void dispatchJsEvent(String event, Map params) {
        String intent;
        String value;
        int i;
        Intent resultIntent;
        QuestionAnswer item;
        if (!TextUtils.isEmpty(event)) {
            if (event.equals("dataLoadFinished")) {
                this.fragment.trunkContainer.setVisibility(View.VISIBLE);
                value = (String) params.get("srcs");
                // trunkItems is replaced on every load, so earlier items are dropped; if the srcs
                // JSON is malformed, the list stays empty.
                this.fragment.trunkItems = new ArrayList<>();
                try {
                    JSONArray jsonObjects = new JSONArray(value);
                    if (jsonObjects.length() != 0) {
                        for (int j = 0; j < jsonObjects.length(); j++) {
                            // Each entry must be a JSON string; any other type fails this cast
                            // with a ClassCastException, which the JSONException catch does not
                            // handle.
                            String trunkItem = (String) jsonObjects.get(j);
                            this.fragment.trunkItems.add(trunkItem);
                        }
                    }
                } catch (JSONException e) {
                    hideLoadingView();
                    e.printStackTrace();
                }
                // The raw srcs string is passed to the web view for preloading even when parsing
                // failed.
                this.fragment.detailWebView.preloadImages(value);
                // Questions without sub-items take option IDs from optionsJson one character at a
                // time; questions with sub-items use each item's optionId.
                if (this.fragment.question.questions == null || this.fragment.question.questions.size() <= 0) {
                    if (!TextUtils.isEmpty(this.fragment.question.optionsJson)) {
                        for (int j = 0; j < this.fragment.question.optionsJson.length(); j++) {
                            String optionState = String.valueOf(this.fragment.question.optionsJson.charAt(j));
                            // Each character serves as both the test and the ID. For example,
                            // optionsJson "ABCD" with imagePaths "AC" marks A and C with state 2.
                            String optionId = String.valueOf(this.fragment.question.optionsJson.charAt(j));
                            // Marking is skipped in the three error-redo modes (codes 4 to 6),
                            // whatever answer is stored.
                            if (!(this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode())) {
                                if (!TextUtils.isEmpty(this.fragment.imagePaths) && this.fragment.imagePaths.contains(optionState)) {
                                    ImageUtils2.setOptionState(this.fragment.detailWebView, optionId, 2);
                                }
                            }
                        }
                    }
                } else {
                    for (i = 0; i < this.fragment.question.questions.size(); i++) {
                        QuestionItem item2 = (QuestionItem) this.fragment.question.questions.get(i);
                        if (!(this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode() || this.fragment.doHomeworkMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode())) {
                            // contains is a substring test, so an optionId is marked if it appears
                            // anywhere in the stored answer string.
                            if (!TextUtils.isEmpty(this.fragment.imagePaths) && this.fragment.imagePaths.contains(item2.optionId)) {
                                ImageUtils2.setOptionState(this.fragment.detailWebView, item2.optionId, 2);
                            }
                        }
                    }
                }
                // In redo mode with a stored answer, the fragment rebuilds its answer view after
                // the options are marked.
                if (!TextUtils.isEmpty(this.fragment.imagePaths) && this.fragment.isRedoMode()) {
                    this.fragment.initAnswerView();
                }
                hideLoadingView();
            } else if (event.equals("selectedOption")) {
                // Here the variable named intent holds the selected option text; in loadError it
                // holds the error detail.
                intent = (String) params.get("selected");
                // The go-to-next intent is built up front but is broadcast only in the two normal
                // modes, after a 200 ms delay.
                resultIntent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");
                resultIntent.putExtra("done", true);
                char[] oContentArray;
                if (this.fragment.question.questionType == 1) {
                    // multiple choice: selecting an option again removes it
                    if (this.fragment.answerBuilder.toString().contains(intent)) {
                        // deleteCharAt removes one character at the first match, so the toggle
                        // removes exactly one character per selection.
                        this.fragment.answerBuilder.deleteCharAt(this.fragment.answerBuilder.indexOf(intent));
                    } else {
                        this.fragment.answerBuilder.append(intent);
                    }
                    // The builder keeps click order, but the stored answer is sorted; for example,
                    // builder "CA" becomes "AC", and selecting "B" then gives "ABC".
                    oContentArray = this.fragment.answerBuilder.toString().toCharArray();
                    Arrays.sort(oContentArray);
                    value = new String(oContentArray);
                    // jump_delay is set only for multiple choice and travels on the go-to-next
                    // intent if that is sent.
                    resultIntent.putExtra("jump_delay", true);
                } else {
                    // Other types take the selection as the whole answer, sorted, so "BA" becomes
                    // "AB".
                    oContentArray = intent.toCharArray();
                    Arrays.sort(oContentArray);
                    value = new String(oContentArray);
                }
                DoQuestionFragment doQuestionFragment = this.fragment;
                doQuestionFragment.imagePaths = value;
                // The existing record, looked up by homework ID and question ID, supplies the
                // behaviour and answer history that carry into the new entity.
                item = ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).findAnswer(this.fragment.question.homeworkId, this.fragment.question.questionId);
                doQuestionFragment.question.answer = value;
                QuestionAnswer entity = new QuestionAnswer(this.fragment.question.homeworkId, this.fragment.getAnswerCacheKey(), this.fragment.question.answer, this.fragment.question.questionType);
                // Behaviour is the old behaviour with this raw selection appended, so old "AB"
                // plus "C" gives "ABC"; a copy goes into the question's behaviourBuffer.
                entity.behaviour = new StringBuffer();
                if (!(item == null || TextUtils.isEmpty(item.behaviour))) {
                    entity.behaviour.append(item.behaviour);
                }
                entity.behaviour.append(intent);
                this.fragment.question.behaviourBuffer = new StringBuffer();
                this.fragment.question.behaviourBuffer.append(entity.behaviour);
                // The old history is copied over first, so question types other than 0 and 1 keep
                // it unchanged.
                if (!(item == null || TextUtils.isEmpty(item.saveAnswer))) {
                    entity.saveAnswer = item.saveAnswer;
                }
                // Question types 0 and 1 keep a comma-separated history of distinct consecutive
                // answers.
                if (this.fragment.question.questionType == 0 || this.fragment.question.questionType == 1) {
                    if (item == null || TextUtils.isEmpty(item.saveAnswer)) {
                        entity.saveAnswer.append(this.fragment.imagePaths);
                    } else {
                        // a new answer is only recorded when it differs from the last one
                        String[] optionList = item.saveAnswer.toString().split(",");
                        entity.saveAnswer = new StringBuffer();
                        // For example, history "A,AB" with new answer "AB" stays "A,AB", while new
                        // answer "C" gives "A,AB,C".
                        if (this.fragment.imagePaths.equals(optionList[optionList.length - 1])) {
                            entity.saveAnswer.append(item.saveAnswer);
                        } else {
                            entity.saveAnswer.append(item.saveAnswer).append(",").append(this.fragment.imagePaths);
                        }
                    }
                    // The question's savedAnswerBuffer mirrors the entity's history so that both
                    // saves below store the same value.
                    this.fragment.question.savedAnswerBuffer = new StringBuffer();
                    this.fragment.question.savedAnswerBuffer.append(entity.saveAnswer);
                }
                ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class)).saveOrUpdate(entity);
                ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class)).updateQuestion(this.fragment.question);
                // Normal and timed modes post the go-to-next broadcast after 200 ms. In redo mode,
                // type 0 shows feedback for the saved entity and type 1 does nothing. Other modes
                // do nothing more here.
                if (this.fragment.doHomeworkMode == AnswerMode.NORMAL.getCode() || this.fragment.doHomeworkMode == AnswerMode.NORMAL_WITH_TIMER.getCode()) {
                    TaskRunner.postDelayed(new BroadcastIntentRunnable(this, resultIntent), 200L);
                } else if (this.fragment.isRedoMode()) {
                    if (this.fragment.question.questionType == 0) {
                        this.fragment.showResultFeedback(entity);
                    } else if (this.fragment.question.questionType == 1) {
                    }
                }
            } else if (event.equals("openImage")) {
                // index arrives as a decimal string; a non-numeric value throws
                // NumberFormatException out of this handler.
                i = Integer.valueOf((String) params.get("index")).intValue();
                String src = (String) params.get("src");
                // The preview uses the trunkItems list collected by the last dataLoadFinished
                // event.
                this.fragment.showImagePreview(i, this.fragment.trunkItems);
            } else if (event.equals("loadError")) {
                // GONE hides the trunk container and frees its layout space.
                this.fragment.trunkContainer.setVisibility(View.GONE);
                intent = (String) params.get("detail");
                Logger.log("loadError detail: " + intent);
                if (!TextUtils.isEmpty(intent)) {
                    // Only imageLoadError and someOptionsDisplayNone show a footer message; any
                    // other detail is only logged.
                    if (intent.equals("imageLoadError")) {
                        ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getFooterWidget().showErrorMessage("图片获取失败");
                    } else if (intent.equals("someOptionsDisplayNone")) {
                        ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getFooterWidget().showErrorMessage("选项加载失败");
                    }
                }
                ((BlockadePageHelper) this.fragment.getUIFragmentHelper()).getFooterWidget().setOnClickListener(new EmptyClickListener(this));
                // Whatever the detail, the footer gets the do-nothing listener before loading is
                // marked finished.
                hideLoadingView();
            }
        }
    }
}
