/*
 * Shows one homework question and collects its answer, either as photos or through a web page
 * built from the parent question's type. On view creation it registers a refresh receiver, reads
 * its arguments, restores any saved answer from QuestionAnswerTable and then builds the views. The
 * photo answer lives in imagePaths as one "|"-joined string. Each change to it is copied to
 * question.answer, saved to the answer and question tables, and followed by refreshImageList,
 * which rewrites the image table, rebuilds the thumbnails and broadcasts a go-to-next intent.
 * commitUnsavedAnswer and showResultFeedback start action 10, which onProcess posts to the redo
 * submit URL. onGet then locks the answer view and schedules the move to the next question.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.log.Logger;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.network.ApiResult;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.QuestionAnswer;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.base.db.model.SimpleItem;
import com.cyvorio.wb.student.base.database.QuestionAnswerTable;
import com.cyvorio.wb.student.base.database.QuestionImageTable;
import com.cyvorio.wb.student.base.database.QuestionTable;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.photopick.PhotoPickFragment;
import com.cyvorio.wb.student.widgets.QuestionDetailWebView;
import com.cyvorio.wb.student.widgets.dialog.CountdownAnimView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Answers one question. Question types 2, 8 and 9 get the photo-answer area, with up to four
 * images joined by "|". Every other type gets the web page, which is built from the parent
 * question's type. The joined path string is the answer itself: it is written to
 * question.answer, the answer table and the image table.
 */
public class DoQuestionFragment extends BaseQuestionFragment {

    /**
     * Used as the log tag when a redo submission fails in onGet.
     */
    private static final String TAG = DoQuestionFragment.class.getSimpleName();//fragment的标签
    /**
     * webView
     */
    QuestionDetailWebView detailWebView;
    /**
     * trunkContainer receives the web page in setupWebContent. imageContainer holds the
     * thumbnails, and its child count decides whether the add button is enabled and how many
     * photos the picker may return.
     */
    LinearLayout trunkContainer, imageContainer;
    /**
     * 添加图片的加号
     */
    View addButton;
    /**
     * 对话框
     */
    CountdownAnimView loadingDialog;
    ArrayList trunkItems;
    /**
     * 所有问题的答案 都是一个字符串图片路径
     */
    StringBuilder answerBuilder = new StringBuilder();
    /**
     * 答案是不是被锁住了
     */
    private boolean answerLocked;
    /**
     * 这个question布局的View这道问题的View
     */
    private View answerView;
    /**
     * 图片的路径
     */
    String imagePaths;
    /**
     * 科目id？
     */
    private String subjectId;
    /**
     * 这道题的父问题是什么题
     */
    private ExerciseInfo parentQuestion;

    /**
     * 大赛id？
     */
    String competitionId;
    /**
     * 习题模式,默认是正常模式
     */
    int doHomeworkMode = AnswerMode.NORMAL.getCode();

    /**
     * WebView刷新的广播接收器
     */
    private BroadcastReceiver refreshReceiver = new WebViewRefreshReceiver(this);

    /**
     * 注册刷新的广播
     */
    private void registerRefreshReceiver() {
        // Listens for a single action. onDestroyImpl unregisters the same receiver object, so each
        // registration here is paired with that call.
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
        BroadcastUtils.registerReceiver(refreshReceiver, filter);
    }


    /**
     * 加载参数 上一个页面传过来的
     */
    private void loadArguments() {
        //父问题
        parentQuestion = (ExerciseInfo) getArguments().getSerializable("question_parent");
        //如果父问题为null,那么就为本身
        parentQuestion = (parentQuestion == null) ? question : parentQuestion;
        //习题的模式
        doHomeworkMode = getArguments().getInt("DO_HOMEWORK_MODE");
        // 比赛id
        competitionId = getArguments().getString("COMPETETION_ID");
        // 科目ID
        subjectId = getArguments().getString("SUBJECT_ID");
        // A saved answer is looked up only when the question has a homework id. The key comes from
        // getAnswerCacheKey, so in redo mode the answer saved for this position is the one
        // restored.
        if (!TextUtils.isEmpty(question.homeworkId)) {
            QuestionAnswerTable questionAnswerTable = (QuestionAnswerTable) ServiceManager.getInstance()
                    .getService(QuestionAnswerTable.class);//问题答案表
            QuestionAnswer questionAnswer = questionAnswerTable.findAnswer(question.homeworkId, getAnswerCacheKey());
            if (questionAnswer != null) {//如果问题答案表中有这道题的答案
                // The restored answer becomes both imagePaths and question.answer, so
                // initRedoViews can rebuild the thumbnails and the EditText branch of
                // setupWebContent can prefill its text.
                imagePaths = questionAnswer.answer;
                question.answer = imagePaths;
                // Only questionType 1 also preloads answerBuilder; other types restore just
                // imagePaths and answer.
                if (question.questionType == 1) {
                    answerBuilder.append(imagePaths);
                }
            }
        }
    }

