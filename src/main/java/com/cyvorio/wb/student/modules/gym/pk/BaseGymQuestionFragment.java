/*
 * Base for gym question screens. A subclass sets questions and doHomeworkMode, calls
 * setupViewPager, then initPages, which builds GymSingleQuestionFragment pages. In PK and training
 * modes the whole group goes into one page along with the opponent and self lists, and media is
 * preloaded first. Other modes get one page per question. The forwarding methods all act on the
 * pager's first page, so they depend on that single-page layout. A timer task, a handler and an
 * answer listener call back into this fragment, and onDestroyImpl stops the timer and the handler.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.cyvorio.wb.student.modules.base.SimplePagerAdapter;
import com.solsabex.framework.app.fragment.FragmentAnimation;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.resource.preload.PreloadItem;
import com.solsabex.framework.resource.preload.ResourcePreloader;
import com.solsabex.framework.security.HashUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.widgets.ForbidSlideViewPager;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;

/**
 * 健身房 题目
 */
public class BaseGymQuestionFragment extends BaseUIFragment {

    public List questions;
    /**
     * 对手信息
     */
    public List oppoQuestions;
    public List selfQuestions;
    public int gymId;
    ForbidSlideViewPager viewPager;
    /**
     * Compared with AnswerMode codes by both setupViewPager and initPages, so it must be set
     * before either is called.
     */
    public int doHomeworkMode;
    private SimplePagerAdapter pagerAdapter;
    private Timer timer;
    /**
     * After onDestroyImpl this becomes null, so getHandler returns null from then on.
     */
    Handler handler = new QuestionHandler(this);

    /**
     * Must run before initPages, because pagerAdapter is created only here and initPages sets it
     * on the pager.
     */
    public void setupViewPager(ForbidSlideViewPager viewPager) {
        this.viewPager = viewPager;
        pagerAdapter = new SimplePagerAdapter(getChildFragmentManager());
        // Only analysis mode lets the user swipe; in every other mode the pager does not scroll by
        // hand.
        if (doHomeworkMode == AnswerMode.ANALYZE.getCode()) {
            this.viewPager.setScrollable(true);
        } else {
            this.viewPager.setScrollable(false);
        }
        this.viewPager.setOffscreenPageLimit(1);
    }

    public void initPages() {
        // A null or empty list builds no pages and leaves the pager without an adapter, showing
        // the footer message instead.
        if (questions != null && questions.size() > 0) {
            List pages = new ArrayList();
            if (doHomeworkMode == AnswerMode.PK.getCode() || doHomeworkMode == AnswerMode.TRAINING.getCode()) {
                // 健身房题目资源预加载
                try {
                    // A preload failure is printed and ignored, so the page is still built.
                    preloadResources(questions);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Bundle args = new Bundle();
                // Single-page mode always starts at the first question with index 0; the page
                // receives the full group to move through.
                args.putSerializable("question", (Serializable) this.questions.get(0));
                args.putInt("DO_HOMEWORK_MODE", doHomeworkMode);
                args.putInt("intent_extra_key_gym_id", this.gymId);
                args.putInt("REDO_QUESTION_INDEX", 0);
                // This cast requires questions to be an ArrayList; any other List type throws
                // here.
                args.putSerializable("question_group", (ArrayList<Question>) this.questions);
                args.putSerializable("question_oppo", (Serializable) this.oppoQuestions);
                args.putSerializable("question_self", (Serializable) this.selfQuestions);
                GymSingleQuestionFragment singleQuestionFragment = (GymSingleQuestionFragment) GymSingleQuestionFragment.newFragment(this.getActivity(), GymSingleQuestionFragment.class, args, FragmentAnimation.ANIM_NONE);
                singleQuestionFragment.setListener(answerListener);
                pages.add(singleQuestionFragment);
            } else {
                // One page per question: for example, question i = 2 gets REDO_QUESTION_INDEX 2
                // and the same shared group.
                for (int i = 0; i < this.questions.size(); i++) {
                    Bundle args = new Bundle();
                    args.putSerializable("question", (Serializable) this.questions.get(i));
                    args.putInt("DO_HOMEWORK_MODE", doHomeworkMode);
                    args.putInt("intent_extra_key_gym_id", this.gymId);
                    args.putInt("REDO_QUESTION_INDEX", i);
                    args.putSerializable("question_group", (ArrayList<Question>) this.questions);
                    GymSingleQuestionFragment singleQuestionFragment = (GymSingleQuestionFragment) GymSingleQuestionFragment.newFragment(this.getActivity(), GymSingleQuestionFragment.class, args, FragmentAnimation.ANIM_NONE);
                    singleQuestionFragment.setListener(this.answerListener);
                    pages.add(singleQuestionFragment);
                }
            }
            pagerAdapter.setPages(pages);
            viewPager.setAdapter(pagerAdapter);
            viewPager.setOnPageChangeListener(new QuestionPageChangeListener(this));
        } else {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("题目全部答对！");
        }
    }
    public Handler getHandler() {
        return handler;
    }
    /**
     * Does nothing in this class.
     */
    public void handleMessage(Message msg) {

    }

    /**
     * Image URLs go straight to ImageFetcher. Each media URL is queued with a file path named by
     * the hash of that URL in the voice directory, so the same URL always maps to the same file.
     * The queued items are then handed to a PreloadThread.
     */
    private void preloadResources(List list) {
        List<PreloadItem> resourceList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Question question = (Question) list.get(i);
            if (!TextUtils.isEmpty(question.imageUrl)) {
                ImageFetcher.getInstance().loadImage(question.imageUrl, null, null);
            }
            if (!TextUtils.isEmpty(question.mediaUrl)) {
                String videoUrl = HashUtils.hash(question.mediaUrl);
                String videoPath = getResourcePath(videoUrl);
                resourceList.add(new PreloadItem(question.mediaUrl, videoPath, 0.0F));
            }
        }

        ResourcePreloader preloader = new ResourcePreloader();
        PreloadItem[] resourceArray = new PreloadItem[resourceList.size()];
        for (int i = 0; i < resourceArray.length; i++) {
            resourceArray[i] = resourceList.get(i);
        }
        PreloadThread preload = new PreloadThread(this, preloader, resourceArray);
        preload.start();
    }

