/*
 * Builds one analysis page for a graded question. It pairs a detail web view, filled through
 * template values, with a native panel showing the student's answer for some question types.
 * onCreateViewImpl reads the fragment arguments and, off trunk pages, looks up the class name and
 * teacher details. It then calls createView, which inflates the layout, binds the trunk header and
 * fills and loads the web view. Teacher remark and voice analysis clips become HTML items, are
 * downloaded into the voice directory, and are played or stopped by id through handleVoiceState. A
 * refresh receiver lives from view creation to view destruction, and audio stops on pause.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.solsabex.framework.network.NetworkManager;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.BroadcastUtils;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.base.db.model.ProgressInfo;
import com.cyvorio.wb.student.base.db.model.QuestionItem;
import com.cyvorio.wb.student.base.db.model.TaskStatus;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.database.HomeClassTable;
import com.cyvorio.wb.student.base.download.DownloadManager;
import com.cyvorio.wb.student.base.util.AppFileUtils;
import com.cyvorio.wb.student.base.util.HtmlUtils;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.analyze.audio.AudioPlayer;
import com.cyvorio.wb.student.modules.analyze.audio.DownloadCallback;
import com.cyvorio.wb.student.modules.common.question.BaseQuestionFragment;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.message.service.chat.MessageService;
import com.cyvorio.wb.student.widgets.QuestionDetailWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads these arguments: student_id, homework_title, homework_time, has_scroller,
 * question_page_type, question, question_parent, show_wrong and show_subject, plus class_id off
 * trunk pages.
 */
public class AnalyzeQuestionFragment extends BaseQuestionFragment
{
  private LinearLayout answerContainer;
  /**
   * Set from the show_wrong and show_subject arguments; show_subject defaults to false when
   * absent.
   */
  boolean showWrong, showSubject;
  private String studentId;
  protected String homeworkTitle;
  protected long homeworkTime;
  private RelativeLayout trunkContainer;
  private MessageService chatService;
  /**
   * Falls back to question when no question_parent argument is given, so bindQuestionViews can
   * always read its questionType.
   */
  private ExerciseInfo parentQuestion;
  protected String className;
  protected String teacherName;
  protected String teacherAvatar;
  private boolean hasScroller;
  /**
   * True when question_page_type is 3. Trunk pages hide the answer-sheet entry and skip the class
   * and teacher lookup in onCreateViewImpl.
   */
  private boolean isTrunkPage;
  /**
   * True when a user is logged in and student_id is empty or equals that user's id ignoring case;
   * it chooses the label on the answer panel.
   */
  private boolean isOwnAnswer;
  /**
   * Holds the value of getTotalCount() taken in onCreateViewImpl. When it equals 3,
   * bindQuestionViews hides everything in the header but the blank number.
   */
  private int displayMode;
  /**
   * Assigned in createView before bindQuestionViews runs, which uses this field to call the page's
   * addTrunk function.
   */
  QuestionDetailWebView detailWebView;

  private BroadcastReceiver refreshReceiver;
  private String classId;
  ArrayList pendingVoices;

  public AnalyzeQuestionFragment() {
    // Created once here, so the same instance is registered in onViewCreatedImpl and unregistered
    // in onDestroyViewImpl.
    refreshReceiver = new RefreshWebViewReceiver(this);
  }

  private void registerRefreshReceiver() {
    IntentFilter filter = new IntentFilter();
    // Only this action reaches refreshReceiver.
    filter.addAction("com.cyvorio.wb.student.ACTION_REFRESH_WEBVIEW_TRUNK_OPTIONS");
    BroadcastUtils.registerReceiver(this.refreshReceiver, filter);
  }