    /**
     * 得到缓存的key
     */
    final String getAnswerCacheKey() {
        // The key is the question id alone, or in redo mode the id with the question index
        // appended as text. For example, id "q7" at index 3 gives "q73". This lets the same
        // question hold separate answers at different redo positions.
        String cacheKey = question.questionId;
        if (isRedoMode()) {//如果是错题重做模式
            cacheKey += getQuestionIndex();
        }

        return cacheKey;
    }


    /**
     * Called from onGet after a successful submit. It switches the page out of answer mode and
     * sets answerLocked, so any later commitUnsavedAnswer returns false without resubmitting.
     */
    final void initAnswerView() {
        ImageUtils2.callJsFunction(detailWebView, "setAnswerMode", "NO");//设置回答模式为NO
        answerLocked = true;
        // Mirrors the single-mode choice made in setupWebContent, which is based on the parent
        // question's type.
        if (parentQuestion.questionType == 1) {
            ImageUtils2.callJsFunction(detailWebView, "setSingleMode", "NO");//单选模式为NO
        } else {
            ImageUtils2.callJsFunction(detailWebView, "setSingleMode", "YES");//单选模式为YES
        }
        // Photo types 2, 8 and 9 have no options on the page. All other types get their option
        // states refreshed and the right answer and analysis shown.
        if (!(question.questionType == 2 || question.questionType == 9 || question.questionType == 8)) {
            ImageUtils2.updateOptionStates(detailWebView, question);//更新选项的状态
            ImageUtils2.callJsFunction(detailWebView, "addRightAnswer4Objective", question.rightAnswer);//添加正确答案
            // Shows "无" rather than an empty analysis when there is no answerExplain.
            String analyzes = TextUtils.isEmpty(question.answerExplain) ? "无" : question.answerExplain;//解析
            ImageUtils2.callJsFunction(detailWebView, "addAnalyze", analyzes);//添加解析
        }
    }

    /**
     * 是否为错题重做模式
     */
    final boolean isRedoMode() {
        // True for any of the three error-redo modes. Only these modes change the answer cache
        // key.
        return (doHomeworkMode == AnswerMode.ERROR_REDO_HOMEWORK.getCode() ||
                doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_ALL.getCode() ||
                doHomeworkMode == AnswerMode.ERROR_REDO_ERROR_NOTE_NEW.getCode());
    }

    /**
     * 打开图片排序页面
     */
    final void openImageSortPage() {
        // Splits the joined answer back into a list and passes it to the sort page under "datas".
        // It expects imagePaths to hold at least one path.
        Bundle args = new Bundle();
        String[] items = imagePaths.split("\\|");
        ArrayList<String> options = new ArrayList<String>(items.length);
        for (String item : items) {
            options.add(item);
        }
        args.putStringArrayList("datas", options);
        ImageSortFragment imageSort = (ImageSortFragment) Fragment.instantiate(getActivity(),
                ImageSortFragment.class.getName(), args);
        imageSort.setSortCallback(new OptionsSubmitCallback(this));//设置回调

        // The sort page is shown only when the grandparent fragment is a DoHomeworkFragment.
        // Otherwise nothing opens.
        Fragment parent = getParentFragment().getParentFragment();
        if (parent != null && parent instanceof DoHomeworkFragment) {
            ((DoHomeworkFragment) parent).showFragment(imageSort);//加进这个页面
        }
    }

