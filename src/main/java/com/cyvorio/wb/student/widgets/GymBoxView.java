/*
 * A box card with three states read from GymBoxInfo.status. State 1 shows the total-time label and
 * optionally a lock, state 2 a running countdown with a shrinking reward count, and state 3 an
 * open box with the open prompt. onFinishInflate must run before bindData, which also loads the
 * matching template box from the gym service into gymItem, whose totalTime and rewardCount
 * countDown needs. The owner calls countDown repeatedly; at zero the view switches itself to state
 * 3 and saves the box through the service.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.utils.BaseApp;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymBoxInfo;
import com.cyvorio.wb.student.modules.common.TimeFormatter;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;

public class GymBoxView extends RelativeLayout {

    /**
     * The item last bound; countDown writes remainTime, rewardCount and status back into it.
     */
    private GymBoxInfo boxInfo;
    /**
     * Template box from the service and the source of totalTime and rewardCount.
     */
    private GymBoxInfo gymItem;

    // 宝箱图片
    private ImageView ivBox;
    // 宝箱提示气泡
    private ImageView ivBubble;
    private ImageView ivBoxBg;
    private TextView tvOpen;
    private TextView tvLevelText;
    private TextView tvCountLabel;
    private TextView tvCount;
    private ImageView ivLock;
    private TextView tvTime;
    private TextView tvTip;
    /**
     * Remaining time, seeded from remainTime in state 2; countDown decrements it by one per call.
     */
    private long countDownMillis;


    public GymBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        ivBox = (ImageView) findViewById(R.id.gym_home_nian_box_iv);
        ivBoxBg = (ImageView) findViewById(R.id.gym_home_nian_iv);
        tvOpen = (TextView) findViewById(R.id.gym_home_nian_click_tip_tv);
        tvLevelText = (TextView) findViewById(R.id.gym_home_nian_text_tv);
        tvCountLabel = (TextView) findViewById(R.id.gym_home_pass_text_tv);
        tvCount = (TextView) findViewById(R.id.gym_home_nian_level_tv);
        ivLock = (ImageView) findViewById(R.id.gym_home_nian_lock_iv);
        tvTime = (TextView) findViewById(R.id.gym_home_pass_time_tv);
        tvTip = (TextView) findViewById(R.id.gym_home_nian_text_test_tv);
        ivBubble = (ImageView) findViewById(R.id.gym_home_box_bubble_iv);
    }

    public void bindData(GymBoxInfo item, boolean isLock) {
        if (item == null) {
            return;
        }
        boxInfo = item;
        // The service is looked up by this custom name on each call rather than kept in a field.
        GymService service = ((GymService) BaseApp.getAppContext().getSystemService("com.knownbox.wb.student_gym_service"));
        gymItem = service.getBoxInfo(boxInfo.boxId);

        // Only tvTip and ivBoxBg are reset here; views made visible by an earlier bind in another
        // state stay visible.
        tvTip.setVisibility(GONE);
        if (boxInfo.status == 3) {
            // 立即打开状态
            ivBox.setBackgroundResource(R.drawable.icon_gym_box_open);
            tvOpen.setVisibility(VISIBLE);
            tvOpen.setText("立即打开");
        } else if (boxInfo.status == 2) {
            // 距离打开状态
            ivBox.setBackgroundResource(R.drawable.icon_gym_box_close);
            tvCountLabel.setVisibility(VISIBLE);
            tvCount.setVisibility(VISIBLE);
            tvTime.setVisibility(VISIBLE);
            tvCount.setText(boxInfo.count + "");
            tvTime.setText(TimeFormatter.formatSeconds(boxInfo.remainTime));
            countDownMillis = boxInfo.remainTime;
            playBubbleAnimation();
        } else if (boxInfo.status == 1) {
            if (!isLock) {
                ivLock.setVisibility(VISIBLE);
            }
            tvLevelText.setText(TimeFormatter.formatDuration(gymItem.totalTime));
            tvLevelText.setVisibility(VISIBLE);
            tvOpen.setVisibility(VISIBLE);
            ivBox.setBackgroundResource(R.drawable.bg_gym_box_nian);
        }
        ivBoxBg.setVisibility(VISIBLE);
        // A type of 0 or less hides the background image.
        if (item.type > 0) {
            if (boxInfo.status == 3) {
                ivBoxBg.setImageResource(GymLevelHelper.getOpenBoxImage(item.type));
            } else {
                ivBoxBg.setImageResource(GymLevelHelper.getBoxImage(item.type));
            }
        } else {
            ivBoxBg.setVisibility(View.GONE);
        }
    }

    public void countDown() {
        // Any other status makes this a no-op, including after the switch to 3 below.
        if (boxInfo.status == 2) {
            if (countDownMillis > 0) {
                // remainTime is stored before the decrement, so it matches the value on screen.
                boxInfo.remainTime = countDownMillis;
                tvTime.setText(TimeFormatter.formatSeconds(countDownMillis));
                countDownMillis--;
                // Multiplies before dividing; e.g. rewardCount 10, totalTime 3600 and 1799 left
                // after the decrement give 17990/3600, about 4.99, cast to 4, plus 1 is 5. The +1
                // keeps the count at least 1 until the last tick.
                int counts = (int) (countDownMillis * gymItem.rewardCount / gymItem.totalTime) + 1;
                boxInfo.rewardCount = counts;
                tvCount.setText(counts + "");
            } else {
                // Reached on the call after the one that showed 1: with 2 left, the calls show 2,
                // then 1, and the third opens the box.
                boxInfo.remainTime = 0;
                tvCountLabel.setVisibility(GONE);
                tvCount.setVisibility(GONE);
                tvTime.setVisibility(GONE);
                ivBox.setBackgroundResource(R.drawable.icon_gym_box_open);
                tvOpen.setVisibility(VISIBLE);
                tvOpen.setText("立即打开");
                boxInfo.status = 3;
                ((GymService) BaseApp.getAppContext().getSystemService("com.knownbox.wb.student_gym_service")).updateBox(boxInfo);
            }
        }
    }

    public void playBubbleAnimation() {
        ivBubble.setVisibility(VISIBLE);
        // The bubble drops from 95 dp above to its place while fading in, both over the set's 2000
        // ms.
        com.nineoldandroids.animation.ObjectAnimator bubbleYAnim = com.nineoldandroids.animation.ObjectAnimator.ofFloat(ivBubble, "translationY", -UIUtils.dipToPx(95.0F), 0.0F);
        com.nineoldandroids.animation.ObjectAnimator bubbleIn = com.nineoldandroids.animation.ObjectAnimator.ofFloat(ivBubble, "alpha", 0.0F, 1.0F);
        com.nineoldandroids.animation.ObjectAnimator bubbleOut = com.nineoldandroids.animation.ObjectAnimator.ofFloat(ivBubble, "alpha", 1.0F, 0.0F);
        bubbleOut.setDuration(500);
        com.nineoldandroids.animation.AnimatorSet bubbleAnimatorSet = new com.nineoldandroids.animation.AnimatorSet();
        bubbleAnimatorSet.play(bubbleYAnim).with(bubbleIn);
        bubbleAnimatorSet.setDuration(2000);
        bubbleAnimatorSet.start();
        // BubbleStartListener receives the 500 ms fade-out and BubbleEndListener receives the
        // drop-in set, so each can reach the other's animation.
        bubbleAnimatorSet.addListener(new BubbleStartListener(this, bubbleOut));
        bubbleOut.addListener((com.nineoldandroids.animation.Animator.AnimatorListener) new BubbleEndListener(this, bubbleAnimatorSet));
    }
}