    private String getResourcePath(String fileName) {
        return StorageUtils.getVoiceDir() + "/" + fileName;
    }

    /**
     * The Timer is reused across calls, but each call schedules another task that starts at once
     * and repeats every 1000 ms. Two calls therefore run two tasks per second.
     */
    public void startTimer() {
        if (timer == null) {
            timer = new Timer();
        }
        QuestionTimerTask timerTask = new QuestionTimerTask(this);
        timer.schedule(timerTask, 0, 1000);
    }

    /**
     * Created with the instance and shared by every page that initPages builds.
     */
    GymPkInfo answerListener = new QuestionAnswerListener(this);

    /**
     * Like the other forwarding methods below, this casts page 0 to GymSingleQuestionFragment and
     * works only once pages exist.
     */
    public void selectAnswer(int index) {
        ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).insertOppoQuestion(index);
    }

    public Question getQuestion(int index) {
        return ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).getSelfQuestion(index);
    }

    public void submitAnswer() {
        ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).nextQuestion();
    }

    /**
     * Unlike the other forwarding calls, any exception from the page is printed and swallowed
     * here.
     */
    public void submitCurrent() {
        try {
            ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).submitAnswer();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showAnswer() {
        ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).slideOutQuestion();
    }

    /**
     * Only isRight chooses the clip: a right answer plays the right sound, and every other case
     * plays the wrong one.
     */
    public void playAnswerSound(QuestionOption option, boolean isRight, boolean isTimeOut) {
        String soundPath = "music/gym/gym_answer_wrong.mp3";
        if (isRight) {
            soundPath = "music/gym/gym_answer_right.mp3";
        }
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic(soundPath, false);
    }

    public void onAllAnswered() {

    }

    public void onQuestionChanged(Question question) {
    }

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Cancelling stops every task scheduled on this timer. Nulling it lets a later startTimer
        // build a fresh Timer.
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (handler != null) {
            // Only messages with what == 1 are removed before the handler reference is dropped.
            handler.removeMessages(1);
            handler = null;
        }
    }

    public void updateTime(long nextTime) {
        ((GymSingleQuestionFragment) pagerAdapter.getItem(0)).rotateIconDelayed(nextTime);
    }

    /**
     * Changes the music stream by one step and shows the system volume UI.
     */
    private void adjustVolume(boolean isUp) {
        AudioManager audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        if (isUp) {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI);// 调高声音
        } else {
            audioManager.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI);// 调低声音
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Both volume keys are consumed here and always adjust the music stream; all other keys go
        // to the base class.
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
                adjustVolume(true);
                return true;
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                adjustVolume(false);
                return true;
            default:
                return super.onKeyDown(keyCode, event);
        }
    }

}
