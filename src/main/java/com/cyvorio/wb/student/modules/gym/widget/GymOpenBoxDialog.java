/*
 * Runs the reward box dialog. The constructor turns word packages, diamonds and coins into a stack
 * of awards. onCreate binds the views, shows the closed box image and slides the box in from
 * below. Each openNextAward call pops one award and reports its type to the listener. It then
 * shows the open box and animates the award up out of it, and it dismisses the dialog once the
 * stack is empty. The back key is consumed, so back presses never close it.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.base.bean.GymAwardInfo;
import com.cyvorio.wb.student.base.bean.WpListItem;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.widgets.GymWpView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.Stack;

/**
 * 开宝箱奖励对话框
 */
public class GymOpenBoxDialog extends Dialog {


    @Bind(R.id.bg_open_box)
    RelativeLayout mOpenBg;
    @Bind(R.id.iv_box_bg)
    ImageView mBoxType;
    @Bind(R.id.iv_award)
    ImageView mAwardIconView;
    @Bind(R.id.tv_award_num)
    TextView mNumView;
    @Bind(R.id.tv_award_desc)
    TextView mDescView;
    @Bind(R.id.tv_word_num)
    TextView mWordNum;
    @Bind(R.id.snow_fall)
    SnowFall mSnow;
    @Bind(R.id.rl_award)
    RelativeLayout mAwardLayout;
    @Bind(R.id.iv_light)
    ImageView ivLight;
    @Bind(R.id.gym_wp_view)
    GymWpView gymWpView;
    @Bind(R.id.rl_award_pakage)
    RelativeLayout mPackageLayout;
    @Bind(R.id.tv_info_word)
    TextView mWordView;
    @Bind(R.id.iv_wp)
    ImageView ivAward;
    @Bind(R.id.tv_wp_title)
    TextView tvWpTitle;
    @Bind(R.id.tv_wp_content)
    TextView tvWpContent;
    @Bind(R.id.tv_wp_content_two)
    TextView tvContentTwo;
    @Bind(R.id.ll_wp_content)
    LinearLayout llWpContent;

    /**
     * Holds AwardItem objects. Because coin is pushed last and diamond before it, pops give coin,
     * then diamond, then the word packages in their list order.
     */
    Stack pendingAwards = new Stack();
    /**
     * Cleared by the first openNextAward call that has an award to show.
     */
    boolean isFirstBox = true;


    /**
     * Star images for the falling effect, set on SnowFall in onCreate and again in showWordReward.
     */
    private int snowResIds[] = {R.drawable.yellowstar3,
            R.drawable.yellowstar4, R.drawable.yellowstar5,
            R.drawable.yellowstar12, R.drawable.yellowstar13,
            R.drawable.yellowstar14, R.drawable.yellowstar15,
            R.drawable.yellowstar16, R.drawable.yellowstar17};

    int[] animFrameIds = {R.drawable.aha_pic0,R.drawable.aha_pic1,R.drawable.aha_pic2,R.drawable.aha_pic3,R.drawable.aha_pic4,R.drawable.aha_pic5,R.drawable.aha_pic6};

    View.OnClickListener clickListener = new OpenBoxClickListener(this);
    GymBoxInfo boxData;
    private GymBoxActionListener openListener;