  /**
   * Renders one HTML item per clip, in list order. The element id is the clip's finished value,
   * which updateVoiceState later matches against the index it receives. Both the seconds label and
   * data-seconds use the raw total.
   */
  private String buildVoiceHtml(List<ProgressInfo> clips) {
    StringBuffer html = new StringBuffer();
    for (int i = 0; i < clips.size(); i++)
    {
      ProgressInfo clip = (ProgressInfo)clips.get(i);
      // The total is clamped to the range 1..30 and then multiplied by 10 in the item's style
      // value. For example, total 45 gives 300, total 0 gives 10, and total 12 gives 120.
      int clampedTotal = clip.total;
      if (clip.total >= 30)
        clampedTotal = 30;
      else if (clip.total <= 1)
        clampedTotal = 1;
      html.append(String.format("<div id=\"%s\" class=\"item\" style=\"clampedTotal: %spx\" data-seconds=\"%s\">\n   <i class=\"icon-bt_recording_anim_3\"></i>\n   <span>%s%s\"</span>\n</div>", new Object[] { clip.finished + "", clampedTotal * 10 + "", clip.total + "", clip.total + "", "" }));
    }
    return html.toString();
  }

  /**
   * Binds the trunk header and the answer-sheet and chat entries of the inflated page. It reads
   * parentQuestion, question, isTrunkPage, displayMode, studentId and the detailWebView field, so
   * it must run after onCreateViewImpl has set them and after createView has inflated the web
   * view.
   */
  private void bindQuestionViews(View pager, ExerciseInfo question, final QuestionDetailWebView detailWebView) {
    trunkContainer = ((RelativeLayout)pager.findViewById(R.id.rl_trunk_container));
    ImageView trunkIcon = (ImageView)pager.findViewById(R.id.selected_icon);
    TextView trunkIndex = (TextView)pager.findViewById(R.id.tv_trunk_index);
    TextView trunkCount = (TextView)pager.findViewById(R.id.tv_trunk_count);
    TextView trunkResult = (TextView)pager.findViewById(R.id.tv_trunk_result);
    View trunkPublicIcon = pager.findViewById(R.id.iv_trunk_public);
    View trunkSharedIcon = pager.findViewById(R.id.iv_trunk_shared);
    TextView trunkNumber = (TextView)pager.findViewById(R.id.tv_trunk_number);
    LinearLayout layoutAnswerSheet = (LinearLayout)pager.findViewById(R.id.layoutAnswerSheet);
    LinearLayout layoutChat = (LinearLayout)pager.findViewById(R.id.layoutChat);
    // Both entries get click listeners before their visibility is decided; later steps may hide
    // them.
    layoutAnswerSheet.setOnClickListener(new OpenAnswerSheetListener(this));
    layoutChat.setOnClickListener(new OpenChatListener(this));

    // The trunk header appears only for parent questionType 5, 6 or 7. Only 6 and 7 push the
    // question content into the page.
    if ((parentQuestion.questionType == 6) || (parentQuestion.questionType == 5) || (parentQuestion.questionType == 7)) {
      trunkContainer.setVisibility(View.VISIBLE);
      // Type 5 shows the header but does not push the child question's content into the page.
      if (parentQuestion.questionType != 5)
      {
        String randomName = this.question.questionContent;
        ImageUtils2.callJsFunction(this.detailWebView, "addTrunk", new String[] { randomName });
      }
      trunkIndex.setText("" + getQuestionIndex());
      trunkCount.setText("/" + getTotalCount());
      // Shows the blank number of this child question inside a fixed label.
      trunkNumber.setText("第" + this.question.questionNo + "空");

      // Score 0 shows the wrong badge and score 1 the half-right badge, both hiding the public and
      // shared icons. Any other score hides the badge and shows each icon according to
      // question.isPublic and question.isShared.
      int trunkResultScore = getScore();
      if (trunkResultScore == 0) {
        trunkSharedIcon.setVisibility(View.GONE);
        trunkPublicIcon.setVisibility(View.GONE);
        trunkResult.setBackgroundResource(R.drawable.wrong_small_icon);
        trunkResult.setVisibility(View.VISIBLE);
        trunkResult.setText("错误");
      } else if (trunkResultScore == 1) {
        trunkSharedIcon.setVisibility(View.GONE);
        trunkPublicIcon.setVisibility(View.GONE);
        trunkResult.setBackgroundResource(R.drawable.right_small_half_icon);
        trunkResult.setVisibility(View.VISIBLE);
        trunkResult.setText("半对");
      } else {
        trunkResult.setVisibility(View.GONE);
        if (question.isPublic)
          trunkPublicIcon.setVisibility(View.VISIBLE);
        else {
          trunkPublicIcon.setVisibility(View.GONE);
        }
        if (question.isShared)
          trunkSharedIcon.setVisibility(View.VISIBLE);
        else {
          trunkSharedIcon.setVisibility(View.GONE);
        }
      }
      if (isAnswered())
        trunkIcon.setVisibility(View.VISIBLE);
      else {
        trunkIcon.setVisibility(View.GONE);
      }
      // Trunk pages hide the answer-sheet entry, but only within this branch.
      if (isTrunkPage) {
        layoutAnswerSheet.setVisibility(View.GONE);
      }
    } else {
      trunkContainer.setVisibility(View.GONE);
    }
    // Runs after the branch above and overrides it: the result badge, icons, chat, answer sheet,
    // index and count are hidden and only the blank number is shown, even when the trunk container
    // itself is hidden.
    if (displayMode == 3) {
      trunkResult.setVisibility(View.GONE);
      trunkPublicIcon.setVisibility(View.GONE);
      trunkSharedIcon.setVisibility(View.GONE);
      layoutChat.setVisibility(View.GONE);
      layoutAnswerSheet.setVisibility(View.GONE);
      trunkIndex.setVisibility(View.GONE);
      trunkCount.setVisibility(View.GONE);
      trunkNumber.setVisibility(View.VISIBLE);
    }

    // Chat is hidden when studentId is set and differs from the current user's id. This comparison
    // is case-sensitive, unlike isOwnAnswer. userInfo must not be null whenever studentId is
    // non-empty.
    final UserItem userInfo = CommonUtils.getCurrentUser();
    if (!TextUtils.isEmpty(this.studentId)&& (!this.studentId.equals(userInfo.userId)))
      layoutChat.setVisibility(View.GONE);
  }

