/*
 * Base fragment that renders a list of questions in a HybirdWebListView. initWebView binds a
 * QuestionTitleAdapter that holds the question items, loads the list HTML template from the
 * template directory or from app assets, and attaches the page client. setQuestions hands items to
 * the adapter only after setDataReady has been called; until then it reposts the list through a
 * QuestionListRunnable at 200 ms intervals, up to a limit. Page callbacks come in through
 * onCallMethod and go to hook methods with empty bodies here: onGetMore, onOpenQuestion,
 * onDeleteQuestion and onQuestionsLoaded. The page's stopPlay JavaScript is called on pause, when
 * the state turns false, and on destroy.
 */
package com.cyvorio.wb.student.modules.homework;

import android.os.Build;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.webkit.WebViewClient;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.widget.DataAdapter;
import com.solsabex.framework.app.widget.HybirdWebListView;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.HtmlTemplate;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;

import java.io.File;
import java.io.InputStream;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

/**
 * 显示试题的基类
 */
public abstract class BaseWebViewQuestionListFragment extends BaseUIFragment {

    /**
     * Base URL for relative links in the template; it is static, so all instances share it, and
     * initWebView points it at the template directory's assets folder or back at the asset root.
     */
    private static String assetBaseUrl = "file:///android_asset/";
    /**
     * Counts setQuestions calls made while data is not ready; a call that finds data ready resets
     * it to 0.
     */
    private int retryCount = 0;
    /**
     * Formatted template text, read on the first initWebView and reused afterwards while
     * non-empty.
     */
    private String htmlTemplate;
    private HybirdWebListView webView;
    private WebViewClient webViewClient = new QuestionWebViewClient(this);
    private DataAdapter adapter;
    /**
     * False until setDataReady is called; clearDataReady sets it back to false.
     */
    private boolean dataReady;

    /**
     * 设置试题列表
     */
    public void setQuestions(List questionlist) {
        Logger.debug("BaseWebViewQuestionListFragment", "setQuestionsList");
        if (!dataReady) {
            retryCount++;
            // With a limit of 20, the first 20 unready calls each post a runnable 200 ms later,
            // and the 21st shows the error instead of posting.
            if (retryCount > 20) {
                ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("获取数据失败");
            } else {
                TaskRunner.postDelayed(new QuestionListRunnable(this, questionlist), 200L);
            }
        } else {
            retryCount = 0;
            // The adapter is null before initWebView and after onDestroyImpl, so items passed in
            // then are dropped.
            if (adapter != null) {
                adapter.setItems(questionlist);
            }
        }
    }

    /**
     * 获取试题列表
     */
    public List getQuestions() {
        if (adapter != null) {
            return adapter.getItems();
        }
        // Null before initWebView or after destroy; indexOfQuestion and findQuestionById iterate
        // this result directly, so they need a live adapter.
        return null;
    }

    /**
     * 追加试题列表
     */
    public void appendQuestions(List questions) {
        if (adapter != null) {
            adapter.addItems(questions);
        }
    }

    protected void onOpenQuestion(int index, String id) {

    }

    /**
     * 生成单道试题的HTML
     */
    public String buildQuestionHtml(int index, ExerciseInfo question) {
        StringBuffer html = new StringBuffer();
        // With sub-options, data-answer-id holds the options' subtitles joined by commas, e.g.
        // subtitles a1 and a2 give "a1,a2" once the substring cuts the trailing comma; without
        // options it holds the question's own subtitle.
        if (question.options != null && question.options.size() > 0) {
            StringBuffer answers = new StringBuffer();
            for (int i = 0; i < question.options.size(); i++) {
                answers.append(((ExerciseInfo) question.options.get(i)).subtitle).append(",");
            }
            html.append("<li id=\"q_"+question.id+"\"  data-question-id=\"" + question
                    .id + "\"" + "data-answer-id=\""
                        + answers.toString().substring(0, answers.length() - 1) + "\" class=\"quesli question\">" +
                        "<span class=\"delete\"></span>");
        } else {
            html.append("<li id=\"q_"+question.id+"\"  data-question-id=\"" + question.id + "\"" + " data-answer-id=\""
                    + question.subtitle + "\" class=\"quesli question\">" +
                    "<span class=\"delete\"></span>");
        }
        // The content div carries the question id as a class, matching the li's id, so page code
        // can find either by id.
        html.append("<div class=\"content q_"+question.id+"\">");
        html.append(question.questionContent);
        html.append("</div>");
        html.append("<span class=\"delete\" data-question-id=\"" + question.id + "\"></span>");
        html.append("</li>");
        Logger.debug("getQuestionHtml.." + html.toString());
        // &nbsp; entities become plain spaces before formatting.
        return HtmlTemplate.formatHtml(html.toString().replaceAll("&nbsp;", " "));
    }

    public void clearDataReady() {
        dataReady = false;
    }

    /**
     * Linear search by id that returns the position of the first match or -1; id must be non-null
     * because equals is called on it.
     */
    public int indexOfQuestion(String id) {
        List questionlist = getQuestions();
        for (int i = 0; i < questionlist.size(); i++) {
            if (id.equals(((ExerciseInfo) questionlist.get(i)).id)) {
                return i;
            }
        }

        return -1;
    }

