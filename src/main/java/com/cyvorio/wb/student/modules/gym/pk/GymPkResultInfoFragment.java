/*
 * Shows a match result screen: it reads a GymPkMyInfo from the arguments, pairs its words into
 * two-card rows for a RecyclerView, and fills an experience bar from the player's old level.
 * Helper objects built with this fragment (a delayed task, an item animator, click and dismiss
 * listeners, posted tasks) call back into its package-private methods to move through the steps.
 * startRewardAnimation measures the bar's fill point and the first row's card centres before
 * removing that row, and playFlyAnimation flies coin icons between those points. showDamagedCards
 * then moves the bar to the new level, lists the damaged words, and posts a reward task when one
 * applies.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.BounceInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.bean.GymLevelInfo;
import com.cyvorio.wb.student.base.bean.GymWordItem;
import com.cyvorio.wb.student.base.bean.WordPackageInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkMyInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkRewardInfo;
import com.cyvorio.wb.student.modules.gym.widget.GymDialogBuilder;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.widget.GymWpUpdateDialog;

import java.util.ArrayList;
import java.util.List;

public class GymPkResultInfoFragment extends BaseUIFragment {

    /**
     * Wait before the first delayed task runs, so the layout is measured before anything reads
     * view positions.
     */
    private final int delayMillis = 500;
    /**
     * Steps of the result sequence kept in stage: 1 at start, 2 once rows start being removed, 3
     * once the damaged-card step is shown.
     */
    private final int stateFirst = 1;
    private final int stateSecond = 2;
    private final int stateThird = 3;
    GymPkMyInfo myInfo;
    GymLevelInfo currentLevel;
    GymService gymService;

    private ProgressBar progressBar;
    private TextView cardTitleText;
    private TextView cardSubtitleText;
    private TextView expText;
    private TextView scoreText;
    ImageView emptyImage;
    RecyclerView resultList;
    GymPkResultAdapter resultAdapter;
    /**
     * Rows of one or two GymWordItems built from pkWords; this list is handed to resultAdapter as
     * its items.
     */
    private List pkGroups = new ArrayList();
    /**
     * Rows built the same way from damagedWords; 21 damaged words give 11 rows, the last with one
     * word.
     */
    List skillGroups = new ArrayList();
    private GymPkResultItemAnimator itemAnimator;

    ImageView coinIcon1;
    ImageView coinIcon2;
    ImageView coinIcon3;
    ImageView coinIcon4;

    /**
     * Experience held before this match (totalExp minus gainedExp), used to place the bar at the
     * old level.
     */
    int expEarned;

    private Dialog resultDialog;

    /**
     * Screen point on the progress bar where the current fill ends, the target of the coin
     * flights; set only in startRewardAnimation.
     */
    private int[] barLocation;
    /**
     * Screen centres of the first row's left and right cards, measured once and then reused for
     * every later row.
     */
    private int[] leftIconLocation;
    private int[] rightIconLocation;

    /**
     * Share of gainedExp given to each row; the default is replaced in onViewCreatedImpl.
     */
    int expPerGroup = 5;
    int stage = stateFirst;

    /**
     * Turns on swipe-to-close, reads the result object from the arguments, and looks up the gym
     * service that supplies the level table.
     */
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        // With no arguments, myInfo stays null and onViewCreatedImpl fills it with sample data
        // instead.
        if (getArguments() != null) {
            myInfo = (GymPkMyInfo) getArguments().getSerializable("gym_pk_my_info");
        }
        gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_gym_pk_result_info_fragment, null);
    }

    /**
     * Binds the views, builds the rows, sets the bar to the pre-match experience and starts the
     * delayed sequence; all of this relies on myInfo being non-null by the time buildGroups runs.
     */
    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("PK详情");
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().reset();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);

        progressBar = (ProgressBar) view.findViewById(R.id.gym_pk_result_progress);
        coinIcon1 = (ImageView) view.findViewById(R.id.gym_pk_result_coin_icon_1);
        coinIcon2 = (ImageView) view.findViewById(R.id.gym_pk_result_coin_text_1);
        coinIcon3 = (ImageView) view.findViewById(R.id.gym_pk_result_coin_icon_2);
        coinIcon4 = (ImageView) view.findViewById(R.id.gym_pk_result_coin_text_2);
        cardTitleText = (TextView) view.findViewById(R.id.gym_pk_result_top_text);
        cardSubtitleText = (TextView) view.findViewById(R.id.gym_pk_result_top_text_2);
        expText = (TextView) view.findViewById(R.id.gym_pk_result_exp_text);
        scoreText = (TextView) view.findViewById(R.id.gym_pk_result_score_text);
        emptyImage = (ImageView) view.findViewById(R.id.gym_pk_result_empty_image);
        resultList = (RecyclerView) view.findViewById(R.id.gym_pk_result_info_recycler_view);
        // The item animator holds this fragment so it can call back into it as rows are removed.
        resultList.setLayoutManager(new LinearLayoutManager(getActivity()));
        itemAnimator = new GymPkResultItemAnimator(this);
        resultList.setItemAnimator(itemAnimator);
        if (myInfo == null) {
            fillTestData();
        }
        buildGroups();
        // The level list is indexed by the level number, so oldLevel must be a valid index into
        // it.
        currentLevel = gymService.getLevelList().get(myInfo.oldLevel);
        expEarned = myInfo.totalExp - myInfo.gainedExp;
        updateExpBar();
        // Guards the division below: with no pkWords there are no rows, and dividing by a size of
        // 0 would throw.
        if (myInfo.pkWords.size() == 0) {
            expPerGroup = 0;
        } else {
            // Integer division: 20 gained exp over 3 rows gives 6 per row, and the remaining 2 are
            // not handed out.
            expPerGroup = myInfo.gainedExp / pkGroups.size();
        }
        resultAdapter = new GymPkResultAdapter(this, resultList);
        resultAdapter.setItems(pkGroups);
        resultList.setAdapter(resultAdapter);
        view.findViewById(R.id.gym_pk_result_start_btn).setOnClickListener(onClickListener);
        // Starts the sequence after delayMillis; the task holds this fragment.
        TaskRunner.postDelayed(new GymPkResultDelayTask(this), delayMillis);
    }

    /**
     * True when the "question_group" argument holds at least one wrong answer that has a non-empty
     * analysis; false with no arguments, no list, or an empty list.
     */
    boolean hasUnresolvedQuestion() {
        if (getArguments() != null) {
            List<Question> questions = (List<Question>) getArguments().getSerializable("question_group");
            if (questions != null) {
                for (int i = 0; i < questions.size(); i++) {
                    if (!questions.get(i).isRight() && !TextUtils.isEmpty(questions.get(i).analysis)) {
                        return true;
                    }
                }
            }
        }

        return false;
    }

    /**
     * Forwards the same question list, under the same key, to a new GymAnalyzeFragment.
     */
    void openAnalyzeFragment() {
        Bundle args = new Bundle();
        args.putSerializable("question_group", getArguments().getSerializable("question_group"));
        showFragment((BaseSubFragment) GymAnalyzeFragment.newFragment(getActivity(), GymAnalyzeFragment.class, args));
    }

    /**
     * The bar's maximum is the current level's span; progress is experience above that level's
     * baseExp, clamped at 0. For example, with expEarned 100, baseExp 80 and levelExp 50, the bar
     * shows 20 of 50.
     */
    void updateExpBar() {
        final List<GymLevelInfo> levels = gymService.getLevelList();
        final GymLevelInfo topLevel = levels.get(levels.size() - 1);
        progressBar.setMax(currentLevel.levelExp);
        // At or above the last level in the table, the bar is shown full with the max-level label
        // instead of numbers.
        if (currentLevel.level >= topLevel.level) {
            expText.setText("已满级");
            progressBar.setProgress(progressBar.getMax());
        } else if (expEarned - currentLevel.baseExp < 0) {
            progressBar.setProgress(0);
            expText.setText("经验: 0/" + currentLevel.levelExp);
        } else {
            progressBar.setProgress(expEarned - currentLevel.baseExp);
            expText.setText("经验: " + (expEarned - currentLevel.baseExp) + "/" + currentLevel.levelExp);
        }
        // The score text shows the level number, not experience.
        scoreText.setText("" + currentLevel.level);
    }

    private View.OnClickListener onClickListener = new GymPkResultClickListener(this);

    /**
     * Third step: it posts the damage task, shows the bar at newLevel with the full post-match
     * totalExp, switches the header texts, and then decides which follow-up task to post.
     */
    final void showDamagedCards() {
        TaskRunner.postDelayed(new GymPkResultDamageTask(this), 200L);
        final GymLevelInfo topLevel = gymService.getLevelList().get(gymService.getLevelList().size() - 1);
        // Same bar rule as updateExpBar, but based on newLevel and totalExp, so the bar jumps to
        // its post-match value here.
        final GymLevelInfo curInfo = gymService.getLevelList().get(myInfo.newLevel);
        progressBar.setMax(curInfo.levelExp);
        if (myInfo.newLevel >= topLevel.level) {
            expText.setText("已满级");
            progressBar.setProgress(progressBar.getMax());
        } else {
            expText.setText("经验: " + (myInfo.totalExp - curInfo.baseExp) + "/" + curInfo.levelExp);
            progressBar.setProgress(myInfo.totalExp - curInfo.baseExp);
        }
        stage = stateThird;
        cardTitleText.setText("损坏的单词卡牌");
        cardSubtitleText.setText("答错单词强化度-1");
        // With no damaged words, the list is hidden and the empty image is shown; otherwise the
        // title flips once around X for 500 ms.
        if (myInfo.damagedWords.size() == 0) {
            resultList.setVisibility(View.GONE);
            emptyImage.setVisibility(View.VISIBLE);
        } else {
            final com.nineoldandroids.animation.ObjectAnimator animator = com.nineoldandroids.animation.ObjectAnimator.ofFloat(cardTitleText, "rotationX", new float[]{0, 360});
            animator.setDuration(500);
            animator.setInterpolator(new BounceInterpolator());
            animator.start();
        }
        // Starts empty, so a null or empty wordPackages counts as no upgrade.
        List<WordPackageInfo> data1 = new ArrayList<>();
        if (myInfo.wordPackages != null && myInfo.wordPackages.size() > 0) {
            data1 = filterUpgradable(myInfo.wordPackages);
        }
        // Upgraded packages take priority; the branch for rewardInfo is only reached when no
        // package qualifies.
        if (data1.size() > 0) {
            TaskRunner.postDelayed(new GymPkResultRewardTask(this), 200L);
        } else if (myInfo.rewardInfo != null) {
            TaskRunner.postDelayed(new BackClickListener(this), 200L);
        }
    }

    /**
     * Second step, run once per row: with no rows left it moves on to showDamagedCards; otherwise
     * it records the flight target and card centres, then removes the first row so the item
     * animator can react.
     */
    final void startRewardAnimation() {
        // This is the exit path of the row loop, reached once the adapter has run out of rows.
        if (resultAdapter.getItems().size() == 0) {
            showDamagedCards();
        } else {
            stage = stateSecond;
            barLocation = new int[2];
            progressBar.getLocationOnScreen(barLocation);
            // Fraction of the bar already filled; for example, progress 20 of max 50 on a 300 px
            // bar moves the target 120 px right of the bar's left edge.
            final float progressFraction = (float) progressBar.getProgress() / (float) progressBar.getMax();
            barLocation[0] += progressFraction * progressBar.getWidth();
            barLocation[1] += progressBar.getHeight() / 2;
            // Assumes the first visible child of the list is a LinearLayout row whose first two
            // children are the cards.
            LinearLayout root = (LinearLayout) resultList.getChildAt(0);
            View childView = root.getChildAt(0);
            if (childView != null) {
                // Measured only the first time, so later rows reuse the first row's positions.
                if (leftIconLocation == null) {
                    leftIconLocation = new int[2];
                    childView.getLocationOnScreen(leftIconLocation);
                    leftIconLocation[0] += childView.getWidth() / 2;
                    leftIconLocation[1] += childView.getHeight() / 2;
                }
            }
            // A row with a single word has no second child, so rightIconLocation stays null in
            // that case.
            childView = root.getChildAt(1);
            if (childView != null) {
                if (rightIconLocation == null) {
                    rightIconLocation = new int[2];
                    childView.getLocationOnScreen(rightIconLocation);
                    rightIconLocation[0] += childView.getWidth() / 2;
                    rightIconLocation[1] += childView.getHeight() / 2;
                }
            }
            resultAdapter.removeItem(0);
        }
    }

    /**
     * Looks up the platform's status bar height dimension; returns 0 when the resource is not
     * found.
     */
    private int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Flies coin icons from the card centres to the bar's fill point; it reads barLocation and the
     * icon locations, so startRewardAnimation must have run first.
     */
    final void playFlyAnimation() {
        resultAdapter.refreshItems();
        final int destX = barLocation[0];
        // Start and end points get the same 50 dp and status bar offsets, which turns screen
        // positions into translation values in one shared frame.
        final int destY = barLocation[1] - UIUtils.dip2px(50) - getStatusBarHeight();
        if (resultAdapter.getItems().size() > 0) {
            coinIcon1.setVisibility(View.VISIBLE);
            coinIcon2.setVisibility(View.VISIBLE);
            final int startX1 = leftIconLocation[0];
            // Each pair starts at the left card centre; the second coin starts 20 dp further right
            // and moves in 400 ms instead of 500 ms, so the two coins arrive slightly apart.
            final int startY1 = leftIconLocation[1] - UIUtils.dip2px(50) - getStatusBarHeight();

            com.nineoldandroids.animation.ObjectAnimator animator1 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon1, "translationX", new float[]{startX1, destX});
            animator1.setDuration(500);
            animator1.setInterpolator(new AccelerateInterpolator());
            animator1.start();
            com.nineoldandroids.animation.ObjectAnimator animator2 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon1, "translationY", new float[]{startY1, destY});
            animator2.setDuration(500);
            animator2.setInterpolator(new DecelerateInterpolator());
            animator2.start();
            // The fade from 1 to 0.3 plays together with the movement inside the animator set.
            com.nineoldandroids.animation.ObjectAnimator animator3 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon1, "alpha", new float[]{1f, 0.3f});
            animator3.setDuration(500);

            com.nineoldandroids.animation.ObjectAnimator animator4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon2, "translationX", new float[]{startX1 + UIUtils.dip2px(20), destX});
            animator4.setDuration(400);
            animator4.setInterpolator(new AccelerateInterpolator());
            com.nineoldandroids.animation.ObjectAnimator animator5 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon2, "translationY", new float[]{startY1, destY});
            animator5.setDuration(400);
            animator5.setInterpolator(new DecelerateInterpolator());
            com.nineoldandroids.animation.ObjectAnimator animator6 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon2, "alpha", new float[]{1f, 0.3f});
            animator6.setDuration(500);

            com.nineoldandroids.animation.AnimatorSet animatorSet1 = new com.nineoldandroids.animation.AnimatorSet();
            animatorSet1.playTogether(animator1, animator2, animator3);
            animatorSet1.start();

            com.nineoldandroids.animation.AnimatorSet animatorSet2 = new com.nineoldandroids.animation.AnimatorSet();
            animatorSet2.playTogether(animator4, animator5, animator6);
            animatorSet2.start();

            // Only the left pair's set gets this listener, so the right pair does not trigger the
            // receiver.
            animatorSet1.addListener(new ActionReceiver(this));
        }
        // The right pair flies only when the first remaining row holds two words;
        // rightIconLocation must have been measured for that case.
        if (resultAdapter.getItems().size() > 0 && ((List) resultAdapter.getItems().get(0)).size() > 1) {
            coinIcon3.setVisibility(View.VISIBLE);
            coinIcon4.setVisibility(View.VISIBLE);
            final int startX2 = rightIconLocation[0];
            final int startY2 = rightIconLocation[1] - UIUtils.dip2px(50) - getStatusBarHeight();

            com.nineoldandroids.animation.ObjectAnimator animator4 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon3, "translationX", new float[]{startX2, destX});
            animator4.setDuration(500);
            animator4.setInterpolator(new AccelerateInterpolator());
            animator4.start();
            com.nineoldandroids.animation.ObjectAnimator animator5 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon3, "translationY", new float[]{startY2, destY});
            animator5.setDuration(500);
            animator5.setInterpolator(new DecelerateInterpolator());
            animator5.start();
            com.nineoldandroids.animation.ObjectAnimator animator6 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon3, "alpha", new float[]{1f, 0.3f});
            animator6.setDuration(500);

            com.nineoldandroids.animation.ObjectAnimator animator7 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon4, "translationX", new float[]{startX2 + UIUtils.dip2px(20), destX});
            animator7.setDuration(400);
            animator7.setInterpolator(new AccelerateInterpolator());
            com.nineoldandroids.animation.ObjectAnimator animator8 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon4, "translationY", new float[]{startY2, destY});
            animator8.setDuration(400);
            animator8.setInterpolator(new DecelerateInterpolator());
            com.nineoldandroids.animation.ObjectAnimator animator9 = com.nineoldandroids.animation.ObjectAnimator.ofFloat(coinIcon4, "alpha", new float[]{1f, 0.3f});
            animator9.setDuration(500);

            com.nineoldandroids.animation.AnimatorSet animatorSet2 = new com.nineoldandroids.animation.AnimatorSet();
            animatorSet2.playTogether(animator4, animator5, animator6);
            animatorSet2.start();
            com.nineoldandroids.animation.AnimatorSet animatorSet3 = new com.nineoldandroids.animation.AnimatorSet();
            animatorSet3.playTogether(animator7, animator8, animator9);
            animatorSet3.start();
        }
    }

    // Sample data used when no PK result was passed in the arguments.
    private void fillTestData() {
        // Sample totals: 120 total and 20 gained give expEarned 100; the 5 pkWords become 3 rows.
        myInfo = new GymPkMyInfo();
        myInfo.totalExp = 120;
        myInfo.gainedExp = 20;
        myInfo.newLevel = 2;
        myInfo.oldLevel = 1;
        GymWordItem wordItem = new GymWordItem();
        wordItem.word = "monday";
        wordItem.strength = 4;
        wordItem.maxStrength = 5;
        wordItem.oldStrength = 3;
        myInfo.pkWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "interesting";
        wordItem.strength = 2;
        wordItem.maxStrength = 5;
        wordItem.oldStrength = 0;
        myInfo.pkWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "good";
        wordItem.strength = 5;
        wordItem.maxStrength = 5;
        wordItem.oldStrength = 4;
        myInfo.pkWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "bad";
        wordItem.strength = 3;
        wordItem.maxStrength = 5;
        wordItem.oldStrength = 2;
        myInfo.pkWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food";
        wordItem.strength = 4;
        wordItem.maxStrength = 5;
        wordItem.oldStrength = 3;
        wordItem.isNew = false;
        myInfo.pkWords.add(wordItem);

        wordItem = new GymWordItem();
        wordItem.word = "food12";
        wordItem.isNew = true;
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food11";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food10";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food9";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food8";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food7";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food6";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food5";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food4";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food3";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food2";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);

        wordItem = new GymWordItem();
        wordItem.word = "food2";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);

        wordItem = new GymWordItem();
        wordItem.word = "food2";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);

        wordItem = new GymWordItem();
        wordItem.word = "food2";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);

        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);
        wordItem = new GymWordItem();
        wordItem.word = "food1";
        myInfo.damagedWords.add(wordItem);
    }

    private void buildGroups() {
        // Rounds up: 5 words give 3 rows, [0,1], [2,3] and [4], with the last row holding a single
        // word.
        int size = myInfo.pkWords.size() % 2 == 0 ? myInfo.pkWords.size() / 2 : myInfo.pkWords.size() / 2 + 1;
        for (int i = 0; i < size; i++) {
            List<GymWordItem> groupList = new ArrayList<>();
            groupList.add(myInfo.pkWords.get(i * 2));
            if (myInfo.pkWords.size() > i * 2 + 1) {
                groupList.add(myInfo.pkWords.get(i * 2 + 1));
            }
            pkGroups.add(groupList);
        }

        // Same pairing for damaged words, which go into skillGroups instead of the adapter list.
        size = myInfo.damagedWords.size() % 2 == 0 ? myInfo.damagedWords.size() / 2 : myInfo.damagedWords.size() / 2 + 1;
        for (int i = 0; i < size; i++) {
            List<GymWordItem> groupList = new ArrayList<>();
            groupList.add(myInfo.damagedWords.get(i * 2));
            if (myInfo.damagedWords.size() > i * 2 + 1) {
                groupList.add(myInfo.damagedWords.get(i * 2 + 1));
            }
            skillGroups.add(groupList);
        }
    }

    /**
     * Plays the reward sound, then shows the package upgrade dialog for the given packages.
     */
    void showUpdateDialog(List<WordPackageInfo> dataSets) {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_get_skill.mp3", false);
        // Only one result dialog is kept: a dialog still showing is closed before the field is
        // replaced.
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        resultDialog = new GymWpUpdateDialog(getActivity(), dataSets);
        resultDialog.show();
        // The listener holds this fragment, so closing the dialog can continue the sequence.
        resultDialog.setOnDismissListener(new GymPkUpdateDismissListener(this));
    }

    // Keeps the packages whose rank rose to 2 or 3.
    List<WordPackageInfo> filterUpgradable(List<WordPackageInfo> allDatas) {
        List<WordPackageInfo> result = new ArrayList<>();
        for (WordPackageInfo packageInfo : allDatas) {
            // Only packages whose rank went up qualify: oldRank 1 to rank 2 is kept, rank 2 to 2
            // is dropped, and a rise to 4 is dropped.
            if (packageInfo.rank > packageInfo.oldRank) {
                if (packageInfo.rank == 2) {
                    result.add(packageInfo);
                } else if (packageInfo.rank == 3) {
                    result.add(packageInfo);
                }
            }
        }

        return result;
    }

    /**
     * Shows a single-button reward dialog with the reward's name and description, after closing
     * any result dialog still open.
     */
    void showSkillDialog(GymPkRewardInfo rewardInfo) {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_get_skill.mp3", false);
        if (resultDialog != null && resultDialog.isShowing()) {
            resultDialog.dismiss();
        }
        // Reward type 1 uses the skill icon; every other type uses the gold bag icon.
        int skillType = 1;
        if (rewardInfo.type == 1) {
            skillType = 2;
        }
        // The button has no click handler of its own; the dismiss listener set below is what
        // reacts when the dialog closes.
        resultDialog = new GymDialogBuilder().init(getActivity()).setIcon(skillType == 2 ? R.drawable.gym_skill_icon : R.drawable.gold_bag).setTitle(rewardInfo.name).setMessage(rewardInfo.description).setButton(getString(R.string.i_know), null).create();
        resultDialog.show();
        resultDialog.setOnDismissListener(new GymPkSkillDismissListener(this));
    }
}
