/*
 * Shows each word package in the unlock list as a row with a picture, name, level label,
 * learned/total count and progress bar. It also animates the row when the package has moved up a
 * level since it was last shown. getView reuses or inflates the row, binds the fields, sizes the
 * bar through updateProgressBar and then calls updateWordPackageState. updateWordPackageState
 * compares the level stored in AppPreferences for this package id with the current level and
 * starts the label and bar animations. The stored level and learned count are rewritten on every
 * bind, so a transition animates only on the first bind that sees it.
 */
package com.cyvorio.wb.student.modules.gym.wordpackage;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.solsabex.framework.app.adapter.BaseListAdapter;
import com.solsabex.framework.utils.UIUtils;
import com.solsabex.framework.utils.ImageFetcher;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.WordItem;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.gym.GymLevelHelper;

public class GymUnlockWpListAdapter extends BaseListAdapter {

    private int marginPx;

    GymUnlockWpListAdapter(Context context) {
        super(context);
        marginPx = UIUtils.dipToPx(context, 12);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GymUnlockWpListAdapter$ViewHolder viewHolder = null;
        // A new row is inflated and its holder stored as the tag; a reused row must already carry
        // that holder, which the cast below relies on.
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_gym_unlock_wp, null);
            viewHolder = new GymUnlockWpListAdapter$ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (GymUnlockWpListAdapter$ViewHolder) convertView.getTag();
        }
        WordItem item = (WordItem) getItem(position);
        // A recycled row may still carry another package's animations, so they are dropped
        // before binding. A row bound again to the same package (the grid does so while
        // measuring) keeps them.
        if (viewHolder.packageId != item.id) {
            clearRowAnimation(viewHolder.tvLevel);
            clearRowAnimation(viewHolder.tvLevelDown);
            clearRowAnimation(viewHolder.viewProgress);
            viewHolder.tvLevelDown.setVisibility(View.GONE);
        }
        // Recorded after the check above so the next bind of this row can tell whether the package
        // changed.
        viewHolder.packageId = item.id;

        // Only a newFlag of exactly 1 shows the marker; any other value hides it, which also
        // resets a recycled row.
        if (item.newFlag == 1) {
            viewHolder.ivNew.setVisibility(View.VISIBLE);
        } else {
            viewHolder.ivNew.setVisibility(View.GONE);
        }

        ImageFetcher.getInstance().loadImage(item.pictureUrl, viewHolder.ivPicture, 2130837918);
        viewHolder.tvWpName.setText(item.name);
        viewHolder.tvLevel.setText(GymLevelHelper.getLevelName(item.level));
        viewHolder.tvLevelNum.setText(item.learnedCount + "/" + item.totalCount);
        viewHolder.ivCircleBg.setImageResource(GymLevelHelper.getLevelCircleBg(item.level));
        // This runs before updateWordPackageState because the scale animations there use the bar's
        // current layout width as their 1.0 reference.
        updateProgressBar(viewHolder, item.level, item.learnedCount, item.totalCount);
        setLevelColor(viewHolder.tvLevelNum, item.level);
        updateWordPackageState(viewHolder, item);

        return convertView;
    }

    private void clearRowAnimation(View view) {
        Animation animation = view.getAnimation();
        // The listener is detached first because clearing a running animation can still deliver
        // its end callback. That callback would write the previous package's level text, start the
        // follow-up bar stage or resize the bar on a row that now shows another package.
        if (animation != null) {
            animation.setAnimationListener(null);
        }
        view.clearAnimation();
    }

    /**
     * Picks one of three text colours: one for level 3, one for level 2, and a shared one for
     * every other level, including 1 and 0.
     */
    private void setLevelColor(TextView textView, int level) {
        if (3 == level) {
            textView.setTextColor(context.getResources().getColor(2131492916));
        } else if (2 == level) {
            textView.setTextColor(context.getResources().getColor(2131492918));
        } else {
            textView.setTextColor(context.getResources().getColor(2131492907));
        }
    }

    /**
     * Width comes from current/total in float. Zero progress gives width 0 and leaves the
     * background unchanged. Progress under 0.1 gets a fixed 9dp width with its own background, and
     * anything higher is scaled from the track's measured width with a level-based background. For
     * example, 1 of 20 is 0.05 and takes 9dp, while 3 of 10 is 0.3 and gives 60px on a 200px
     * track.
     */
    private void updateProgressBar(GymUnlockWpListAdapter$ViewHolder viewHolder, int level, int current, int total) {
        float progress = (float) current / total;
        int width = 0;
        if (progress == 0.0f) {
            width = 0;
        } else if (progress < 0.1f) {
            width = UIUtils.dipToPx(context, 9f);
            viewHolder.viewProgress.setBackgroundResource(2130837964);
        } else {
            width = measureProgressWidth(viewHolder, progress);
            viewHolder.viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(level));
        }
        ViewGroup.LayoutParams layoutParams = viewHolder.viewProgress.getLayoutParams();
        layoutParams.width = width;
        viewHolder.viewProgress.setLayoutParams(layoutParams);
    }

    /**
     * UNSPECIFIED specs make the track report its own wanted width regardless of parent limits,
     * even before layout. The product is then truncated to int, so a 200px track and 0.45 give
     * 90px.
     */
    private int measureProgressWidth(GymUnlockWpListAdapter$ViewHolder viewHolder, float progressWeight) {
        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        viewHolder.viewProgressBg.measure(widthMeasureSpec, heightMeasureSpec);
        int progressBgWidth = viewHolder.viewProgressBg.getMeasuredWidth();
        return (int) (progressBgWidth * progressWeight);
    }

    /**
     * 更新单词包的状态，如果切换了等级或者进度条发生了切换，那么设置对应的动画
     */
    private void updateWordPackageState(GymUnlockWpListAdapter$ViewHolder viewHolder, WordItem item) {
        // A package never stored before reads 0, so its first display matches neither case below
        // and plays nothing.
        int lastLevel = AppPreferences.getIntWithDefault("GYM_WORD_PACKAGE_ID_" + item.id, 0);
        // Only single steps animate. From 1 to 2 the bar scales through half the track, and from 2
        // to 3 it fills from its old width. A jump from 1 to 3, a same-level bind or a drop in
        // level plays nothing.
        switch (item.level) {
            case 2:
                if (lastLevel == 1) {
                    playLevelChangeAnimation(viewHolder, item, 1, 2);
                    playProgressScaleAnimation(viewHolder, item, 1, 2);
                }
                break;
            case 3:
                if (lastLevel == 2) {
                    updateProgressBar(viewHolder, item.level, item.learnedCount, item.totalCount);
                    playLevelChangeAnimation(viewHolder, item, 2, 3);
                    playProgressFillAnimation(viewHolder, item, 2, 3);
                }
                break;
            default:
                break;
        }
        // These writes must follow the animation calls, because both bar animations read the
        // previous learned count under the learn-status key; writing first would make the old and
        // new progress equal.
        AppPreferences.putInt("GYM_WORD_PACKAGE_ID_" + item.id, item.level);
        AppPreferences.putInt("GYM_LEARN_STATUS_WP_ID_" + item.id, item.learnedCount);

    }

    /**
     * 播放等级变换的动画
     */
    private void playLevelChangeAnimation(final GymUnlockWpListAdapter$ViewHolder viewHolder, final WordItem item, int oldLevel, int newLevel) {
        final String oldLevelText = GymLevelHelper.getLevelName(oldLevel);
        final String newLevelText = GymLevelHelper.getLevelName(newLevel);
        // The label shows the old level name while it waits out the start offset, overriding the
        // text getView set.
        viewHolder.tvLevel.setText(oldLevelText);
        viewHolder.tvLevelDown.setVisibility(View.GONE);
        // The label slides 18dp up over 800 ms and takes the new name when the slide ends. With no
        // fill-after it returns to its place already showing the new text.
        TranslateAnimation animationUp = new TranslateAnimation(0.0f, 0.0f, 0.0f, -UIUtils.dipToPx(18.0f));
        animationUp.setDuration(800);
        animationUp.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewHolder.tvLevel.setText(newLevelText);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // The second label rises from 18dp below into place. It becomes visible with the new name
        // at the start and hides at the end, so the old name appears to roll out as the new one
        // rolls in.
        TranslateAnimation animationDown = new TranslateAnimation(0.0f, 0.0f, UIUtils.dipToPx(18.0f), 0.0f);
        animationDown.setDuration(800);
        animationDown.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                viewHolder.tvLevelDown.setText(newLevelText);
                viewHolder.tvLevelDown.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                viewHolder.tvLevelDown.setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Both animations get the same 2000 ms offset before startNow, so they begin together two
        // seconds after this bind.
        viewHolder.tvLevel.setAnimation(animationUp);
        animationUp.setStartOffset(2000);
        animationUp.startNow();

        viewHolder.tvLevelDown.setAnimation(animationDown);
        animationDown.setStartOffset(2000);
        animationDown.startNow();
    }

    /**
     * 播放进度条动画，先从近0%放大到50%，在缩小到实际比例
     */
    private void playProgressScaleAnimation(final GymUnlockWpListAdapter$ViewHolder viewHolder, final WordItem item, int oldLevel, final int newLevel) {
        int oldLearnStatusWordCount = AppPreferences.getInt("GYM_LEARN_STATUS_WP_ID_" + item.id);
        float progressOld = (float) oldLearnStatusWordCount / (float) item.totalCount;
        float newProgress = (float) item.learnedCount / (float) item.totalCount;

        float progressOldWidth = measureProgressWidth(viewHolder, progressOld);
        final float progressNewWidth = measureProgressWidth(viewHolder, newProgress);
        final float minProgressWidth = measureProgressWidth(viewHolder, 0.5f);

        // Factors are relative to the bar's layout width, already set for the new progress, so
        // factor w/new draws width w. A pivot of 0 relative to self keeps the left edge fixed. On
        // a 200px track with old 9/10 (180px), new 4/20 (40px) and half 100px, this runs from 4.5
        // to 2.5, and the second stage from 2.5 to 1.0.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(
                progressOldWidth / progressNewWidth, minProgressWidth / progressNewWidth
                , 1, 1, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);
        // Fill-after holds the half-track width between the two stages so the bar does not jump
        // back before the second stage starts.
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setDuration(1000);
        scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                ScaleAnimation shrinkAnimation = new ScaleAnimation(
                        minProgressWidth / progressNewWidth, 1f
                        , 1, 1, Animation.RELATIVE_TO_SELF, 0.0f
                        , Animation.RELATIVE_TO_SELF, 0.0f);
                shrinkAnimation.setFillAfter(true);
                shrinkAnimation.setDuration(1000);
                viewHolder.viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(newLevel));
                viewHolder.viewProgress.startAnimation(shrinkAnimation);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        // Replaces the background updateProgressBar chose with the old level's, matching the old
        // width the animation starts from; the end callback switches to the new level's.
        viewHolder.viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(oldLevel));
        viewHolder.viewProgress.setAnimation(scaleAnimation1);
        scaleAnimation1.setStartOffset(2000);
        scaleAnimation1.startNow();
    }


    /**
     * 播放进度条动画，从以前的比例到实际比例
     */
    private void playProgressFillAnimation(final GymUnlockWpListAdapter$ViewHolder viewHolder, final WordItem item, int oldLevel, final int newLevel) {
        int oldLearnStatusWordCount = AppPreferences.getInt("GYM_LEARN_STATUS_WP_ID_" + item.id);
        float progressOld = (float) oldLearnStatusWordCount / (float) item.totalCount;
        float newProgress = (float) item.learnedCount / (float) item.totalCount;

        float progressOldWidth = measureProgressWidth(viewHolder, progressOld);
        float progressNewWidth = measureProgressWidth(viewHolder, newProgress);

        // The bar grows from old/new to 1 over 1 s, for example from 0.4 to 1.0 when the width
        // goes from 60px to 150px.
        ScaleAnimation scaleAnimation1 = new ScaleAnimation(progressOldWidth / progressNewWidth, 1f
                , 1, 1, Animation.RELATIVE_TO_SELF, 0.0f
                , Animation.RELATIVE_TO_SELF, 0.0f);
        scaleAnimation1.setFillAfter(true);
        scaleAnimation1.setDuration(1000);
        scaleAnimation1.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Re-applies the final width and the new level's background, replacing the old
                // level's background set below.
                updateProgressBar(viewHolder, newLevel, item.learnedCount, item.totalCount);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        viewHolder.viewProgress.setBackgroundResource(GymLevelHelper.getProgressBgRes(oldLevel));
        viewHolder.viewProgress.setAnimation(scaleAnimation1);
        scaleAnimation1.setStartOffset(2000);
        scaleAnimation1.startNow();
    }
}