  /**
   * Builds the native answer panel and appends it to answerContainer. It does nothing when the
   * fragment has no activity.
   */
  private void addAnswerView(ExerciseInfo question) {
    if (getActivity() != null) {
      View answerView = View.inflate(getActivity(), R.layout.layout_dohomework_answer_analyze, null);
      TextView my_answer = (TextView)answerView.findViewById(R.id.my_answer);
      // isOwnAnswer picks between the own-answer label and the other-student label.
      my_answer.setText(isOwnAnswer ? "我的答案" : "他的答案");

      TextView mAccuracy = (TextView)answerView.findViewById(R.id.answer_accuracy);
      // A correctScore of -1 or lower means not yet graded and shows grey text. 0 shows the wrong
      // icon at 12dp square. 1 shows total followed by a percent-accuracy label; for example,
      // total 60 gives "60%正确率". Any other value shows the right icon.
      if (question.correctScore <= -1) {
        mAccuracy.setBackgroundResource(0);
        mAccuracy.setTextColor(Color.parseColor("#878787"));
        mAccuracy.setText("未批改");
      } else {
        int accuracy = question.correctScore;
        int defaultSize = DensityUtil.dip2px(getActivity(), 12.0F);
        if (accuracy == 0) {
          mAccuracy.setBackgroundResource(R.drawable.wrong_answer_icon);
          mAccuracy.setTextColor(Color.parseColor("#FFFFFF"));
          mAccuracy.setText("");
          ImageUtils2.setViewSize(mAccuracy, defaultSize, defaultSize);
        } else if (accuracy == 1) {
          mAccuracy.setBackgroundResource(0);
          mAccuracy.setTextColor(Color.parseColor("#FECE35"));
          mAccuracy.setText(question.total + "%正确率");
        } else {
          mAccuracy.setBackgroundResource(R.drawable.right_answer_icon);
          mAccuracy.setTextColor(Color.parseColor("#FFFFFF"));
          mAccuracy.setText("");
          ImageUtils2.setViewSize(mAccuracy, defaultSize, defaultSize);
        }
      }
      WebView webView = (WebView)answerView.findViewById(R.id.answer_webview);
      LinearLayout answer_panel = (LinearLayout)answerView.findViewById(R.id.answer_panel);
      // The answer is loaded as HTML, so UTF-8 is set before any content is loaded.
      webView.getSettings().setDefaultTextEncodingName("UTF-8");
      webView.setWebViewClient(new AnalyzeWebViewClient(this, webView));
      String answer = question.answer;
      // An empty or null answer hides both the panel and its web view.
      if (TextUtils.isEmpty(answer)) {
        answer_panel.setVisibility(View.GONE);
        webView.setVisibility(View.GONE);
      } else {
        answer_panel.setVisibility(View.VISIBLE);
        webView.setVisibility(View.VISIBLE);
        HtmlUtils.loadHtml(webView, answer, "");
      }
      LinearLayout imagesContaner = (LinearLayout)answerView.findViewById(R.id.answer_image_container);
      // The image list is built lazily from the answer split on "|", then cached on the question
      // so later calls reuse it. Nothing is built while answer is null. An empty answer
      // yields one empty entry, so one thumbnail is still added.
      if ((question.imageList == null) && (question.answer != null)) {
        question.imageList = new ArrayList();
        String[] pathList = question.answer.split("\\|");
        for (String path : pathList) {
          question.imageList.add(path);
        }
      }
      if ((question.imageList != null) && (question.imageList.size() > 0)){
        for (int i = 0; i < question.imageList.size(); i++) {
          String imgLocalPath = (String)question.imageList.get(i);
          ImageView imgView = new ImageView(getActivity());
          // Each thumbnail is 79dp square with a 9dp right margin. Both the preview listener and
          // ComposeImageTask receive the index i, so the order of imageList decides which image
          // each view shows and opens.
          imgView.setOnClickListener(new ImagePreviewClickListener(this, question, i));
          int size = UIUtils.dipToPx(79.0F);
          LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(size, size);
          params.rightMargin = UIUtils.dipToPx(9.0F);
          imgView.setScaleType(ImageView.ScaleType.CENTER_CROP);
          imagesContaner.addView(imgView, params);
          new ComposeImageTask(this, question, i, imgLocalPath, size, imgView).execute();
        }
      }

      // questionType 8 shows a result block. Each string in question.images becomes a
      // correct-answer row with the correct icon, and each string in question.extras becomes a
      // wrong-answer row with the arrow icon, each list in its own fixed text color. A null list
      // adds no rows.
      if (question.questionType == 8) {
        View combineSmallResult = answerView.findViewById(R.id.combine_small_result);
        combineSmallResult.setVisibility(View.VISIBLE);
        if (question.images != null) {
          ViewGroup layout = (ViewGroup)combineSmallResult.findViewById(R.id.small_correct_answer_layout);
          for (String text : (List<String>) question.images) {
            View normalAnswerView = View.inflate(getActivity(), R.layout.layout_analyze_combine_small_answer_normal, null);
            ((ImageView)normalAnswerView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.answer_correct_icon);
            TextView answerTV = (TextView)normalAnswerView.findViewById(R.id.tv_small_answer_item);
            answerTV.setText(text);
            answerTV.setTextColor(-14496385);
            layout.addView(normalAnswerView);
          }
        }
        if (question.extras != null) {
          for (String text : (List<String>) question.extras) {
            ViewGroup layout = (ViewGroup)combineSmallResult.findViewById(R.id.small_wrong_answer_layout);
            View wrongAnswerView = View.inflate(getActivity(), R.layout.layout_analyze_combine_small_answer_normal, null);
            ((ImageView)wrongAnswerView.findViewById(R.id.iv_icon)).setImageResource(R.drawable.left_arrow_icon);
            TextView answerTV = (TextView)wrongAnswerView.findViewById(R.id.tv_small_answer_item);
            answerTV.setText(text);
            answerTV.setTextColor(-625822);
            layout.addView(wrongAnswerView);
          }
        }
      }
      // createView calls this before it adds detailWebView, so the answer panel sits above the
      // detail page in answerContainer.
      answerContainer.addView(answerView);
    }
  }

