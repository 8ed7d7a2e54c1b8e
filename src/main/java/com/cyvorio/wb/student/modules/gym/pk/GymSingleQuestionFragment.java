/*
 * Shows one question at a time from a group passed in the fragment arguments, in PK, analysis or
 * plain answering mode, and reports progress to a GymPkInfo listener. onCreateImpl reads the
 * question lists, mode and start index and registers an audio status listener, and
 * onViewCreatedImpl binds the views and renders the "question" argument. Rendering goes through
 * showPkQuestion, which may first show a PK status image for 600 ms, then showQuestionContent,
 * which draws the stem with showQuestion and the choices or word blanks with showOptions.
 * nextQuestion and slideOutQuestion slide both panels off screen and attach a listener to the left
 * animation, while redoQuestionIndex and questionGroup hold the shared position, and
 * insertOppoQuestion can grow the group during play.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;
import com.cyvorio.wb.student.base.services.audio.AudioPlayer;
import com.cyvorio.wb.student.base.services.audio.PlayStatusListener;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.modules.gym.widget.GymWordBlankView;
import com.cyvorio.wb.student.widgets.GymOptionView;

import java.util.List;

import pl.droidsonroids.gif.GifImageView;

/**
 * Implements OnClickListener only for the answer-sheet button, the one view given this fragment as
 * its click listener in onViewCreatedImpl.
 */
public class GymSingleQuestionFragment extends BaseUIFragment implements View.OnClickListener {

    /**
     * Questions walked by redoQuestionIndex; the list must accept inserts at an index, because
     * insertOppoQuestion adds to it and its size can grow while questions are being answered.
     */
    private List questionGroup;

    /**
     * Opponent questions read by insertOppoQuestion; may be null, in which case nothing is
     * inserted.
     */
    private List oppoQuestions;

    /**
     * Read only through getSelfQuestion, which tolerates a null list.
     */
    private List selfQuestions;

    /**
     * Index into questionGroup of the current question; starts at the REDO_QUESTION_INDEX
     * argument, or 0 when absent, and only nextQuestion advances it.
     */
    private int redoQuestionIndex;

    private int oppoIndex;

    /**
     * Compared against the PK and ANALYZE codes of AnswerMode; any other value renders the plain
     * answering flow.
     */
    private int doHomeworkMode;

    private int gymId;

    private AudioPlayer audioPlayer;

    private GymWordBlankView wordBlankView;

    private TextView hintText;

    private LinearLayout hintLayout;

    /**
     * Set true each time choice options are rendered, and cleared by slideOutQuestion,
     * submitAnswer and nextQuestion.
     */
    boolean autoAdvance = true;

    View rightPanel;

    View contentView;

    /**
     * Public and possibly null; each callback this class makes on it is null-checked, though
     * showOptions hands it to the word blank view as it is.
     */
    public GymPkInfo listener;

    private TextView indexText;

    private TextView totalText;

    private TextView tagText;

    private GifImageView resultGif;

    private View progressContainer;

    private View infoContainer;

    private View audioContainer;

    private ScrollView scrollView;

    private View answerSheetButton;

    ImageView pkStateImage;

    GifImageView audioButton;

    View bottomBar;

    ImageView tipImage;

    ProgressBar progressBar;

    private LinearLayout optionsLayout;

    private TextView titleText;

    int pendingFlag;

    int imageMode;

    private View topBar;

    private int[] pkIcons = {2130838148, 2130838149, 2130838150, 2130838151, 2130838152, 2130838153,
            2130838154};

    private int[] analysisIcons = {2130838609, 2130838611, 2130838612, 2130838613, 2130838614, 2130838615,
            2130838616, 2130838617, 2130838618, 2130838610};

    /**
     * Requires arguments to be set; absent int keys read as 0. The audioListener field is
     * initialized during construction, so it already exists when registered here, and
     * onDestroyImpl removes the same instance.
     */
    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        setTitleStyle(1);

