/*
 * Shows the outcome of a finished PK from a GymPkResult and the opponent's PkPersonInfo passed in
 * the arguments. resultType 1 is a win, 2 a loss and 0 a draw; it selects the header title, music
 * and reward views. A win with fewer than 4 boxes adds the won box to GymService. A scale
 * animation reveals the score, then result effects follow: a rotating image and snow on a win,
 * snow alone on a loss. Tapped phrase bubbles appear on the left with a sound, and websocket
 * messages appear on the right; delayHandler hides each bubble after 2 s. The card-change text
 * sends a leave message, then opens card details or finishes.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ImageFetcher;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.gym.GymPkMyInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkResult;
import com.cyvorio.wb.student.base.bean.gym.PkPersonInfo;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.modules.common.GymDataRefresher;
import com.cyvorio.wb.student.modules.common2.CommonUtils;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.GymMessage;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.service.GymWebSocketService;
import com.cyvorio.wb.student.modules.gym.service.OnGymMessageListener;
import com.cyvorio.wb.student.modules.gym.skill.SkillManager;
import com.cyvorio.wb.student.widgets.AutoNumber;
import com.cyvorio.wb.student.widgets.NumberStepListener;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;

import pl.droidsonroids.gif.GifImageView;

/**
 * PK结果
 */
public class GymPkResultFragment extends BaseUIFragment {

    /**
     * True between onPauseImpl and onResumeImpl. While true, showWinMessage shows its bubble
     * without playing a sound.
     */
    private boolean isPaused;

    /**
     * Read from the "gym_pk_result" argument and used without null checks throughout, so it must
     * be supplied.
     */
    private GymPkResult pkResult;

    /**
     * Filled from pkResult by loadPkInfo, which must run before showResultView and the card check
     * read it.
     */
    GymPkMyInfo myPkInfo;

    GymPkMyInfo opponentInfo;

    private PkPersonInfo personInfo;

    RelativeLayout scoreLayout;

    AutoNumber leftNumber;

    AutoNumber rightNumber;

    AutoNumber totalNumber;

    LinearLayout bottomLayout;

    LinearLayout infoLayout;

    View scoreDivider;

    ImageView boxImage;

    ImageView resultImage;

    private View effectLayer;

    private View snowAnchor;

    private GifImageView winGif;

    private GifImageView msgGif;

    private SnowFall snowFall;

    GymWebSocketService websocketService;

    TextView firstActionText;

    TextView secondActionText;

    TextView thirdActionText;

    View leftMsgBubble;

    View rightMsgBubble;

    /**
     * Compared against pkResult.resultType. A draw is checked with the literal 0.
     */
    private final int winState = 1;

    private final int loseState = 2;

    TextView cardChangeText;

    boolean autoPlay = true;

    /**
     * Drawables handed to SnowFall for its falling particles.
     */
    private int[] snowResources = {
            R.drawable.snow_1, R.drawable.snow_2, R.drawable.snow_3,
            R.drawable.snow_4, R.drawable.snow_5, R.drawable.snow_6,
            R.drawable.snow_7, R.drawable.snow_8, R.drawable.snow_9,
    };

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        pkResult = (GymPkResult) getArguments().getSerializable("gym_pk_result");
        personInfo = (PkPersonInfo) getArguments().getSerializable("gym_pk_component_person_info");
        websocketService = (GymWebSocketService) getSystemService("com.knownbox.wb.student_gym_websocket_service");
        // Paired with the removal in onDestroyImpl.
        websocketService.getMessageDispatcher().addListener(messageListener);
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_gym_pk_result, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().show();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setBackBtnVisible(false);
        // Any resultType other than 0, 1 or 2 leaves the header title unchanged.
        if (pkResult.resultType == 2) {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("PK失败");
        } else if (pkResult.resultType == 1) {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("PK胜利");
        } else if (pkResult.resultType == 0) {
            ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("平局");
        }