  /**
   * Turns the chapters list into voice HTML and starts the clip downloads. When chapters is null
   * or empty, nothing is done and the teacherRemarkContentTemplates value is left unset.
   */
  private void loadTeacherRemarks(ExerciseInfo exerciseInfo, QuestionDetailWebView webView) {
    if ((exerciseInfo.chapters != null) && (exerciseInfo.chapters.size() > 0)) {
      String tempVoiceHtml = null;
      tempVoiceHtml = buildVoiceHtml(exerciseInfo.chapters);

      // Runs after the HTML is built; the file names it derives use each clip's position in this
      // same list.
      downloadVoices(studentId, exerciseInfo.questionId, exerciseInfo.chapters);

      webView.putTemplateValue("teacherRemarkContentTemplates",tempVoiceHtml);
    }
  }

  /**
   * Static entry point that lets other classes in the package reach the private updateVoiceState.
   */
  static void handleVoiceState(AnalyzeQuestionFragment fragment, List list, String index, String state) {
    fragment.updateVoiceState(list, index, state);
  }

  /**
   * Resolves each clip to a local file named voiceDir/studentId_questionId_i_<last segment of
   * name>. For example, student s1, question q9, index 2 and a name ending in /a.amr give
   * s1_q9_2_a.amr. An existing file stores its path in color. A missing file starts a download
   * when the network is available and otherwise sets rank to 3. No external storage sets rank to
   * 4.
   */
  private void downloadVoices(String studentId, String questionId, List<ProgressInfo> data)
  {
    if ((data != null) && (data.size() > 0)) {
      // One DownloadManager serves every clip in the loop.
      DownloadManager dm = new DownloadManager(getActivity());
      for (int i = 0; i < data.size(); i++) {
        ProgressInfo info = (ProgressInfo)data.get(i);
        if (AppFileUtils.isExternalStorageAvailable())
        {
          File voiceFile;

          // A name without "/" is used whole as the last segment.
          String[] voiceNameEntry = info.name.split("/");

          String voicePath = StorageUtils.getVoiceDir().getAbsolutePath() + StorageUtils.FILE_SEPARATOR + studentId + "_" + questionId + "_" + i + "_" + voiceNameEntry[(voiceNameEntry.length - 1)];

          voiceFile = new File(voicePath);

          if (!voiceFile.exists())
          {
            if (NetworkManager.getInstance().getNetworkStatus().isAvailable()) {
              DownloadCallback downloadCallback = new DownloadCallback(info,voicePath);
              dm.download(info.name, voicePath, downloadCallback);
            }
            else
            {
              // Offline clips are marked with rank 3 and are not retried here.
              info.rank = 3;
            }
          }
          else
          {
            info.color = voicePath;
          }
        }
        else {
          info.rank = 4;
        }
      }
    }
  }
  /**
   * @param index id of the voice clip to look up
   * @param state "true" plays the clip, any other value stops playback
   */
  private void updateVoiceState(List<ProgressInfo> pendingVoices, String index, String state) {
    // A non-numeric index throws NumberFormatException. Boolean.parseBoolean accepts "true" in any
    // letter case.
    int voiceIndex = Integer.parseInt(index);
    boolean isPlaying = Boolean.parseBoolean(state);
    // Stays null when no clip's finished equals voiceIndex; otherwise the first matching clip in
    // list order is used.
    ProgressInfo selectedInfo = null;

    for (int i = 0; i < pendingVoices.size(); i++) {
      ProgressInfo info = (ProgressInfo)pendingVoices.get(i);
      if (info.finished != voiceIndex)
        continue;
      selectedInfo = info;
      break;
    }
    // Play gets the matched clip, which may be null, together with the index. Stop ignores both.
    if (isPlaying)
    {
        AudioPlayer.getInstance(getActivity()).play(selectedInfo, voiceIndex);
    }
    else
      AudioPlayer.getInstance(getActivity()).stop();
  }