    /**
     * 刷新图片列表
     */
    final void refreshImageList() {
        // Deletes every image row for this homework and question, then inserts one row per path
        // with its position and uploaded set to 0. This keeps the table order the same as the
        // string order.
        QuestionImageTable imageTable = (QuestionImageTable) ServiceManager.getInstance()
                .getService(QuestionImageTable.class);//图片表
        imageTable.deleteByHomeworkAndQuestion(question.homeworkId, question.questionId);
        imageContainer.removeAllViews();//移除所有图片控件
        if (!TextUtils.isEmpty(imagePaths)) {
            String[] items = imagePaths.split("\\|");
            for (int index = 0; index < items.length; index++) {//遍历所有的图片路径
                SimpleItem si = new SimpleItem();
                si.path = items[index];//图片的路径
                si.index = index;//图片的编号
                si.uploaded = 0;
                si.questionId = question.questionId;//问题id
                si.homeworkId = question.homeworkId;
                imageTable.updateImage(si);//更新图片表
                String path = si.path;
                // Thumbnails are labelled from 1, while index starts at 0.
                View thumb = createImageThumb(path, si.index + 1);
                if (thumb != null)
                    imageContainer.addView(thumb);
            }
        }

        // The add button is disabled only at exactly four thumbnails.
        if (imageContainer.getChildCount() == 4)
            addButton.setEnabled(false);//4张图片了就关闭添加图片
        else addButton.setEnabled(true);//少于4张图片
        // done is true whenever at least one path remains, and jump_delay asks the receiver to
        // delay the move to the next question.
        Intent intent = new Intent("com.cyvorio.wb.student.ACTION_DO_HOMEWORK_GOTO_NEXT");//跳到下一个问题
        //是否有图片
        intent.putExtra("done", !TextUtils.isEmpty(imagePaths));
        intent.putExtra("jump_delay", true);//是否延迟
        BroadcastUtils.sendBroadcast(intent);
    }

    /**
     * 选择图片
     */
    final void pickPhotos() {
        // The picker's limit is 4 minus the current thumbnail count. For example, with three
        // thumbnails it may return one more photo. With four or more it is not shown; a toast
        // appears and the add button is disabled.
        PhotoPickFragment picker = (PhotoPickFragment) BaseUIFragment.newFragment(getActivity(),
                PhotoPickFragment.class, null);
        picker.setPickListener(new PhotoPickCallback(this));
        Bundle arguments = new Bundle();
        int remains = 4 - imageContainer.getChildCount();
        if (remains <= 0) {
            ToastUtils.showToast(getActivity(), "最多选择4张图片");
            addButton.setEnabled(false);
        } else {
            addButton.setEnabled(true);
            arguments.putInt("EXTRA_MAX", remains);
            arguments.putBoolean("EXTRA_MODE_SINGLE", false);
            picker.setArguments(arguments);
            showFragment(picker);
        }
    }

    /**
     * 创建图片的缩略图View
     */
    private View createImageThumb(final String path, final int index) {
        // Returns null when the fragment has no activity. The label and the click listener both
        // get the 1-based number, while the delete listener gets the path and the thumbnail view
        // itself.
        View thumb = null;
        if (getActivity() != null) {
            thumb = View.inflate(getActivity(), R.layout.layout_answer_images_thumb, null);
            ImageView thumbImage = (ImageView) thumb.findViewById(R.id.iv_thumb_image);
            ImageLoader.getInstance().loadImage(path, "", new ImageLoadCallback(this, thumbImage));
            TextView title = (TextView) thumb.findViewById(R.id.tv_thumb_title);
            title.setText(index + "");
            ImageView delete = (ImageView) thumb.findViewById(R.id.iv_thumb_delete);
            delete.setOnClickListener(new ErrorTagRemoveListener(this, path, thumb));
            thumb.setOnClickListener(new PageJumpClickListener(this, index));
            thumb.setOnLongClickListener(new QuestionLongClickListener(this));
        }

        return thumb;
    }