    /**
     * rewardInfo must not be null. The award types are 2 for word packages, 1 for diamonds ("钻石")
     * and 0 for coins ("金币"); only word packages carry a WpListItem.
     */
    public GymOpenBoxDialog(Context context, GymBoxInfo boxInfo, GymAwardInfo rewardInfo, GymBoxActionListener listener) {
        super(context, R.style.transparent_dialog);

        if (rewardInfo.wpList != null) {
            // Iterates backwards so the first list entry is pushed last of the packages and popped
            // first of them.
            for (int i = rewardInfo.wpList.size() - 1; i >= 0; i--) {
                WpListItem wpItem = (WpListItem) rewardInfo.wpList.get(i);
                String name = wpItem.desc;
                pendingAwards.add(new AwardItem(this, 2, wpItem.iconUrl, R.drawable.gold_bag, wpItem.title, name, wpItem.wordCount + "", wpItem));
            }
        }

        // A zero or negative count adds no award, so a reward of only coins yields a single item.
        if (rewardInfo.diamond > 0) {
            pendingAwards.add(new AwardItem(this, 1, null, R.drawable.ico_dialog_diamond,
                    "钻石", "", "+" + rewardInfo.diamond));
        }

        if (rewardInfo.coin > 0) {
            pendingAwards.add(new AwardItem(this, 0, null, R.drawable.ico_dialog_coin,
                    "金币", "", "+" + rewardInfo.coin));
        }

        boxData = boxInfo;

        // Touches outside the dialog do not close it; the award sequence has to run to the end.
        setCanceledOnTouchOutside(false);
        openListener = listener;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_open_box);
        ButterKnife.bind(this);
        // Kept hidden until startLightRotation makes it visible.
        ivLight.setVisibility(View.INVISIBLE);