  /**
   * Works like loadTeacherRemarks but uses the rules list and fills voiceAnalyzeContentTemplates.
   */
  private void loadVoiceAnalysis(ExerciseInfo exerciseInfo, QuestionDetailWebView webView){
    String voiceAnalysisHtml;
    if ((exerciseInfo.rules != null) && (exerciseInfo.rules.size() > 0)) {
      voiceAnalysisHtml = buildVoiceHtml(exerciseInfo.rules);
      downloadVoices(studentId, exerciseInfo.questionId, exerciseInfo.rules);
      webView.putTemplateValue("voiceAnalyzeContentTemplates", voiceAnalysisHtml);
    }
  }

  /**
   * The written explanation is skipped when it is empty or is the literal text "null".
   */
  private void loadAnalyzeContent(ExerciseInfo exerciseInfo, QuestionDetailWebView webView) {
    String analyzeHtml = exerciseInfo.answerExplain;
    if ((!TextUtils.isEmpty(analyzeHtml)) && (!analyzeHtml.equals("null")))
      webView.putTemplateValue("analyzeContent", analyzeHtml);
  }

  private void loadObjectiveAnswers(ExerciseInfo exerciseInfo, QuestionDetailWebView webView) {
    // Objective rendering applies to subType 5 or 6, or questionType 0 or 1.
    if ((exerciseInfo.type == 5) || (exerciseInfo.type == 6) || (exerciseInfo.questionType == 0) || (exerciseInfo.questionType == 1)) {
      // Type 6 also fills trunkContent with the current question's content.
      if (exerciseInfo.type == 6)
        webView.putTemplateValue("trunkContent", this.question.questionContent);

      // When options are missing, four default options A to D are created and stored on the
      // question, so later calls reuse them.
      if (exerciseInfo.questions == null) {
        exerciseInfo.questions = new ArrayList();
        exerciseInfo.questions.add(new QuestionItem("A", "A"));
        exerciseInfo.questions.add(new QuestionItem("B", "B"));
        exerciseInfo.questions.add(new QuestionItem("C", "C"));
        exerciseInfo.questions.add(new QuestionItem("D", "D"));
      }
      // Each option puts its value under its optionId, or the optionId itself when the value is
      // empty; for example, option B with an empty value gives the key B mapped to B.
      for (QuestionItem item : (List<QuestionItem>) exerciseInfo.questions) {
        if (TextUtils.isEmpty(item.value))
          webView.putTemplateValue(item.optionId, item.optionId);
        else
          webView.putTemplateValue(item.optionId, item.value);
      }
      String answer = "";
      // The right answer is put as it stands, even when it is null.
      answer = exerciseInfo.rightAnswer;
      webView.putTemplateValue("rightAnswer4ObjectiveContent", answer);
    }
  }

