/*
 * A word-package card showing an image, a name, a finished/total count, a level name with a ring
 * icon, and a progress bar whose width animates as a horizontal scale. setData and setDataDelayed
 * size the bar to the full background width. They then either scale it from the old fraction to
 * the new one, or, on a one-step level rise, run the level-up sequence of text slides and progress
 * animations, which listener classes take over. The two-argument constructor inflates the full
 * layout and the three-argument one the small layout; both bind fields through ButterKnife.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordItem;
import com.cyvorio.wb.student.base.bean.WordPackageInfo;
import com.cyvorio.wb.student.base.bean.WpListItem;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;

public class GymWpView extends RelativeLayout {
    // 背景图片
    @Bind(R.id.image_wp)
    ImageView ivPicture;

    // 词包名称
    @Bind(R.id.tv_wpname)
    TextView tvWpName;

    // 进度条背景
    @Bind(R.id.view_progress_bg)
    View viewProgressBg;

    // 进度条
    @Bind(R.id.next_progress)
    ImageView viewProgress;

    // 进度条图标
    @Bind(R.id.iv_circle_bg)
    ImageView ivCircleBg;

    @Bind(R.id.tv_level_count)
    TextView tvLevelDown;

    @Bind(R.id.tv_level)
    TextView tvLevel;

    /**
     * 当前进度
     */
    @Bind(R.id.tv_level_num)
    TextView tvLevelNum;

    @Bind(R.id.rl_container)
    RelativeLayout rlWpContainer;

    public Context context;
    /**
     * Called right away when no level-up plays; the level-up path of setData does not call it
     * here.
     */
    public AnimEndListener animEndListener;


    public GymWpView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;

        View topView = View.inflate(context, R.layout.layout_wp, this);
        ButterKnife.bind(this, topView);
    }

    /**
     * defStyle is not passed on; this form inflates layout_wp_little, and GymWpViewLittle calls it
     * with 0.
     */
    public GymWpView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);
        this.context = context;
        ButterKnife.unbind(this);
        View topView = View.inflate(context, R.layout.layout_wp_little, this);
        ButterKnife.bind(this, topView);
    }

    public void setData(WordPackageInfo info) {
        if (info == null) return;
        ImageFetcher.getInstance().loadImage(info.imageUrl, ivPicture, R.drawable.bg_gym_item);
        // Ratio 1 sizes the bar to the full measured background width, so the scale animation
        // below maps fractions straight onto it.
        setProgressWidth(-1, 1, 1);
        tvWpName.setText(info.name);
        tvLevelNum.setText(info.finishedCount + "/" + info.totalCount);
        // The level-up animation runs only for a one-step rise to a level above 1; e.g. 1 to 2 or
        // 2 to 3, but not 0 to 1 or 1 to 3.
        if (info.level - info.lastLevel == 1 && info.level > 1) {
            animateLevel(info);
        } else {
            setLevelContent(info.level);
            if (animEndListener != null){
                animEndListener.onAnimEnd();
            }
            // Pivot x is the left edge, so the bar grows rightward; e.g. 3 then 6 of 12 scales
            // from 0.25 to 0.5, and fillAfter holds 0.5.
            float sFrom = (float) info.lastFinishedCount / info.totalCount;
            float sTo = (float) info.finishedCount / info.totalCount;
            ScaleAnimation anim = new ScaleAnimation(sFrom, sTo, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
            anim.setDuration(500);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            viewProgress.setAnimation(anim);
            anim.start();
        }
    }

    public void setDataDelayed(WordPackageInfo info, long delayedTime) {
        if (info == null) return;
        ImageFetcher.getInstance().loadImage(info.imageUrl, ivPicture, R.drawable.bg_gym_item);
        setProgressWidth(-1, 1, 1);
        tvWpName.setText(info.name);
        tvLevelNum.setText(info.finishedCount + "/" + info.totalCount);
        if (info.level - info.lastLevel == 1 && info.level > 1) {
            // Only the level-up path is delayed; the image, name, count and plain progress
            // animation are applied at once.
            TaskRunner.postDelayed(new DelayedSetDataTask(this, info), delayedTime);
        } else {
            setLevelContent(info.level);
            if (animEndListener != null){
                animEndListener.onAnimEnd();
            }
            float sFrom = (float) info.lastFinishedCount / info.totalCount;
            float sTo = (float) info.finishedCount / info.totalCount;
            ScaleAnimation anim = new ScaleAnimation(sFrom, sTo, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
            anim.setDuration(500);
            anim.setFillEnabled(true);
            anim.setFillAfter(true);
            viewProgress.setAnimation(anim);
            anim.start();
        }
    }
    /**
     * Copies into a fresh WordPackageInfo so that the single setData path also handles list items.
     */
    public void setData(WpListItem info) {
        if (info == null) return;
        WordPackageInfo infoCp = new WordPackageInfo();
        infoCp.imageUrl = info.imageUrl;
        infoCp.name = info.name;
        infoCp.lastFinishedCount = info.lastFinishedCount;
        infoCp.finishedCount = info.finishedCount;
        infoCp.totalCount = info.totalCount;
        infoCp.lastLevel = info.lastLevel;
        infoCp.level = info.level;
        setData(infoCp);
    }

    public void setData(WordItem info) {
        if (info == null) return;
        WordPackageInfo infoCp = new WordPackageInfo();
        infoCp.imageUrl = info.imageUrl;
        infoCp.name = info.name;
        // The last values equal the current ones, so no level-up plays and the bar scales from its
        // fraction to that same fraction.
        infoCp.lastFinishedCount = info.finishedCount;
        infoCp.finishedCount = info.finishedCount;
        infoCp.totalCount = info.totalCount;
        infoCp.lastLevel = info.level;
        infoCp.level = info.level;
        setData(infoCp);
    }

    public void animateLevel(WordPackageInfo info) {
        // Only previous levels 1 and 2 are handled; any other level leaves the card unchanged and
        // the listener uncalled.
        if (info.lastLevel == 1) {
            animateLevelText(info.lastLevel, info.level);
            animateProgressUp(info.lastFinishedCount, info.finishedCount, info.totalCount, info.lastLevel, info.level);
        } else if (info.lastLevel == 2) {
            animateLevelText(info.lastLevel, info.level);
            animateProgressFull(info.lastFinishedCount, info.finishedCount, info.lastLevel, info.level);
        }
    }

    /**
     * The old name shows first. After a 1000 ms offset, tvLevel slides up 18 dp while tvLevelDown
     * slides up from 18 dp below, both over 400 ms. The new name is handed to both listeners.
     */
    public void animateLevelText(int upLevel, int level) {
        String upLevelText = GymLevelHelper.getLevelName(upLevel);
        String levelText = GymLevelHelper.getLevelName(level);
        tvLevel.setText(upLevelText);
        tvLevelDown.setVisibility(View.GONE);
        TranslateAnimation animationUp = new TranslateAnimation(0, 0, 0, -UIUtils.dipToPx(18));
        animationUp.setDuration(400);
        animationUp.setAnimationListener(new LevelTextAnimListener(this, levelText));
        TranslateAnimation animationDown = new TranslateAnimation(0, 0, UIUtils.dipToPx(18), 0);
        animationDown.setDuration(400);
        animationDown.setAnimationListener(new LevelDownAnimListener(this, levelText));
        tvLevel.setAnimation(animationUp);
        animationUp.setStartOffset(1000);
        animationUp.startNow();
        tvLevelDown.setAnimation(animationDown);
        animationDown.setStartOffset(1000);
        animationDown.startNow();
    }

    public void animateProgressUp(int curFinished, int finished, int total, int upLevel, int level) {
        // Grows from the old fraction to a fixed half width; e.g. 4 of 20 scales from 0.2 to 0.5.
        // ProgressAnimListener receives the new level, finished and total.
        float sFrom = (float) curFinished / total;
        float sTo = 0.5f;
        ScaleAnimation anim = new ScaleAnimation(sFrom, sTo, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        anim.setDuration(500);
        anim.setAnimationListener(new ProgressAnimListener(this, level, finished, total));
        // The old level's styling stays on while the bar fills.
        setLevelContent(upLevel);
        viewProgress.setAnimation(anim);
        anim.setStartOffset(1000);
        anim.startNow();
    }

    public void animateProgressFull(int curFinished, int finished, int upLevel, int level) {
        // E.g. curFinished 6 and finished 12 scale from 0.5 to 1, and fillAfter holds the full
        // bar.
        float sFrom = (float) curFinished / finished;
        float sTo = 1f;
        ScaleAnimation anim = new ScaleAnimation(sFrom, sTo, 1, 1, ScaleAnimation.RELATIVE_TO_SELF, 0, ScaleAnimation.RELATIVE_TO_SELF, 0);
        anim.setFillAfter(true);
        anim.setDuration(500);
        anim.setAnimationListener(new ProgressFullAnimListener(this, level));
        setLevelContent(upLevel);
        viewProgress.setAnimation(anim);
        anim.setStartOffset(1000);
        anim.startNow();
    }

    public void setLevelContent(int level) {
        tvLevel.setText(GymLevelHelper.getLevelName(level));
        ivCircleBg.setImageResource(GymLevelHelper.getLevelCircleBg(level));
        viewProgress.setBackgroundResource(0);
        viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(level));
        // Levels outside 1 to 3 keep the count's previous text color.
        switch (level) {
            case 1:
                tvLevelNum.setTextColor(context.getResources().getColor(R.color.gym_wp_level_demon));
                break;
            case 2:
                tvLevelNum.setTextColor(context.getResources().getColor(R.color.gym_wp_level_strong));
                break;
            case 3:
                tvLevelNum.setTextColor(context.getResources().getColor(R.color.gym_wp_level_master));
                break;
        }
    }


    /**
     * level is used only in the last branch; e.g. a background measuring 300 px at ratio 0.5 gives
     * 150 px with that level's drawable. Ratio 0 leaves the current drawable, and below 0.1 a
     * fixed 9 dp bar uses the small-status drawable.
     */
    public void setProgressWidth(int level, int value, int total) {
        float ratio = (float) value / total;
        int width;
        if (ratio == 0f) {
            width = 0;
        } else if (ratio < 0.1f) {
            width = UIUtils.dipToPx(context, 9);
            viewProgress.setBackgroundResource(R.drawable.gym_wp_level_little_status);
        } else {
            width = measureWidth(ratio);
            viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(level));
        }
        ViewGroup.LayoutParams params = viewProgress.getLayoutParams();
        params.width = width;
        viewProgress.setLayoutParams(params);
    }

    public int measureWidth(float ratio) {
        // UNSPECIFIED specs return the background's desired width, which measure yields even
        // before layout.
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewProgressBg.measure(w, h);
        return (int) (viewProgressBg.getMeasuredWidth() * ratio);
    }

    public void setAnimEndListener(AnimEndListener animEndListener){
        this.animEndListener = animEndListener;
    }
}
