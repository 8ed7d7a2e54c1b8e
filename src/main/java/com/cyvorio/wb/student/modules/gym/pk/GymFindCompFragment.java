/*
 * Shows a waiting screen while a PK opponent is found. On creation it registers a listener with
 * the gym websocket dispatcher and reads a task position and two window coordinates from the
 * arguments. Once the view exists, it styles the info text and sets the task icon. After 100 ms,
 * the start button and icon slide in from those coordinates while looping music and the radar
 * start. Any websocket message is parsed into a PkComponentInfo and opens a GymPkFragment. The
 * start button, or the end of the level sound, plays the reverse slide and finishes the page. The
 * back key is swallowed, and the listener is removed on destroy.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.GymTaskInfo;
import com.cyvorio.wb.student.base.bean.gym.GymPkMyInfo;
import com.cyvorio.wb.student.base.bean.gym.PkComponentInfo;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;
import com.cyvorio.wb.student.modules.gym.service.GymService;
import com.cyvorio.wb.student.modules.gym.service.GymWebSocketService;
import com.cyvorio.wb.student.modules.gym.service.OnGymMessageListener;
import com.cyvorio.wb.student.widgets.RadarView;

import java.util.Random;

/**
 * 随机寻找竞技对手
 */
public class GymFindCompFragment extends BaseUIFragment {

    /**
     * Started 200 ms into playEnterAnimation and stopped as the first step of playExitAnimation.
     */
    RadarView radarView;

    private RelativeLayout rootLayout;

    private ImageView iconView;

    private TextView tipText;

    private TextView infoText;

    Button startButton;

    GymWebSocketService websocketService;

    private GymService gymService;

    /**
     * Index into gymService.getTaskList() choosing the task whose icon is shown; it must be within
     * the list's range or showCompIcon throws.
     */
    private int position;

    /**
     * Replaced in onCreateImpl by the "start" argument array. Only index 1, the window y, is read,
     * as the point the start button slides from and back to.
     */
    private int[] startLocation = new int[2];

    /**
     * Replaced in onCreateImpl by the "gym" argument array. Only index 1, the window y, is read,
     * as the point the task icon slides from and back to.
     */
    private int[] gymLocation = new int[2];

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        setSlideable(false);
        setAnimationType(1);
        // Both services are looked up by registered name and cast, so each name must map to a
        // service of that type.
        gymService = (GymService) getSystemService("com.knownbox.wb.student_gym_service");
        websocketService = (GymWebSocketService) getSystemService("com.knownbox.wb.student_gym_websocket_service");
        // Paired with the removal in onDestroyImpl so that the listener does not outlive this
        // fragment.
        websocketService.getMessageDispatcher().addListener(messageListener);
        // Callers must pass "position" plus "start" and "gym" int arrays of at least two elements,
        // because both animations read index 1 of each array.
        position = getArguments().getInt("position");
        startLocation = getArguments().getIntArray("start");
        gymLocation = getArguments().getIntArray("gym");
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.fragment_gym_component_pk_start, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        rootLayout = (RelativeLayout) view.findViewById(R.id.gym_root_layout);
        radarView = (RadarView) view.findViewById(R.id.gym_pk_radar_view);
        iconView = (ImageView) view.findViewById(R.id.gym_pk_task_icon);
        startButton = (Button) view.findViewById(R.id.start_pk_button);
        startButton.setOnClickListener(clickListener);
        infoText = (TextView) view.findViewById(R.id.gym_comp_pk_info);
        tipText = (TextView) view.findViewById(R.id.gym_comp_pk_tip);