        boxImage = (ImageView) view.findViewById(R.id.gym_reward_image);
        resultImage = (ImageView) view.findViewById(R.id.gym_pk_result);
        effectLayer = view.findViewById(R.id.gym_pk_effect_layer);
        snowAnchor = view.findViewById(R.id.gym_pk_snow_anchor);
        snowFall = (SnowFall) view.findViewById(R.id.snow_fall);
        snowFall.setmSnowRes(snowResources);
        winGif = (GifImageView) view.findViewById(R.id.gym_pk_win_image);
        msgGif = (GifImageView) view.findViewById(R.id.gym_pk_msg_image);
        firstActionText = (TextView) view.findViewById(R.id.tv_first_action_bubble);
        secondActionText = (TextView) view.findViewById(R.id.tv_second_action_bubble);
        thirdActionText = (TextView) view.findViewById(R.id.tv_third_action_bubble);
        rightMsgBubble = view.findViewById(R.id.iv_msg_right_ll);
        leftMsgBubble = view.findViewById(R.id.iv_msg_left_ll);
        firstActionText.setOnClickListener(clickListener);
        secondActionText.setOnClickListener(clickListener);
        thirdActionText.setOnClickListener(clickListener);
        cardChangeText = (TextView) view.findViewById(R.id.gym_pk_word_card_change);
        cardChangeText.setOnClickListener(clickListener);
        // The order matters. loadPkInfo sets myPkInfo, which showResultView reads. showResultView
        // finds scoreLayout and the other views that playScoreAnimation uses.
        loadPkInfo();
        showResultView(view);
        playScoreAnimation();