  /**
   * Order matters here. The web view and its JS bridge must exist before bindQuestionViews, and
   * all putTemplateValue calls must precede loadHtml.
   */
  public View createView(Context context) {
    View answerView;
    // has_scroller chooses between the two page layouts; both must contain question_container.
    if (this.hasScroller)
      answerView = View.inflate(context, R.layout.layout_dohomework_detail_withscroller, null);
    else {
      answerView = View.inflate(context, R.layout.layout_dohomework_detail_withoutscroller, null);
    }

    answerContainer = ((LinearLayout)answerView.findViewById(R.id.question_container));
    // Assigned to the field before bindQuestionViews, which calls addTrunk on it.
    detailWebView = (QuestionDetailWebView)View.inflate(getActivity(), R.layout.layout_question_detail_webview, null);
    detailWebView.setPageCallback(new AnalyzeJsBridge(this));
    bindQuestionViews(answerView, this.question, detailWebView);

    // Answering is switched off and the analysis section is switched on for every page this
    // fragment builds.
    detailWebView.setAnswerMode("NO");
    detailWebView.putTemplateValue("showAnalyze", "YES");

    // questionType 9, 2 and 8 show the student's own answer view; every other type gets the
    // objective options.
    if ((this.question.questionType == 9) || (this.question.questionType == 2) || (this.question.questionType == 8)) {
      addAnswerView(this.question);
    } else {
      loadObjectiveAnswers(this.question, detailWebView);
    }
    // These three run for every question type, after the answer or option step.
    loadTeacherRemarks(this.question, detailWebView);
    loadVoiceAnalysis(this.question, detailWebView);
    loadAnalyzeContent(this.question, detailWebView);

     // Added after any native answer panel, so the detail page comes below it.
     answerContainer.addView(detailWebView);
    // Must come last: template values put after this call are not part of the loaded page.
    detailWebView.loadHtml();

    return answerView;
  }