        mSnow.setmSnowRes(snowResIds);
        mBoxType.setImageResource(0);
        mBoxType.setImageResource(GymLevelHelper.getBoxImage(boxData.type));
        llWpContent.setVisibility(View.INVISIBLE);
        tvContentTwo.setVisibility(View.GONE);
        adjustLayoutForScreen();
        startBoxEntrance();
    }

    // 小屏幕时调整宝箱底部边距
    private void adjustLayoutForScreen() {
        WindowManager wm = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        int screenHeight = wm.getDefaultDisplay().getHeight(); // 屏幕高度
        // getHeight is in pixels, so a 854-pixel-tall display gets a 120-pixel bottom margin under
        // the box; taller screens keep the layout value.
        if (screenHeight < 900) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBoxType.getLayoutParams();
            layoutParams.setMargins(0, 0, 0, 120);
            mBoxType.setLayoutParams(layoutParams);
        }
    }

    /**
     * Places the count text for each box type, in pixels, starting from top 50 and right 30. For
     * example, type 4 gives top 64 and right 58, type 2 gives top 50 and right 40, and any type
     * outside 1 to 6 gives 0 and 0.
     */
    private void adjustNumMargin(int type) {
        int top = 50;
        int right = 30;
        switch (type) {
            case 1:
                top = 36;
                break;
            case 2:
                right = 40;
                break;
            case 3:
                right = 50;
                break;
            case 4:
                top = 64;
                right = 58;
                break;
            case 5:
                top = 46;
                break;
            case 6:
                top = 36;
                break;
            default:
                top = 0;
                right = 0;
                break;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mNumView.getLayoutParams();
        layoutParams.setMargins(0, top, right, 0);
        mNumView.setLayoutParams(layoutParams);
    }

    /**
     * Slides the box up from 1000 pixels below its place over 400 ms, speeding up as it goes; the
     * listener added afterwards still receives the animation's events.
     */
    private void startBoxEntrance() {
        TranslateAnimation entranceAnimator = new TranslateAnimation(0,
                0,
                1000,
                0);
        entranceAnimator.setDuration(400);
        entranceAnimator.setInterpolator(new AccelerateInterpolator());
        mBoxType.startAnimation(entranceAnimator);
        entranceAnimator.setAnimationListener(new BoxEntranceAnimationListener(this));
    }

    /**
     * Each call shows one award, and a call with nothing left closes the dialog. The listener
     * hears the type before any view changes. Word packages show the package layout and their word
     * details, while coins and diamonds show their icon, description and count.
     */
    final void openNextAward() {
        llWpContent.setVisibility(View.INVISIBLE);
        if (pendingAwards.size() == 0) {
            dismiss();
            return;
        }

        isFirstBox = false;
        AwardItem item = (AwardItem) pendingAwards.pop();
        openListener.onItemSelected(item.type);
        adjustNumMargin(boxData.type);
        mBoxType.setImageResource(0);
        mBoxType.setImageResource(GymLevelHelper.getOpenBoxImage(boxData.type));
        if (item.type == 2) {
            mPackageLayout.setVisibility(View.VISIBLE);
            mAwardIconView.setVisibility(View.GONE);
            mDescView.setVisibility(View.GONE);
            gymWpView.setData(item.wpItem);
            showRewardContent(item);
        } else {
            mAwardIconView.setImageResource(item.iconResId);
            mAwardIconView.setVisibility(View.VISIBLE);
            mPackageLayout.setVisibility(View.INVISIBLE);
            mDescView.setVisibility(View.VISIBLE);
            mNumView.setVisibility(View.VISIBLE);
        }

        mSnow.setVisibility(View.VISIBLE);
        // The snowfall is started only once across all awards; later calls leave it running.
        if (!mSnow.isFalling()) {
            mSnow.startSnow(2);
        }

        int[] locations = new int[2];
        mBoxType.getLocationOnScreen(locations);
        // The award layout starts one box height above the box's on-screen top. For example, top
        // 800 and height 300 give 500, and it moves back to offset 0.
        int targetY = locations[1] - mBoxType.getHeight();

        // The box bounces 20 pixels up while the award layout grows from scale 0 to 1, all four
        // over the same 400 ms.
        ObjectAnimator boxAnimator = ObjectAnimator.ofFloat(mBoxType, "translationY", 0, -20, 0);
        ObjectAnimator awardEntranceAnimator = ObjectAnimator.ofFloat(mAwardLayout, "translationY", targetY, 0);
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(mAwardLayout, "scaleX", 0, 1);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(mAwardLayout, "scaleY", 0, 1);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(400);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.playTogether(boxAnimator, awardEntranceAnimator, scaleXAnim, scaleYAnim);
        animatorSet.start();
        mWordNum.setText(item.countText);
        animatorSet.addListener(new OpenNextAwardListener(this, item));
    }

    /**
     * Turns the light once every 15 s around its centre, repeating without end; any earlier
     * animation is cleared so each call restarts it from 0 degrees.
     */
    final void startLightRotation() {
        ivLight.setVisibility(View.VISIBLE);
        if (ivLight.getAnimation() != null)
            ivLight.clearAnimation();

        Animation rotationAnimation = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        rotationAnimation.setDuration(15000);
        rotationAnimation.setRepeatCount(Animation.INFINITE);
        rotationAnimation.setRepeatMode(Animation.RESTART);
        rotationAnimation.setInterpolator(new LinearInterpolator());
        ivLight.startAnimation(rotationAnimation);
    }

    private void showRewardContent(AwardItem item) {
        WpListItem wordItem = item.wpItem;

        // No level change, or level 1, shows the word text at once. For example, oldLevel 2 and
        // level 3 take the delayed path.
        if (wordItem.level - wordItem.oldLevel == 0 || wordItem.level == 1) {
            showWordReward(item, wordItem);
        } else {
            showWordRewardDelayed(item, wordItem);
        }
    }

    private void showWordReward(AwardItem item, WpListItem wordItem) {
        mSnow.setmSnowRes(snowResIds);

        ivAward.setVisibility(View.GONE);
        tvContentTwo.setVisibility(View.GONE);
        tvWpTitle.setVisibility(View.VISIBLE);
        tvWpTitle.setVisibility(View.VISIBLE);

        tvWpTitle.setText("获得新单词");
        // For example, countText "5", strength 12 and oldStrength 10 give "单词数 ＋5" and "强化度 ＋2" on
        // two lines.
        String s = "单词数 ＋" + item.countText + "\n" + "强化度 ＋" + (wordItem.strength - wordItem.oldStrength);
        tvWpContent.setText(s);
        llWpContent.setVisibility(View.VISIBLE);
        mWordView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the word text at once, then runs one task at 600 ms and another, which gets the award,
     * at 1300 ms.
     */
    private void showWordRewardDelayed(final AwardItem item, final WpListItem wordItem) {
        showWordReward(item, wordItem);

        TaskRunner.postDelayed(new ShowWordRewardRunnable(this), 600);
        TaskRunner.postDelayed(new ShowWordRewardDelayedRunnable(this, item), 700 + 600);

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Swallows the back press on key down so the dialog stays open.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

}
