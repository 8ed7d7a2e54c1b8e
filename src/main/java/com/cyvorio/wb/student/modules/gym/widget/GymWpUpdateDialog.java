/*
 * Shows a transparent dialog that announces word packages one at a time from a shared list.
 * onCreate inflates the layout, binds the views and calls startUpdate, which hides the content,
 * starts the snowfall and the rotating light, then removes the first entry and passes it to
 * showWpAnimation. Clicking the container dismisses the dialog once the list is empty; otherwise
 * it hides the extras and posts the next step after 200 ms.
 */
package com.cyvorio.wb.student.modules.gym.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordPackageInfo;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.widgets.SnowFall;
import com.cyvorio.wb.student.widgets.GymWpView;

import java.util.List;

/**
 * 单词包升级弹框
 */
public class GymWpUpdateDialog extends Dialog {

    @Bind(R.id.iv_light) ImageView ivLight;
    @Bind(R.id.tv_content_one) TextView tvContentOne;
    @Bind(R.id.tv_content_two) TextView tvContentTwo;
    @Bind(R.id.ll_update_content) LinearLayout llUpdateContent;
    @Bind(R.id.snowFall) SnowFall snowFall;
    @Bind(R.id.iv_wp_update_or_get) ImageView ivWpUpdateOrGet;
    @Bind(R.id.gym_wp_view) GymWpView gymWpView;
    @Bind(R.id.rl_all_container) RelativeLayout rlAllContainer;

    /**
     * Holds the caller's list object itself. startUpdate removes its head, so the list shrinks by
     * one for each package shown, and onClick reads its size.
     */
    List items;

    public GymWpUpdateDialog(Context context, List list) {
        super(context, R.style.DialogTransparent);
        this.items = list;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.lx_gym_wp_update_dialog);

        // Binding must come after setContentView, because the views are looked up in that layout,
        // and before startUpdate, which uses the fields.
        ButterKnife.bind(this);

        startUpdate();
    }

    public void startUpdate() {
        llUpdateContent.setVisibility(View.INVISIBLE);
        snowFall.setVisibility(View.INVISIBLE);
        snowFall.setmSnowRes(new int[]{R.drawable.gym_snow1, R.drawable.gym_snow2, R.drawable.gym_snow3, R.drawable.gym_snow4,
                R.drawable.gym_snow5, R.drawable.gym_snow6, R.drawable.gym_snow7});
        snowFall.startSnow(2);

        // Pivots at the view's centre and turns 360 degrees every 15000 ms at constant speed,
        // which is 24 degrees per second, repeating without end.
        RotateAnimation rotateAnim = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnim.setDuration(15000);
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.INFINITE);
        rotateAnim.setInterpolator(new LinearInterpolator());
        ivLight.startAnimation(rotateAnim);
        ivLight.setVisibility(View.INVISIBLE);

        // The list must hold at least one entry, or get(0) throws IndexOutOfBoundsException, and
        // each entry is cast to WordPackageInfo.
        WordPackageInfo wpInfo = (WordPackageInfo)items.get(0);
        items.remove(0);
        showWpAnimation(wpInfo);
    }


    final void showWpAnimation(WordPackageInfo wpInfo) {
        // For levels 2 and 3, the first package of that level sets its "has got" flag and raises
        // the matching explanation flag. Later packages of the same level leave both flags alone,
        // and other levels write nothing.
        switch (wpInfo.level) {
            case 2:
                if (!AppPreferences.getBoolean("GYM_Has_GET_LEVEL_2_WP", false)) {
                    AppPreferences.putBoolean("GYM_Has_GET_LEVEL_2_WP", true);
                    AppPreferences.putBoolean("GYM_FIRST_SHOW_LEVEL_2_WP_EXPLAIN", true);
                }
                break;
            case 3:
                if (!AppPreferences.getBoolean("GYM_Has_GET_LEVEL_3_WP", false)) {
                    AppPreferences.putBoolean("GYM_Has_GET_LEVEL_3_WP", true);
                    AppPreferences.putBoolean("GYM_FIRST_SHOW_LEVEL_3_WP_EXPLAIN", true);
                }
                break;
        }

        tvContentOne.setText(getContext().getString(R.string.str_wp_get_hint));
        tvContentTwo.setVisibility(View.GONE);

        //单词包动画
        gymWpView.setDataDelayed(wpInfo, 600L);
        gymWpView.setAnimEndListener(new WpAnimEndListener(this));

        // All three animators share the set's 1200 ms duration, so the container rises 600 px
        // while growing from zero to full size, easing in and out.
        ObjectAnimator transAnim = ObjectAnimator.ofFloat(rlAllContainer, "translationY", new float[]{600.0F, 0.0F}); // 从下往上，Y轴移动
        ObjectAnimator scalaXAnim = ObjectAnimator.ofFloat(rlAllContainer, "scaleX", new float[]{0.0F, 1.0F});
        ObjectAnimator scalaYAnim = ObjectAnimator.ofFloat(rlAllContainer, "scaleY", new float[]{0.0F, 1.0F});
        AnimatorSet animSet = new AnimatorSet();
        animSet.setDuration(1200L);
        animSet.setInterpolator(new AccelerateDecelerateInterpolator());
        animSet.playTogether(transAnim, scalaXAnim, scalaYAnim);
        animSet.start();
    }

    @OnClick(R.id.rl_all_container)
    public void onClick() {
        if (items.size() == 0) {
            //升级完所有的单词包
            dismiss();
        } else {
            rlAllContainer.setVisibility(View.VISIBLE);
            snowFall.setVisibility(View.INVISIBLE);
            ivLight.setVisibility(View.INVISIBLE);
            llUpdateContent.setVisibility(View.INVISIBLE);

            TaskRunner.postDelayed(new ShowNextRunnable(this), 200);
        }
    }
}