        // The info text marks one stretch with <s>…</s>. When the text is null or empty, the view
        // is hidden instead of styled.
        if (TextUtils.isEmpty(gymService.getPkInfoText())) {
            infoText.setVisibility(View.GONE);
        } else {
            // Both tags must be present with <s> first, or substring throws. Example: "Win
            // <s>5</s> boxes" gives startIndex 4 and endIndex 8, so spanntext is substring(7, 8) =
            // "5". The stripped text is "Win 5 boxes", and the span covers index 4 to 5.
            String rawText = gymService.getPkInfoText();
            int startIndex = rawText.indexOf("<s>");
            int endIndex = rawText.indexOf("</s>");
            String spanntext = rawText.substring(startIndex + "<s>".length(), endIndex);
            String textContext = rawText.replace("<s>", "").replace("</s>", "");
            SpannableString spaString = new SpannableString(textContext);

            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.orange_deep));
            // Italic style and the deep orange colour are applied to the same range of the
            // stripped text.
            spaString.setSpan(new StyleSpan(Typeface.ITALIC), textContext.indexOf(spanntext), textContext.indexOf(spanntext) + spanntext.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            spaString.setSpan(colorSpan, textContext.indexOf(spanntext), textContext.indexOf(spanntext) + spanntext.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            infoText.setText(spaString);
        }
        showCompIcon();
        // The short delay lets the first layout pass run, so getLocationInWindow in
        // playEnterAnimation reads laid-out positions.
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                playEnterAnimation();
            }
        }, 100);
    }

    /**
     * Only the start button uses this listener; a tap plays the exit slide, which also finishes
     * the fragment.
     */
    View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.start_pk_button) {
                playExitAnimation();
            }
        }
    };

    /**
     * Shows the PK page with the parsed opponent data and plays the sound for its level. When that
     * sound completes, the exit slide runs on this page.
     */
    private void openPkFragment(final PkComponentInfo componentInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("pk_component_info", componentInfo);
        GymPkFragment pkFragment = (GymPkFragment) GymPkFragment.newFragment(getActivity(), GymPkFragment.class, bundle);
        bindPkListener(pkFragment);
        showFragment((BaseSubFragment) pkFragment);
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic(GymLevelHelper.getLevelSound(componentInfo.level), new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                playExitAnimation();
            }
        });
    }

    /**
     * Both callbacks are empty, so neither the start nor the finish of the PK triggers anything
     * here.
     */
    private void bindPkListener(GymPkFragment fragment) {
        fragment.setResultListener(new PkStateListener() {
            @Override
            public void onPkStart() {

            }

            @Override
            public void onPkFinish() {

            }
        });
    }

    /**
     * Reverse of the enter slide. Each view moves from its layout position (0) by target y minus
     * current y. Example: target 1500 and button at 900 moves the button 600 px down. The root
     * fades from 1 to 0 at the same time, over 600 ms with deceleration.
     */
    private void playExitAnimation() {
        radarView.stop();
        int[] locationButon = new int[2];
        int[] buttonPosition = startLocation;
        startButton.getLocationInWindow(locationButon);
        ObjectAnimator startAni = ObjectAnimator.ofFloat(startButton, "translationY", 0, buttonPosition[1] - locationButon[1]);

        int[] locationIcon = new int[2];
        int[] iconPosition = gymLocation;
        iconView.getLocationInWindow(locationIcon);
        ObjectAnimator iconAni = ObjectAnimator.ofFloat(iconView, "translationY", 0, iconPosition[1] - locationIcon[1]);

        ObjectAnimator rootAni = ObjectAnimator.ofFloat(rootLayout, "alpha", 1, 0);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        // Records the views' current property values as the animators' starting values before the
        // set runs.
        set.setupStartValues();
        set.setInterpolator(new DecelerateInterpolator());
        set.play(startAni).with(iconAni).with(rootAni);
        set.start();

        finish();
    }

    private void showCompIcon() {

        // Only the task's type is used, mapped to an icon resource by GymLevelHelper.
        final GymTaskInfo taskBean = (GymTaskInfo) gymService.getTaskList().get(position);
        iconView.setImageResource(GymLevelHelper.getTaskIcon(taskBean.type));
    }

    /**
     * Starts the looping search music, shows a random tip when the service has any, then slides
     * the button and icon into place and reveals the root.
     */
    private void playEnterAnimation() {
        ((BlockadePageHelper) getUIFragmentHelper()).playMusic("music/gym/gym_find_component.mp3", true);
        if (gymService.getTipList() != null && gymService.getTipList().size() > 0) {
            // nextInt(100) is in 0–99, so taking it modulo size always gives a valid index.
            // Example: with 3 tips, a draw of 47 gives 47 % 3 = 2.
            int tipRandom = new Random().nextInt(100) % gymService.getTipList().size();
            tipText.setText(gymService.getTipList().get(tipRandom));
        }
        int[] locationButon = new int[2];
        startButton.getLocationInWindow(locationButon);
        int[] buttonPosition = startLocation;

        int[] locationIcon = new int[2];
        iconView.getLocationInWindow(locationIcon);
        int[] iconPosition = gymLocation;

        // Each view starts offset by target y minus laid-out y and glides to 0. Example: start y
        // 1500 and button at 900 make the button start 600 px lower and rise into place.
        ObjectAnimator buttonAni = ObjectAnimator.ofFloat(startButton, "translationY", buttonPosition[1] - locationButon[1], 0);
        ObjectAnimator iconAni = ObjectAnimator.ofFloat(iconView, "translationY", iconPosition[1] - locationIcon[1], 0);
        ObjectAnimator iconAniAlpha = ObjectAnimator.ofFloat(iconView, "alpha", 0, 1);

        AnimatorSet set = new AnimatorSet();
        set.setDuration(600);
        set.setInterpolator(new DecelerateInterpolator());
        set.play(iconAni).with(buttonAni).with(iconAniAlpha);
        set.start();

        // The root is made visible after the animators start, so the views first appear at their
        // offset positions.
        rootLayout.setVisibility(View.VISIBLE);
        TaskRunner.postDelayed(new Runnable() {
            @Override
            public void run() {
                radarView.start();
            }
        }, 200);
    }

    /**
     * Every message, whatever its commandType, is treated as a found opponent and opens the PK
     * page.
     */
    private OnGymMessageListener messageListener = new OnGymMessageListener() {
        @Override
        public void onMessage(String commandType, String message) {
            PkComponentInfo componentInfo = new PkComponentInfo();
            componentInfo.parse(message);
            openPkFragment(componentInfo);
        }
    };

    @Override
    public void onDestroyImpl() {
        super.onDestroyImpl();
        // Removing the listener and clearing the field makes a second destroy call a no-op.
        if (websocketService != null) {
            websocketService.getMessageDispatcher().removeListener(messageListener);
            websocketService = null;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key keeps the user on this page while the search runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Fragment-level transition: a 600 ms fade in with acceleration; onCreateExitAnimation mirrors
     * it as a fade out.
     */
    @Override
    protected Animation onCreateEnterAnimation() {
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        alphaAnimation.setDuration(600);
        alphaAnimation.setInterpolator(new AccelerateInterpolator());
        return alphaAnimation;
    }

    @Override
    protected Animation onCreateExitAnimation() {
        AlphaAnimation animation = new AlphaAnimation(1, 0);
        animation.setDuration(600);
        animation.setInterpolator(new AccelerateInterpolator());
        return animation;
    }
}