    /**
     * Same search as indexOfQuestion but returns the item itself, or null when no id matches.
     */
    public ExerciseInfo findQuestionById(String quesId) {
        List questions = getQuestions();
        for (int i = 0; i < questions.size(); i++ ) {
            ExerciseInfo question = (ExerciseInfo) questions.get(i);
            if (quesId.equals(question.id)) {
                return question;
            }
        }
        return null;
    }

    public void setDataReady() {
        dataReady = true;
    }

    public void removeQuestion(ExerciseInfo question) {
        if (adapter != null) {
            adapter.removeItem(question);
        }
    }

    public void addQuestion(ExerciseInfo question) {
        // Unlike the other adapter calls, this one has no null check, so it may run only between
        // initWebView and onDestroyImpl.
        adapter.addItem(question);
        adapter.notifyRowsChecked();
    }

    @Override
    public void onStateChanged(boolean state) {
        super.onStateChanged(state);
        // Only a false state calls stopPlay in the page's JavaScript; a true state adds nothing
        // beyond the base handling.
        if (!state && webView != null) {
            ImageUtils2.callJsFunction(webView, "stopPlay");
        }
    }
    
    @Override
	public void onPauseImpl() {
		super.onPauseImpl();
		if (webView != null) {
			ImageUtils2.callJsFunction(webView, "stopPlay");
		}
	}
	
	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();
		if (adapter != null) {
            // Clearing the adapter turns later setQuestions, appendQuestions and removeQuestion
            // calls into no-ops.
            adapter = null;
        }
        if (webView != null) {
        	// stopPlay is called before destroy, while the WebView can still run JavaScript.
        	ImageUtils2.callJsFunction(webView, "stopPlay");
            webView.destroy();
        }
	}

    /**
     * 打开试题，子类实现.
     *
     * @param index 下标
     * @param question 试题
     */
    public void openQuestion(int index, String question) {
        // Forwards to the onOpenQuestion hook, which subclasses override; the base hook does
        // nothing.
        onOpenQuestion(index, question);
    }

    public void onDeleteQuestion(int index, String questionId, String answerId) {
    }

    /**
     * 初始化WEB容器
     */
    public void initWebView(HybirdWebListView webview) {
        // Must run before the list methods above, since it creates the adapter they all use.
        webView = webview;
        adapter = new QuestionTitleAdapter(this, getActivity());
        webView.setAdapter(adapter);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.clearCache(true);
        webView.clearHistory();
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.getSettings().setAppCacheEnabled(false);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.getSettings().setAllowFileAccess(true);
        webView.getSettings().setLoadsImagesAutomatically(true);
        webView.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webView.setOnLongClickListener(new QuestionListLongClickListener(this));
        webView.setLongClickable(false);
        webView.setHapticFeedbackEnabled(false);
        // On KitKat (API 19) and later images load automatically; on older versions this turns
        // automatic image loading off, overriding the true set a few lines earlier.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        try {
            // The template is read only while htmlTemplate is empty, so a second call on the same
            // instance reuses it; assetBaseUrl then keeps whatever value the last load by any
            // instance set.
            if (TextUtils.isEmpty(htmlTemplate)) {
                HtmlTemplate template = new HtmlTemplate();
                File file = new File(template.getFilePath("jens_listview.html"));
                byte buff[];
                // A template file in the template directory takes priority over the bundled asset,
                // and the base URL follows it so relative resources resolve beside that file.
                if (file.exists()) {
                    buff = AppFileUtils.readFileBytes(file.getAbsolutePath());
                    assetBaseUrl = "file://" + StorageUtils.getTemplateDir().getAbsolutePath()
                            + File.separator + "assets/";
                } else {
                    // try-with-resources closes the asset stream even when reading fails.
                    try (InputStream in = getActivity().getResources().getAssets().open("jens_listview.html")) {
                        buff = AppFileUtils.readStream(in);
                    }
                    assetBaseUrl = "file:///android_asset/";
                }
                htmlTemplate = new String(buff);
                htmlTemplate = HtmlTemplate.formatHtml(htmlTemplate);
            }
        } catch (Exception e) {
            e.printStackTrace();
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("获取数据失败");
            return;
        }
        webView.loadDataWithBaseURL(assetBaseUrl, htmlTemplate, "text/html", "UTF-8", null);
        webView.setWebViewClient(webViewClient);
    }

    /**
     * 处理Html回调
     */
    public void onCallMethod(String method, BasicNameValuePair... params) {
        Logger.debug("onCallMethod..", method);
        // Parameters are positional: onOpenQuestion expects the index then the question id, and
        // onDeleteQuestion expects the index, question id and answer id. A non-numeric index
        // throws NumberFormatException, and unknown method names are ignored.
        if ("getMore".equals(method)) {
            onGetMore();
        }  else if ("onOpenQuestion".equals(method)) {
            String indexText = params[0].getValue();
            String questionId = params[1].getValue();
            int index = Integer.parseInt(indexText);
            openQuestion(index, questionId);
        } else if ("onDeleteQuestion".equals(method)) {
            String indexText = params[0].getValue();
            String questionId = params[1].getValue();
            String answerId = params[2].getValue();
            int index = Integer.parseInt(indexText);
            onDeleteQuestion(index, questionId, answerId);
        } else if ("loadMoreFinish".equals(method)) {
            onQuestionsLoaded();
        }
    }

    /**
     * Hooks for the getMore and loadMoreFinish page callbacks; they do nothing here, and
     * subclasses override them.
     */
    public void onGetMore() {
    }

    public void onQuestionsLoaded() {
    }
}