  @Override
  public void onViewCreatedImpl(View view, Bundle savedInstanceState)
  {
    super.onViewCreatedImpl(view, savedInstanceState);
    // Registered after super has run; onDestroyViewImpl unregisters it.
    registerRefreshReceiver();
  }

  @Override
  public View onCreateViewImpl(Bundle savedInstanceState)
  {
    // Used only to work out isOwnAnswer; studentId is read again from the same key below.
    String str = getArguments().getString("student_id");
    this.homeworkTitle = getArguments().getString("homework_title");
    this.homeworkTime = getArguments().getLong("homework_time");
    this.hasScroller = getArguments().getBoolean("has_scroller");
    this.isTrunkPage = (getArguments().getInt("question_page_type") == 3);
    this.isOwnAnswer = ((CommonUtils.getCurrentUser() != null) && ((TextUtils.isEmpty(str)) || (str.equalsIgnoreCase(CommonUtils.getCurrentUser().userId))));
    // Taken before question is read from the arguments.
    this.displayMode = getTotalCount();
    this.question = (ExerciseInfo)getArguments().getSerializable("question");
    this.parentQuestion = ((ExerciseInfo)getArguments().getSerializable("question_parent"));
    this.studentId = getArguments().getString("student_id");
    this.showWrong = getArguments().getBoolean("show_wrong");
    this.showSubject = getArguments().getBoolean("show_subject", false);

    // Ensures parentQuestion is non-null before createView and bindQuestionViews read it.
    if (this.parentQuestion == null)
      this.parentQuestion = this.question;

    // The class name comes from HomeClassTable. The teacher name and avatar come from the chat
    // conversation whose chatId equals that class name, and the last match wins. With an empty
    // class_id, the chat service is not fetched and teacherName stays null.
    if (!this.isTrunkPage) {
      this.classId = getArguments().getString("class_id");
      HomeClassTable thc = ((HomeClassTable)ServiceManager.getInstance().getService(HomeClassTable.class));
      if (!TextUtils.isEmpty(classId)) {
        this.className = thc.getClassName(this.classId);
        this.chatService = ((MessageService)BaseApp.getAppContext().getSystemService("com.cyvorio.wb.student_emchatservice"));
        List conversations = this.chatService.getConversations();
        for (int i = 0; i < conversations.size(); i++) {
          TaskStatus conversation = (TaskStatus)conversations.get(i);
          if (conversation.chatId.equals(this.className)) {
            this.teacherName = conversation.name;
            this.teacherAvatar = conversation.avatarUrl;
          }
        }
      }
    }
    // Runs only after every field above is set, because createView and bindQuestionViews read
    // them.
    View rootView = createView(getActivity());
    return rootView;
  }

  @Override
  public void onPauseImpl() {
    super.onPauseImpl();
    // Stops any clip still playing when the page is paused.
    AudioPlayer.getInstance(getActivity()).stop();
  }

  @Override
  public void onDestroyViewImpl()
  {
    super.onDestroyViewImpl();
    // Pairs with the registration in onViewCreatedImpl.
    BroadcastUtils.unregisterReceiver(this.refreshReceiver);
  }

}