    /**
     * 设置Web页面的内容
     */
    private void setupWebContent(LinearLayout content) {
        // Sets up the web page's answer and single modes, fills the HTML template according to the
        // parent type, and only then calls loadHtml so that every template value is present.
        View webView = View.inflate(getActivity(), R.layout.layout_question_detail_webview, null);
        detailWebView = (QuestionDetailWebView) webView.findViewById(R.id.webview);
        detailWebView.setPageCallback(new WebViewJsCallback(this));
        //答案显示的模式
        detailWebView.setAnswerMode("YES");//回答模式为YES
        if (parentQuestion.questionType == 1)
            detailWebView.setSingleMode("NO");// 单选模式为NO
        else detailWebView.setSingleMode("YES");//单选模式为YES
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);//填充布局
        // The template is filled according to the parent's questionType. For 0 and 1 it uses the
        // question items' key/value pairs, or failing those, each character of optionsJson as both
        // key and value. For 5 and 6 it uses the items, plus the question content as
        // "trunkContent" for 6.
        if (parentQuestion.questionType == 0 || parentQuestion.questionType == 1) {
            if (question.questions != null && question.questions.size() > 0) {
                for (int index = 0; index < question.questions.size(); index++) {
                    QuestionItem item = (QuestionItem) question.questions.get(index);
                    detailWebView.putTemplateValue(item.optionId, item.value);
                }
            } else if (!TextUtils.isEmpty(question.optionsJson)) {
                // Only this fallback switches the content container to vertical.
                content.setOrientation(LinearLayout.VERTICAL);
                // Each character of optionsJson becomes both a key and its value. For example,
                // "ABCD" puts A→A, B→B, C→C and D→D.
                for (int i = 0; i < question.optionsJson.length(); i++) {
                    String key = String.valueOf(question.optionsJson.charAt(i));
                    String value = String.valueOf(question.optionsJson.charAt(i));
                    detailWebView.putTemplateValue(key, value);
                }
            }
        } else if (parentQuestion.questionType == 5 || parentQuestion.questionType == 6) {
            if (parentQuestion.questionType == 6) {
                String trunk = question.questionContent;//这道题的题目
                detailWebView.putTemplateValue("trunkContent", trunk);
            }
            // For parent types 5 and 6 the answer area is stretched to the full screen height.
            if (answerView != null)
                answerView.getLayoutParams().height = UIUtils.getScreenHeight(getActivity());
            if (question.questions != null) {
                for (int index = 0; index < question.questions.size(); index++) {
                    QuestionItem item = (QuestionItem) question.questions.get(index);
                    detailWebView.putTemplateValue(item.optionId, item.value);
                }
            }
            // Overrides the earlier choice, so parent types 5 and 6 always run in single mode.
            detailWebView.setSingleMode("YES");
        } else if (question.questionType == 3 || question.questionType == 4
                || question.questionType == 7) {
            // This branch runs only when the parent type is not 0, 1, 5 or 6 and this question's
            // type is 3, 4 or 7. The EditText is prefilled with the restored answer and is placed
            // inside the web view.
            EditText textView = new EditText(getActivity());
            textView.setHint("请输入你的答案");
            textView.setText(imagePaths);
            textView.addTextChangedListener(new AnswerTextWatcher(this));
            detailWebView.addView(textView, params);
        }
        content.addView(webView);
        detailWebView.loadHtml();
    }

    /**
     * A right answer only shows the success dialog. A wrong answer is first saved to the answer
     * and question tables and recorded as this subject's last error. In both cases action 10 is
     * then started to submit the answer.
     */
    void showResultFeedback(QuestionAnswer answer) {
        // Right means rightAnswer and answer are equal as strings, so rightAnswer must be non-null.
        boolean isRight = question.rightAnswer.equals(question.answer);
        if (isRight) {
            showResultToast(true, R.drawable.question_dialog_correct,
                    getResources().getColor(R.color.light_blue));
        } else {
            //问题答案表中更新
            ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class))
                    .saveOrUpdate(answer);
            ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class))
                    .updateQuestion(question);
            //显示结果
            showResultToast(false, R.drawable.question_dialog_wrong,
                    getResources().getColor(R.color.red));
            // A stored index of -1 means no error has been recorded yet for this subject, so both
            // the index and the url are saved. Otherwise only the url is overwritten, and only for
            // a later question. For example, with 2 stored and current index 5, the url is updated
            // and the index stays 2.
            int errorindex = AppPreferences.getInstance().readInt(
                    "LAST_ERROR_INDEX_" + subjectId);
            if (errorindex == -1) {
                AppPreferences.getInstance().saveInt(
                        "LAST_ERROR_INDEX_" + subjectId, getQuestionIndex());
                AppPreferences.getInstance().saveString(
                        "LAST_ERROR_ID_" + subjectId, question.url);
            } else {
                if (getQuestionIndex() > errorindex) {
                    AppPreferences.getInstance().saveString(
                            "LAST_ERROR_ID_" + subjectId, question.url);
                }
            }
        }
        // Action 10 is the only action onProcess handles. The page number 2 is not read there.
        loadData(10, 2);
    }

    /**
     * 添加图片路径
     */
    @SuppressWarnings("unchecked")
    void appendImagePaths(List paths) {
        // The container is looked up from the root view when it has not been set yet.
        if (imageContainer == null)
            imageContainer = (LinearLayout) getView().findViewById(R.id.ll_question_images_container);
        // New paths are appended in order. For example, "a" plus ["b","c"] gives "a|b|c", and an
        // empty start gives "b|c".
        for (int index = 0; index < paths.size(); index++) {
            String path = (String) paths.get(index);
            if (TextUtils.isEmpty(imagePaths)) imagePaths = path;
            else imagePaths += "|" + path;
        }
        // Saved under the same cache key that loadArguments reads, so the answer is restored when
        // the page is reopened.
        QuestionAnswer answer = new QuestionAnswer(question.homeworkId, getAnswerCacheKey(),
                imagePaths, question.questionType);
        question.answer = imagePaths;
        //题目表 这个表里面有题目的属性
        ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class))
                .saveOrUpdate(answer);
        ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class))
                .updateQuestion(question);
        refreshImageList();//刷新问题列表
    }

    /**
     * 显示正确和错误的字
     */
    private void showResultToast(boolean right, int action, int color) {
        // Any dialog still showing is dismissed first, so only one result dialog is visible at a
        // time. The dismiss listener receives whether the answer was right.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        loadingDialog = new CountdownAnimView(getActivity(), 0);
        loadingDialog.setCancelable(true);
        loadingDialog.setCanceledOnTouchOutside(true);
        loadingDialog.setIcon(action);
        loadingDialog.setProgressColor(color);
        //点击事件
        loadingDialog.setOnDismissListener(new RedoDismissListener(this, right));
        loadingDialog.show();
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        // The order matters: loadArguments sets parentQuestion and imagePaths, which initViews
        // reads.
        super.onViewCreatedImpl(view, savedInstanceState);
        // 注册广播
        registerRefreshReceiver();
        loadArguments();//加载参数
        initViews(view);//初始化view
    }

    /**
     * 初始化View
     *
     * @param view question_fragment布局对应的View
     */
    private void initViews(View view) {
        //问题的view
        answerView = view.findViewById(R.id.rl_question_answer_view);
        RelativeLayout header = (RelativeLayout) view.findViewById(R.id.rl_question_header_container);
        //进度
        TextView progress = (TextView) view.findViewById(R.id.tv_question_index_tips);
        TextView index = (TextView) view.findViewById(R.id.tv_question_index);
        //网页上的那个进度
        TextView process = (TextView) view.findViewById(R.id.tv_html_question_index);
        LinearLayout content = (LinearLayout) view.findViewById(R.id.ll_question_content_container);
        //重做的控件
        LinearLayout redoContent = (LinearLayout) view.findViewById(R.id.ll_question_redo_container);
        //答案表点击事件 answer sheet
        content.setOnClickListener(new AnswerSheetClickListener(this));
        //载体
        trunkContainer = (LinearLayout) view.findViewById(R.id.ll_question_trunk_container);
        // Photo types 2, 9 and 8 get the photo area with no header. Every other type gets the web
        // page.
        if (question.questionType == 2 || question.questionType == 9 || question.questionType == 8) {
            header.setVisibility(View.GONE);
            redoContent.setVisibility(View.VISIBLE);//显示重做
            initRedoViews(redoContent);//初始化重做的View
        } else {
            redoContent.setVisibility(View.GONE);
            // The header appears only for parent types 5, 6 and 7. It shows the current index and
            // total, plus the blank number when questionNo is not 0.
            if (parentQuestion.questionType == 5 || parentQuestion.questionType == 6 || parentQuestion.questionType == 7) {
                header.setVisibility(View.VISIBLE);
                //现在几道题
                progress.setText("" + getQuestionIndex());
                //总共几道题
                index.setText("/" + getTotalCount());
                if (question.questionNo != 0) {
                    process.setText("第" + question.questionNo + "空");
                }
            } else header.setVisibility(View.GONE);
            setupWebContent(trunkContainer);
        }
    }

    /**
     * 初始化重做的View
     *
     * @param view question layout里面的ll_question_redo_container
     *             对应的View
     */
    private void initRedoViews(View view) {
        // Builds the photo area. The help menu starts invisible, and the action text toggles it
        // through ToggleLayoutClickListener.
        imageContainer = (LinearLayout) view.findViewById(R.id.ll_question_images_container);
        addButton = view.findViewById(R.id.ll_question_photo_add);
        TextView action = (TextView) view.findViewById(R.id.tv_question_action);
        LinearLayout toggleLayout = (LinearLayout) view.findViewById(R.id.ll_question_toggle_menu);
        toggleLayout.setVisibility(View.INVISIBLE);
        action.setText("怎么操作");
        Drawable iv = getResources().getDrawable(R.drawable.question_bottom_down_arrow);
        // setCompoundDrawables uses the drawable's bounds, so they must be set here or the arrow
        // would not be sized.
        iv.setBounds(0, 0, iv.getMinimumWidth(), iv.getMinimumHeight());
        action.setCompoundDrawables(null, null, iv, null);
        action.setOnClickListener(new ToggleLayoutClickListener(this, toggleLayout, action));
        // Rebuilds thumbnails from the restored answer, labelled from 1.
        if (!TextUtils.isEmpty(imagePaths)) {//如果图片路径不为空
            String[] items = imagePaths.split("\\|"); //以|分割
            for (int index = 0; index < items.length; index++) {
                //thumb:缩略图
                View thumb = createImageThumb(items[index], index + 1);
                if (thumb != null) imageContainer.addView(thumb);
            }
        }
        if (imageContainer.getChildCount() == 4) addButton.setEnabled(false);//占四张图片了 不能再添加了
        else addButton.setEnabled(true);//可以添加
        addButton.setOnClickListener(new ActionClickListener(this));
        // The listener is told the page is inactive once the photo area is built.
        if (listener != null) {//如果不为null
            listener.onInactive();
        }
    }

    /**
     * 打开图片预览页面
     *
     * @param pageIndex 第几页
     */
    final void openImagePreview(int pageIndex) {
        // Opens the editable preview on the given page, passing the homework and question ids, the
        // split path list and islocal set to true.
        Bundle args = new Bundle();
        args.putString("homework_id", question.homeworkId);
        args.putString("question_id", question.questionId);
        String[] items = imagePaths.split("\\|");
        ArrayList<String> options = new ArrayList<String>();
        for (int index = 0; index < items.length; index++) {
            options.add(items[index]);
        }
        args.putStringArrayList("list", options);
        args.putInt("index", pageIndex);
        args.putBoolean("islocal", true);
        ImagePreviewEditFragment previewFragment = (ImagePreviewEditFragment) Fragment.instantiate(
                getActivity(), ImagePreviewEditFragment.class.getName(), args);
        previewFragment.setOnChangeListener(new OptionsChangeCallback(this));
        //父fragment
        Fragment parent = getParentFragment().getParentFragment();
        if (parent != null && parent instanceof DoHomeworkFragment) {
            ((DoHomeworkFragment) parent).showFragment(previewFragment);
        }
    }

    /**
     * 提交未保存的答案
     */
    public boolean commitUnsavedAnswer() {
        // Returns true only when the answer is not locked and imagePaths is non-empty. In that
        // case showResultFeedback runs, which saves the answer and starts the submission. After a
        // successful submit initAnswerView locks the answer, so later calls return false.
        if (!answerLocked) {
            // Keyed by getAnswerCacheKey, so a redo answer is kept per position.
            QuestionAnswer answer = new QuestionAnswer(question.homeworkId, getAnswerCacheKey(), imagePaths, question.questionType);
            question.answer = imagePaths;
            if (!TextUtils.isEmpty(answer.answer)) {
                showResultFeedback(answer);
                return true;
            }
        }
        return false;
    }


    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        BroadcastUtils.unregisterReceiver(refreshReceiver);
    }

    /**
     * 在这里区分图片是从哪里来的
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 161 supplies a path, taken from the returned data URI. Any other code
        // leaves path empty and logs the fail event.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            String path = "";
            if (requestCode == 160) {//拍照
            } else if (requestCode == 161) {//从本地选择一个照片的
                if (data != null && data.getData() != null)
                    path = data.getData().toString();//图片的路径
            }
            if (!TextUtils.isEmpty(path)) {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key_question_camera", "back:success");
                EventLogger.logEvent("b_do_homework", map);
                // Uses the same append-and-save steps as appendImagePaths, for a single path.
                if (TextUtils.isEmpty(imagePaths)) {
                    imagePaths = path;
                } else {
                    imagePaths = imagePaths + "|" + path;
                }
                QuestionAnswer answer = new QuestionAnswer(question.homeworkId, getAnswerCacheKey(),
                        imagePaths, question.questionType);
                question.answer = imagePaths;
                ((QuestionAnswerTable) ServiceManager.getInstance().getService(QuestionAnswerTable.class))
                        .saveOrUpdate(answer);
                ((QuestionTable) ServiceManager.getInstance().getService(QuestionTable.class))
                        .updateQuestion(question);
                refreshImageList();//刷新列表
            } else {
                Map<String, String> map = new HashMap<String, String>();
                map.put("key_question_camera", "back:fail");
                EventLogger.logEvent("b_do_homework", map);
            }
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        // has_scroller chooses which of the two layouts is inflated.
        boolean scrollbar = getArguments().getBoolean("has_scroller");//如果有滚动条
        View view = View.inflate(getActivity(), scrollbar ? R.layout.layout_user_cover_do_question_fragment :
                R.layout.layout_do_question_fragment, null);
        return view;
    }

    @Override
    public ApiResult onProcess(int action, int pageNo, Object[] params) {

        ApiRequester requester;
        // Builds a body holding homework_id and a questions array with this question's single
        // entry. Any action other than 10 returns null.
        if (action == 10) {
            String uri = ApiUrls.getRedoQuestionSubmitUrl();//可能是重做提交的链接
            List questions = new ArrayList();

            questions.add(question);
            JSONObject obj = new JSONObject();
            try {
                obj.put("homework_id", getHomeworkId() + "");
                JSONArray array = new JSONArray();
                for (int i = 0; i < questions.size(); i++) {
                    JSONObject object = new JSONObject();
                    // question.answer must be non-null here. It is set by showResultFeedback's
                    // callers before action 10 starts.
                    object.put("answer", question.answer.toString());
                    object.put("question_type", question.questionType);
                    object.put("question_id", question.questionId);
                    // Uses the same exact string match as showResultFeedback: 1 when right, 0
                    // otherwise. answer must be set before this runs.
                    int isRight = question.rightAnswer.equals(question.answer) ? 1 : 0;
                    object.put("is_right", isRight);
                    array.put(object);
                }
                obj.put("questions", array);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            requester = new ApiRequester();
            // A JSONException is only printed, and the body built so far is still posted.
            return requester.post(uri, obj.toString(), new ApiResult());
        }
        return null;
    }

    @Override
    public void onPreAction(int action, int pageNo) {
        super.onPreAction(action, pageNo);
    }

    @Override
    public void onGet(int requestId, int resultType, ApiResult bundle) {
        super.onGet(requestId, resultType, bundle);
        // On success it schedules GotoNextRunnable after 1000 ms and locks the page. It broadcasts
        // the remove-one-error action when the answer matches exactly, and saves the url as the
        // last error id. On failure it shows a toast and logs.
        if (requestId == 10) {
            if (bundle.isAvailable()) {
                TaskRunner.postDelayed(new GotoNextRunnable(this), 1000);
                initAnswerView();//初始化答案view
                if (question.rightAnswer.equals(question.answer)) {
                    Intent intent = new Intent();
                    intent.setAction("com.cyvorio.wb.student.ACTION_REMOVE_ONE_ERROR_SUCCESS");
                    BroadcastUtils.sendBroadcast(intent);
                }
                AppPreferences.getInstance().saveString(
                        "LAST_ERROR_ID_" + subjectId, question.url);
            } else {
                ToastUtils.showToast(getActivity(), "提交失败");
                Logger.e(TAG, "redo 提交失败");
            }
        }
    }

    @Override
    public void onFail(int action, int pageNo, ApiResult result) {
        super.onFail(action, pageNo, result);
    }

}