        // The lists arrive as raw serializable lists; elements are cast to Question only when
        // read.
        questionGroup = (List) getArguments().getSerializable("question_group");
        oppoQuestions = (List) getArguments().getSerializable("question_oppo");
        selfQuestions = (List) getArguments().getSerializable("question_self");
        doHomeworkMode = getArguments().getInt("DO_HOMEWORK_MODE");
        gymId = getArguments().getInt("intent_extra_key_gym_id");
        redoQuestionIndex = getArguments().getInt("REDO_QUESTION_INDEX");

        // Looked up by a custom service name and cast to AudioPlayer, so the host must supply that
        // service for the listener registration on the next line to work.
        audioPlayer = (AudioPlayer) getSystemService("com.cyvorio.wb_audioPlayerservice");
        audioPlayer.getObserver().addPlayStatusListener(audioListener);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        View view = View.inflate(getActivity(), R.layout.fragment_gym_single_question, null);
        return view;
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);

        contentView = view.findViewById(R.id.question_pk_container);
        optionsLayout = (LinearLayout) view.findViewById(R.id.question_options);
        hintLayout = (LinearLayout) view.findViewById(R.id.question_result_anslysis);
        hintText = (TextView) view.findViewById(R.id.question_result_anslysis_content);
        topBar = view.findViewById(R.id.question_subject_bar);
        indexText = (TextView) view.findViewById(R.id.question_number);
        totalText = (TextView) view.findViewById(R.id.question_total_number);
        tagText = (TextView) view.findViewById(R.id.question_result_tag);
        titleText = (TextView) view.findViewById(R.id.question_title);
        pkStateImage = (ImageView) view.findViewById(R.id.question_pk_tip);
        tipImage = (ImageView) view.findViewById(R.id.question_image);
        audioButton = (GifImageView) view.findViewById(R.id.question_audio_play_icon);
        progressBar = (ProgressBar) view.findViewById(R.id.question_audio_play_progress);
        audioContainer = view.findViewById(R.id.question_audio_play_container);
        wordBlankView = (GymWordBlankView) view.findViewById(R.id.question_word_blank);
        rightPanel = view.findViewById(R.id.question_option_container);
        infoContainer = view.findViewById(R.id.question_result_container);
        resultGif = (GifImageView) view.findViewById(R.id.question_result_gif);
        answerSheetButton = view.findViewById(R.id.question_subject_answers_sheet);
        progressContainer = view.findViewById(R.id.question_subject_bar_progress);
        scrollView = (ScrollView) view.findViewById(R.id.question_scroll_container);
        bottomBar = view.findViewById(R.id.gym_question_bottom_bar);

        // Only this button routes clicks to onClick.
        answerSheetButton.setOnClickListener(this);

        // The first question shown comes from its own "question" argument, not from questionGroup
        // at redoQuestionIndex.
        Question question = (Question) getArguments().getSerializable("question");
        if (question != null) {
            // PK mode may delay rendering behind a status image; every other mode renders at once.
            if (doHomeworkMode == AnswerMode.PK.getCode()) {
                showPkQuestion(question);
            } else {
                showQuestionContent(question);
            }
            // Separate from the check above, so analysis mode gets the normal content plus the
            // hint and progress header.
            if (doHomeworkMode == AnswerMode.ANALYZE.getCode()) {
                showAnalysis(question);
            }
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("加载题目错误");
        }
        // Minimum height is 17% of the screen height, e.g. a 1920 px screen gives (int) 326.4 =
        // 326 px.
        contentView.setMinimumHeight((int) (UIUtils.getScreenHeight(getActivity()) * 0.17f));
    }

    // 显示小题
    private void showQuestion(final Question question) {
        // Made visible again because showPkQuestion hides it before a delayed render.
        contentView.setVisibility(View.VISIBLE);
        if (!TextUtils.isEmpty(question.title)) {
            titleText.setText(question.title);
            titleText.setVisibility(View.VISIBLE);
            titleText.setTextSize(19);
        } else {
            titleText.setVisibility(View.GONE);
        }
        // Both branches hide tipImage; with a URL the image is fetched and the result handed to an
        // ImageLoadListener built with this fragment and the URL.
        if (!TextUtils.isEmpty(question.imageUrl)) {
            imageMode = 0;
            tipImage.setVisibility(View.GONE);
            loadImage(question.imageUrl);
        } else {
            tipImage.setVisibility(View.GONE);
        }
        // 添加音频模块
        if (!TextUtils.isEmpty(question.audioUrl) && TextUtils.isEmpty(question.title)
                && TextUtils.isEmpty(question.imageUrl)) {
            audioContainer.setVisibility(View.VISIBLE);
            audioButton.setOnClickListener(new ImageClickListener(this, question));
            if (doHomeworkMode != AnswerMode.ANALYZE.getCode()) {
                playAudio(question.audioUrl);
            } else {
                progressBar.setVisibility(View.GONE);
            }
        } else {
            audioContainer.setVisibility(View.GONE);
        }
    }

    // 加载图片
    private void loadImage(String url) {
        ImageFetcher.getInstance().loadImage(url, null, new ImageLoadListener(this, url));
    }

    // 播放音频
    void playAudio(String url) {
        // The progress bar is shown before playback starts, so it is visible as soon as play is
        // requested.
        progressBar.setVisibility(View.VISIBLE);
        audioPlayer.play(url);
    }

    // 展示选项
    private void showOptions(final Question question) {
        rightPanel.setVisibility(View.VISIBLE);
        // Type "7" is the word blank form; calling equals on question.type means a null type
        // throws here.
        if (question.type.equals("7")) {
            wordBlankView.setGymID(gymId);
            wordBlankView.setVisibility(View.VISIBLE);
            optionsLayout.removeAllViews();
            optionsLayout.setVisibility(View.GONE);
            // Analysis only renders the blanks, while other modes bind them with the mode and
            // listener so they can be answered.
            if (doHomeworkMode == AnswerMode.ANALYZE.getCode()) {
                wordBlankView.renderBlanks(question);
            } else {
                wordBlankView.bind(question, doHomeworkMode, listener);
            }
        } else {
            autoAdvance = true;
            wordBlankView.setVisibility(View.GONE);
            optionsLayout.setVisibility(View.VISIBLE);
            if (question.options != null && question.options.size() > 0) {
                optionsLayout.removeAllViews();
                List<QuestionOption> options = question.options;
                for (int i = 0; i < options.size(); i++) {
                    final QuestionOption option = options.get(i);
                    final GymOptionView optionView = (GymOptionView) View.inflate(getActivity(), R.layout.item_gym_option, null);
                    BlockadePageHelper activity = (BlockadePageHelper) getUIFragmentHelper();
                    // On large screens each option gets a 50 dp minimum height.
                    if (BlockadePageHelper.isLargeScreen(getActivity())) {
                        optionView.setMinimumHeight(UIUtils.dip2px(50));
                    }
                    // Analysis marks the user's pick and, if it was wrong, ticks the right one.
                    // With answer "B" and userAnswer "C", option C gets setSelectResult(false) and
                    // option B gets showCheck; with userAnswer "B", B gets setSelectResult(true)
                    // and no check is shown.
                    if (doHomeworkMode == AnswerMode.ANALYZE.getCode()) {
                        optionView.setContent(option.key, option.content, 2130837608);
                        boolean isRight = question.answer.equals(question.userAnswer);
                        if (option.key.equals(question.userAnswer)) {
                            optionView.setSelectResult(isRight);
                        }
                        if (!isRight && option.key.equals(question.answer)) {
                            optionView.showCheck();
                        }
                    } else {
                        // Each click listener carries the option's index i, which equals its child
                        // index in optionsLayout because options are added in list order;
                        // showCorrectAnswer depends on this alignment.
                        optionView.setContent(option.key, option.content, 2130837609);
                        optionView.setOnClickListener(new OptionClickListener(this, option, question, optionView, i));
                    }

                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    // 15 dp side margins; a bottom margin is added only between options, never
                    // after the last one, 8 dp on large screens and the gym_option_margin
                    // dimension otherwise.
                    params.rightMargin = params.leftMargin = UIUtils.dip2px(15);
                    if (i != options.size() - 1) {
                        BlockadePageHelper activity2 = (BlockadePageHelper) getUIFragmentHelper();
                        if (BlockadePageHelper.isLargeScreen(getActivity())) {
                            params.bottomMargin = UIUtils.dip2px(8);
                        } else {
                            params.bottomMargin = getResources().getDimensionPixelSize(R.dimen.gym_option_margin);
                        }
                    }
                    optionsLayout.addView(optionView, params);
                }
            }
        }
    }

    // 显示结果图标
    void showResultIcon(final GymOptionView view, final boolean showCorrect, boolean pkFinished) {
        // Does nothing unless the PK has finished; the gif is moved down to the option's top
        // within its parent, which requires resultGif's layout params to be RelativeLayout params.
        if (pkFinished) {
            resultGif.setVisibility(View.VISIBLE);
            int location[] = new int[2];
            view.getLocationOnScreen(location);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) resultGif.getLayoutParams();
            layoutParams.topMargin = view.getTop();
            resultGif.setLayoutParams(layoutParams);

            // showCorrect selects between the two result images.
            if (showCorrect) {
                resultGif.setImageResource(2130837914);
            } else {
                resultGif.setImageResource(2130837913);
            }
        }
    }

    // 点击缩小
    void playPressAnimation(final GymOptionView view) {
        // Shrinks the option to 95% and back. The set's 100 ms duration applies to all four
        // animators and the grow pair is delayed 100 ms, so 0–100 ms scales 1 to 0.95 and 100–200
        // ms scales 0.95 back to 1.
        ObjectAnimator animX = ObjectAnimator.ofFloat(view, "scaleX", new float[]{1.0f, 0.95f});
        ObjectAnimator animY = ObjectAnimator.ofFloat(view, "scaleY", new float[]{1.0f, 0.95f});

        ObjectAnimator animX2 = ObjectAnimator.ofFloat(view, "scaleX", new float[]{0.95f, 1.0f});
        ObjectAnimator animY2 = ObjectAnimator.ofFloat(view, "scaleY", new float[]{0.95f, 1.0f});
        animX2.setStartDelay(100);
        animY2.setStartDelay(100);

        AnimatorSet animPress = new AnimatorSet();
        animPress.setDuration(100);
        animPress.setInterpolator(new AccelerateInterpolator());
        animPress.play(animX).with(animY).with(animX2).with(animY2);
        animPress.start();
    }

    // 显示正确答案
    void showCorrectAnswer(final Question question, final QuestionOption selected) {
        // A correct selection changes nothing; a null or wrong selection ticks the first option
        // whose key matches the answer, using the same index into optionsLayout's children as into
        // question.options.
        List<QuestionOption> options = question.options;
        if (selected == null || !selected.key.equals(question.answer)) { // 选择不正确
            for (int i = 0; i < options.size(); i++) {
                if (options.get(i).key.equals(question.answer)) { // 正确答案
                    final GymOptionView optionView = (GymOptionView) optionsLayout.getChildAt(i);
                    optionView.showCheck();
                    break;
                }
            }
        }
    }

    // 题目滑出
    public void slideOutQuestion() {
        // Content slides left and the option panel slides right by the full screen width while
        // both fade from 1 to 0 over 400 ms.
        autoAdvance = false;
        // 左侧题目栏消失
        TranslateAnimation translateAnimation = new TranslateAnimation(0, -UIUtils.getScreenWidth(getActivity()), 0, 0);
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        final AnimationSet leftOut = new AnimationSet(true);
        leftOut.addAnimation(translateAnimation);
        leftOut.addAnimation(alphaAnimation);
        leftOut.setInterpolator(new DecelerateInterpolator());
        leftOut.setDuration(400);
        contentView.startAnimation(leftOut);
        // 右侧题目栏消失
        translateAnimation = new TranslateAnimation(0, UIUtils.getScreenWidth(getActivity()), 0, 0);
        alphaAnimation = new AlphaAnimation(1, 0);
        final AnimationSet rightOut = new AnimationSet(true);
        rightOut.addAnimation(translateAnimation);
        rightOut.addAnimation(alphaAnimation);
        rightOut.setInterpolator(new DecelerateInterpolator());
        rightOut.setDuration(400);
        rightPanel.startAnimation(rightOut);

        // Only the left animation gets a listener because both run the same 400 ms; setting it
        // after startAnimation still takes effect since the animation begins on a later draw pass.
        leftOut.setAnimationListener(new SlideOutListener(this));
    }

    // 提交答案
    public void submitAnswer() {
        // For choice questions there is no selection, so "_" is recorded as the user answer, the
        // right option is ticked and correct stays false. For word blanks the view's auto-submit
        // answer is compared with the answer, e.g. answer "apple" and blank text "apple" give
        // correct = true.
        autoAdvance = false;
        QuestionOption option = new QuestionOption();
        boolean correct = false;
        Question question = (Question) questionGroup.get(redoQuestionIndex);
        if (!question.type.equals("7")) {
            option.key = "_";
            question.userAnswer = "_";
            showCorrectAnswer(question, null);
        } else {
            option.key = wordBlankView.getAutoSubmitAnswer();
            correct = question.answer.equals(option.key);
        }
        option.questionId = question.id;
        if (listener != null) {
            // The third argument tells the listener whether the question has a non-empty tip.
            listener.onAnswerSubmitted(option, correct, !TextUtils.isEmpty(question.tip));
        }
    }

    // 展示PK题目
    private void showPkQuestion(final Question question) {
        // The mode check is repeated here because refreshQuestion also calls this method in every
        // mode. Both panels are hidden first so the status image appears alone.
        if (doHomeworkMode == AnswerMode.PK.getCode()) {
            pkStateImage.setVisibility(View.VISIBLE);
            rightPanel.setVisibility(View.GONE);
            contentView.setVisibility(View.GONE);
            // 展示PK图片
            if (question.pkFinished) {
                pkStateImage.setImageResource(2130838326);
            } else if (question.ownerId != null && question.ownerId.equals(CommonUtils.getCurrentUser().userId)) {
                pkStateImage.setImageResource(2130838328);
            } else if (!TextUtils.isEmpty(question.ownerId) && !question.ownerId.equals("0")) {
                pkStateImage.setImageResource(2130838327);
            } else {
                pkStateImage.setVisibility(View.GONE);
            }
            // A visible status image defers rendering by 600 ms through DelayedRenderTask, which
            // holds the question; otherwise content is drawn immediately.
            if (pkStateImage.getVisibility() == View.VISIBLE) {
                TaskRunner.postDelayed(new DelayedRenderTask(this, question), 600);
            } else {
                showQuestionContent(question);
            }
        } else {
            pkStateImage.setVisibility(View.GONE);
            showQuestionContent(question);
        }
    }

    // 显示题目内容
    void showQuestionContent(Question question) {
        // Stem first, then options, then the listener is told the question is on screen.
        showQuestion(question);
        showOptions(question);
        if (listener != null) {
            listener.onQuestionShown(question);
        }
    }

    public Question getSelfQuestion(int index) {
        // Any index at or past the list size, or a null list, yields null.
        if (selfQuestions != null && selfQuestions.size() > index) {
            return (Question) selfQuestions.get(index);
        }
        return null;
    }

    /**
     * Puts the opponent's question right after the current one so the next nextQuestion reaches
     * it. With redoQuestionIndex 3 it lands at position 4; an out-of-range index inserts nothing
     * but still updates oppoIndex.
     */
    public void insertOppoQuestion(int index) {
        oppoIndex = index;
        if (oppoQuestions != null && oppoQuestions.size() > oppoIndex) {
            Question question = (Question) oppoQuestions.get(oppoIndex);
            questionGroup.add(redoQuestionIndex + 1, question);
        }
    }

    // 下一题
    public void nextQuestion() {
        // Audio is stopped and the result gif hidden before moving on, so neither carries into the
        // next question.
        audioPlayer.stop();
        resultGif.setVisibility(View.GONE);
        autoAdvance = false;
        redoQuestionIndex++;
        // With 5 questions and index 4, the increment gives 5, which equals the size, so the
        // listener hears the group is finished and no animation runs.
        if (redoQuestionIndex >= questionGroup.size()) {
            if (listener != null) {
                listener.onQuestionsFinished();
            }
        } else {
            // 左侧题目栏消失
            TranslateAnimation translateAnimation = new TranslateAnimation(0, -UIUtils.getScreenWidth(getActivity()), 0, 0);
            AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
            final AnimationSet leftOut = new AnimationSet(true);
            leftOut.addAnimation(translateAnimation);
            leftOut.addAnimation(alphaAnimation);
            leftOut.setInterpolator(new DecelerateInterpolator());
            leftOut.setDuration(400);
            contentView.startAnimation(leftOut);
            // 右侧题目栏消失
            translateAnimation = new TranslateAnimation(0, UIUtils.getScreenWidth(getActivity()), 0, 0);
            alphaAnimation = new AlphaAnimation(1, 0);
            final AnimationSet rightOut = new AnimationSet(true);
            rightOut.addAnimation(translateAnimation);
            rightOut.addAnimation(alphaAnimation);
            rightOut.setInterpolator(new DecelerateInterpolator());
            rightOut.setDuration(400);
            rightPanel.startAnimation(rightOut);

            leftOut.setAnimationListener(new NextSlideListener(this));
        }
    }

    /**
     * Scrolls to the top and re-renders the current index through showPkQuestion, so the PK status
     * image logic applies again.
     */
    final void refreshQuestion() {
        scrollView.scrollTo(0, 0);
        final Question question = (Question) questionGroup.get(redoQuestionIndex);
        showPkQuestion(question);
    }

    // 回顾解析
    private void showAnalysis(final Question question) {
        // The hint block appears only when a hint exists, and otherwise keeps its layout
        // visibility.
        if (!TextUtils.isEmpty(question.hint)) {
            hintLayout.setVisibility(View.VISIBLE);
            hintText.setText(question.hint);
        }
        infoContainer.setVisibility(View.VISIBLE);
        progressContainer.setVisibility(View.VISIBLE);
        // Position is shown one-based, e.g. index 0 of 10 questions reads "1" and "/10".
        indexText.setText(redoQuestionIndex + 1 + "");
        totalText.setText("/" + questionGroup.size());
        // The tag is hidden for solved questions and otherwise keeps its layout visibility.
        if (question.isSolved()) {
            tagText.setVisibility(View.GONE);
        }
    }

    // 旋转选项区域，延时后执行后续任务
    public void rotateIconDelayed(long duration) {
        // The panel turns 0 to 180 degrees over a fixed 1 s whatever duration is passed;
        // RotateTask gets the animator after duration, e.g. 1500 ms runs it 500 ms after the turn
        // ends.
        ObjectAnimator anim = ObjectAnimator.ofFloat(rightPanel, "rotation", new float[]{0, 180.0f});
        anim.setDuration(1000);
        anim.setInterpolator(new LinearInterpolator());
        anim.start();
        TaskRunner.postDelayed(new RotateTask(this, anim), duration);
    }

    public void setListener(GymPkInfo listener) {
        this.listener = listener;
    }

    @Override
    public void onClick(View v) {
        // The answer sheet is built from this fragment's own arguments and reports back through an
        // AnswerSheetListener wrapping this fragment.
        switch (v.getId()) {
            case R.id.question_subject_answers_sheet:
                GymAnswerSheetFragment answerFragment = (GymAnswerSheetFragment) GymAnswerSheetFragment.newFragment(
                        getActivity(), GymAnswerSheetFragment.class, getArguments());
                answerFragment.setListener(new AnswerSheetListener(this));
                showFragment((BaseSubFragment) answerFragment);
                break;
        }
    }

    @Override
    public void onDestroyImpl() {
        // Removing the listener here matches its registration in onCreateImpl, and stopping the
        // player ends any audio this fragment started.
        super.onDestroyImpl();

        if (audioPlayer != null) {
            audioPlayer.getObserver().removePlayStatusListener(audioListener);
            audioPlayer.stop();
        }
    }

    /**
     * Initialized during construction, before onCreateImpl registers it with the audio player.
     */
    private PlayStatusListener audioListener = new AudioListener(this);
}