        // When the result carries skill info, both SkillManager and the gym service's skill state
        // are flagged to refresh.
        if (pkResult.myInfo.skillInfo != null) {
            SkillManager.getInstance().setNeedRefresh(true);
            ((GymService) getSystemService("com.knownbox.wb.student_gym_service")).getSkillState().setNeedRefresh(true);
        }
        // The card text is changed only when at least one card was gained or lost; otherwise it
        // keeps its layout text.
        if (myPkInfo.gainCards.size() != 0 || myPkInfo.lostCards.size() != 0) {
            cardChangeText.setText("查看单词卡牌变化");
        }
    }

    /**
     * The card text opens the details. Any other view using this listener is one of the three
     * phrase bubbles, whose text becomes the sent message.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.gym_pk_word_card_change) {
                openResultInfo();
            } else {
                showWinMessage(((TextView) v).getText().toString());
            }
        }
    };

    private void loadPkInfo() {
        myPkInfo = pkResult.myInfo;
        opponentInfo = pkResult.opponentInfo;
    }

    /**
     * Picks music and reward views by resultType and then fills both players' details. Every play
     * passes musicCompletionListener, so volume returns to full when the track ends.
     */
    private void showResultView(View view) {
        GymService gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
        if (pkResult.resultType == 2) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_pk_fail.mp3", musicCompletionListener);
            // A loss hides one view and shows another, both by numeric id, hides the result image
            // and refreshes gym data.
            view.findViewById(2131559295).setVisibility(View.GONE);
            resultImage.setVisibility(View.GONE);
            view.findViewById(2131559275).setVisibility(View.VISIBLE);
            GymDataRefresher.refresh();
        } else if (pkResult.resultType == 1) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_pk_win.mp3", musicCompletionListener);
            view.findViewById(R.id.gym_pk_reward_layout).setVisibility(View.VISIBLE);

            // Four boxes count as full. The full-box icon and text are shown, no box is added, and
            // the data is refreshed. Otherwise the won box's icon and "+rewardCount" are shown,
            // and the box is added to the service's list.
            if (gymService.getBoxList().size() == 4) {
                ((ImageView) view.findViewById(R.id.gym_pk_reward_icon)).setImageResource(R.drawable.icon_gym_box_full);
                ((TextView) view.findViewById(R.id.gym_pk_reward_text)).setText("宝箱已满");
                view.findViewById(R.id.gym_reward_image).setVisibility(View.GONE);
                GymDataRefresher.refresh();
            } else {
                ((ImageView) view.findViewById(R.id.gym_pk_reward_icon)).setImageResource(GymLevelHelper.getBoxIcon(myPkInfo.box.type));
                ((TextView) view.findViewById(R.id.gym_pk_reward_text)).setText("+" + gymService.getBoxInfo(myPkInfo.box.type).rewardCount);
                gymService.addBox(myPkInfo.box);
            }
        } else if (pkResult.resultType == 0) {
            ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_pk_fail.mp3", musicCompletionListener);
            // A draw hides the same numeric-id view and the result image as a loss, but does not
            // show the loss-only view.
            view.findViewById(2131559295).setVisibility(View.GONE);
            resultImage.setVisibility(View.GONE);
            GymDataRefresher.refresh();
        }
        ImageView myPersonImage = ((ImageView) view.findViewById(R.id.gym_pk_mine_person));
        // Own details come from the current user and the opponent's from personInfo. An
        // empty opponent school shows a placeholder.
        ImageFetcher.getInstance().loadImage(CommonUtils.getCurrentUser().headPhoto, myPersonImage, R.drawable.default_header, new RoundedBitmapDisplayer());
        ((TextView) view.findViewById(R.id.gym_pk_mine_name)).setText(CommonUtils.getCurrentUser().userName);
        ((TextView) view.findViewById(R.id.gym_pk_mine_level)).setText(CommonUtils.getCurrentUser().school);
        ((TextView) view.findViewById(R.id.gym_result_mine_count)).setText("" + myPkInfo.count);
        ImageView person = ((ImageView) view.findViewById(R.id.gym_pk_result_person));
        ImageFetcher.getInstance().loadImage(personInfo.headPhoto, person, R.drawable.default_header, new RoundedBitmapDisplayer());
        ((TextView) view.findViewById(R.id.gym_pk_result_name)).setText(personInfo.userName);
        ((TextView) view.findViewById(R.id.gym_result_result_count)).setText("" + personInfo.count);
        ((TextView) view.findViewById(R.id.gym_pk_result_info)).setText(TextUtils.isEmpty(personInfo.school) ? "神秘学校" : personInfo.school);
        // The score and result views used by the animations are bound here, so playScoreAnimation
        // must run after this method.
        scoreLayout = (RelativeLayout) view.findViewById(R.id.gym_pk_score_ll);
        infoLayout = (LinearLayout) view.findViewById(R.id.rl_gym_result_info);
        leftNumber = (AutoNumber) view.findViewById(R.id.anb_left_score);
        bottomLayout = (LinearLayout) view.findViewById(R.id.gym_pk_result_bottom_layout);
        scoreDivider = view.findViewById(R.id.gym_pk_score_divider);
        rightNumber = (AutoNumber) view.findViewById(R.id.anb_right_score);
        totalNumber = (AutoNumber) view.findViewById(R.id.gym_pk_result_total);
    }

    /**
     * Scales the score block from 0 to full size around its top-left corner. It waits 400 ms, runs
     * for 1000 ms and keeps the final state. On end it shows the divider and total, and 1 s later
     * it runs playResultAnimation, about 2.4 s after the view is built.
     */
    private void playScoreAnimation() {
        ScaleAnimation scaleAnimation = new ScaleAnimation(0, 1, 0, 1);
        scaleAnimation.setDuration(1000);
        scaleAnimation.setStartOffset(400);
        scaleAnimation.setFillAfter(true);
        scoreLayout.startAnimation(scaleAnimation);
        scaleAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                scoreDivider.setVisibility(View.VISIBLE);
                totalNumber.setVisibility(View.VISIBLE);
                TaskRunner.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        playResultAnimation();
                    }
                }, 1000);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });

    }

    private void playResultAnimation() {
        // Shrinks a view to 90% around its centre over 500 ms and holds it there; it is later
        // applied to the score block.
        final ScaleAnimation effectAnimAmin = new ScaleAnimation(1f, 0.9f, 1f, 0.9f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        effectAnimAmin.setDuration(500);
        effectAnimAmin.setFillAfter(true);
        effectAnimAmin.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        final Animation endAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.gym_pk_scale_anim);
        ((BlockadePageHelper) getUIFragmentHelper()).setVolume(0.3f, 0.3f);
        // Taken for a win (1) and any other value besides loss (2) and draw (0).
        if (pkResult.resultType != loseState && pkResult.resultType != 0) {
            if (pkResult.resultType == winState) {
            }
            // One full turn around the centre every 3000 ms at constant speed; a repeat count of
            // -1 repeats it without end.
            final RotateAnimation operatingAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
            operatingAnim.setDuration(3000);        // 速度，转一圈时间
            operatingAnim.setRepeatCount(-1);
            operatingAnim.setRepeatMode(-1);
            operatingAnim.setInterpolator(new LinearInterpolator());

            // Snow is placed relative to an anchor on screen: topMargin is the anchor's screen y
            // minus 275 dp, aligned to the right. Example: anchor at 1200 px and 275 dp = 550 px
            // at density 2 give a topMargin of 650.
            int[] location = new int[2];
            snowAnchor.getLocationOnScreen(location);
            RelativeLayout.LayoutParams layoutParams = ((RelativeLayout.LayoutParams) snowFall.getLayoutParams());
            layoutParams.topMargin = location[1] - UIUtils.dip2px(275);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            snowFall.setLayoutParams(layoutParams);
            snowFall.setVisibility(View.VISIBLE);
            snowFall.startSnow(1);

            // After 1.5 s, the box fades out, the result image starts spinning, the effect layer
            // plays its resource animation, and the score block shrinks.
            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOutView(boxImage);
                    resultImage.startAnimation(operatingAnim);
                    effectLayer.startAnimation(endAnimation);
                    scoreLayout.startAnimation(effectAnimAmin);
                }
            }, 1500);
        } else {
            // A loss shows snow at its layout position, while a draw shows none. Both then run the
            // same box fade, effect and shrink after 1 s, without the spinning image.
            if (pkResult.resultType == loseState) {
                snowFall.setVisibility(View.VISIBLE);
                snowFall.startSnow(1);
            }

            TaskRunner.postDelayed(new Runnable() {
                @Override
                public void run() {
                    fadeOutView(boxImage);
                    effectLayer.startAnimation(endAnimation);
                    scoreLayout.startAnimation(effectAnimAmin);
                }
            }, 1000);
        }
    }

    // 淡出效果
    private void fadeOutView(final View view) {
        AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
        alphaAnimation.setDuration(500);
        view.startAnimation(alphaAnimation);
        alphaAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }

    /**
     * Every incoming message, whatever its command type, is shown as the opponent's bubble on the
     * right.
     */
    private OnGymMessageListener messageListener = new OnGymMessageListener() {
        @Override
        public void onMessage(String commandType, String message) {
            showLoseMessage(message);
        }
    };

    /**
     * 按消息内容播放对应音效
     */
    private void playMessageSound(String message) {
        ((BlockadePageHelper) getUIFragmentHelper()).setVolume(0.3f, 0.3f);
        if (message.contains("小彩笔")) {
            ((BlockadePageHelper) getUIFragmentHelper()).playEffect("music/gym/gym_msg_xcb.mp3", musicCompletionListener);
        } else if (message.contains("承让")) {
            ((BlockadePageHelper) getUIFragmentHelper()).playEffect("music/gym/gym_msg_cr.mp3", musicCompletionListener);
        } else if (message.contains("祝你好运")) {
            ((BlockadePageHelper) getUIFragmentHelper()).playEffect("music/gym/gym_msg_goodluck.mp3", musicCompletionListener);
        }
    }

    /**
     * Restarts the left bubble's fade-in even while it is visible. Removing the pending hide
     * before scheduling a new one means the bubble stays 2 s after the latest tap.
     */
    private void showWinMessage(String message) {
        if (!isPaused) {
            playMessageSound(message);
        }
        setMessageGif(message, winGif);
        leftMsgBubble.setVisibility(View.VISIBLE);
        leftMsgBubble.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        leftMsgBubble.startAnimation(animation);
        delayHandler.removeMessages(1);
        delayHandler.sendEmptyMessageDelayed(1, 2000);
    }

    /**
     * Needs an exact match including the trailing "!". Text that matches none leaves the view's
     * previous image.
     */
    private void setMessageGif(String msg, GifImageView imageView) {
        if (msg.equals("承让!")) {
            imageView.setImageResource(R.drawable.gym_msg_cr);
        } else if (msg.equals("小彩笔!")) {
            imageView.setImageResource(R.drawable.gym_msg_xcb);
        } else if (msg.equals("祝你好运!")) {
            imageView.setImageResource(R.drawable.gym_msg_goodluck);
        }
    }


    /**
     * Same as showWinMessage but for the right bubble, without sound, using message 2 for its 2 s
     * hide.
     */
    private void showLoseMessage(String message) {
        setMessageGif(message, msgGif);
        rightMsgBubble.setVisibility(View.VISIBLE);
        rightMsgBubble.clearAnimation();
        AlphaAnimation animation = new AlphaAnimation(0, 1);
        animation.setDuration(300);
        rightMsgBubble.startAnimation(animation);
        delayHandler.removeMessages(2);
        delayHandler.sendEmptyMessageDelayed(2, 2000);
    }


    /**
     * Message 1 hides the left bubble and message 2 hides the right bubble; both are posted 2 s
     * after the bubble is shown.
     */
    private Handler delayHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    leftMsgBubble.setVisibility(View.GONE);
                    break;
                case 2:
                    rightMsgBubble.setVisibility(View.GONE);
                    break;
            }
        }
    };

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Pending hides are dropped so they do not run on views after destroy.
        if (delayHandler != null) {
            delayHandler.removeMessages(2);
            delayHandler.removeMessages(1);
            delayHandler = null;
        }
        websocketService.getMessageDispatcher().removeListener(messageListener);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on the result page; they leave through the
        // card-change text.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStateChanged(boolean visibility) {
        super.onStateChanged(visibility);
        // Music stops whenever the page stops being visible.
        if (!visibility) {
            ((BlockadePageHelper) getUIFragmentHelper()).stopMusic();
        }
    }

    @Override
    public void onPauseImpl() {
        super.onPauseImpl();
        isPaused = true;
    }

    @Override
    public void onResumeImpl() {
        super.onResumeImpl();
        isPaused = false;
    }

    NumberStepListener msgDialog = new NumberStepListener() {
        @Override
        public void onEnd() {
        }
    };

    /**
     * Passed with every music and effect play here, so volume lowered to 30% returns to full when
     * that track ends.
     */
    MediaPlayer.OnCompletionListener musicCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            ((BlockadePageHelper) getUIFragmentHelper()).setVolume(1f, 1f);
        }
    };

    MediaPlayer.OnCompletionListener effectCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
        }
    };

    //跳转统计详情
    final void openResultInfo() {
        try {
            websocketService.sendMessage(GymMessage.leaveMessage(CommonUtils.getCurrentUser().userId).toJson());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With no gained or lost cards there is nothing to show, so the page just closes.
        if (myPkInfo.gainCards.size() == 0 && myPkInfo.lostCards.size() == 0) {
            finish();
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putSerializable("gym_pk_my_info", myPkInfo);
        // The question group is passed through unchanged from this page's own arguments.
        bundle.putSerializable("question_group", getArguments().getSerializable("question_group"));
        showFragment((BaseSubFragment) GymPkResultInfoFragment.newFragment(getActivity(), GymPkResultInfoFragment.class, bundle));
        // This page finishes 200 ms after the details page is shown.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                finish();
            }
        }, 200);
    }

}
