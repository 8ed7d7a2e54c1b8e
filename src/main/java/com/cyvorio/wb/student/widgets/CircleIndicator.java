/*
 * Keeps one dot view per adapter page, built when setViewPager is called, and listens to the
 * pager. On each page change, onPageSelected gives the new page's dot the selected background and
 * its animation. The old dot gets the unselected background and the deselect animation.
 * lastPosition holds the highlighted dot between calls, and -1 means none.
 */
package com.cyvorio.wb.student.widgets;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.content.Context;
import android.content.res.TypedArray;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.cyvorio.wb.student.R;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is highlighted, with an
 * animation as the page changes.
 */
public class CircleIndicator extends LinearLayout implements ViewPager.OnPageChangeListener {

    private ViewPager viewPager;
    private int dotWidth;
    private int dotHeight;
    private int dotMargin;
    private int animatorResId;
    private int animatorReverseResId;
    private int selectedDrawable;
    private int unselectedDrawable;
    private int lastPosition = -1;

    public CircleIndicator(Context context) {
        this(context, null);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(android.view.Gravity.CENTER);
        // This is 5dp rounded to whole pixels: density 3 gives 15.5 and so 15px. It is used for
        // width, height and margin when these aren't set.
        int defaultSize = (int) (5 * getResources().getDisplayMetrics().density + 0.5f);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CircleIndicator);
        dotWidth = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_width, defaultSize);
        dotHeight = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_height, defaultSize);
        dotMargin = a.getDimensionPixelSize(R.styleable.CircleIndicator_ci_margin, defaultSize);
        animatorResId = a.getResourceId(R.styleable.CircleIndicator_ci_animator, R.animator.scale_with_alpha);
        // 0 means no reverse animator; see animate.
        animatorReverseResId = a.getResourceId(R.styleable.CircleIndicator_ci_animator_reverse, 0);
        selectedDrawable = a.getResourceId(R.styleable.CircleIndicator_ci_drawable, R.drawable.bg_point_small_light);
        // Defaults to the selected drawable, so both states look alike unless this is set.
        unselectedDrawable = a.getResourceId(R.styleable.CircleIndicator_ci_drawable_unselected, selectedDrawable);
        a.recycle();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        createIndicators();
    }

    private void createIndicators() {
        removeAllViews();
        // Reset so that the onPageSelected call below highlights the current dot, even if its
        // index matches the old one.
        lastPosition = -1;
        // Without an adapter the row stays empty.
        if (viewPager.getAdapter() == null) {
            return;
        }
        // The number of dots is taken from the adapter at this moment.
        int count = viewPager.getAdapter().getCount();
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            dot.setBackgroundResource(unselectedDrawable);
            LayoutParams params = new LayoutParams(dotWidth, dotHeight);
            params.leftMargin = dotMargin;
            params.rightMargin = dotMargin;
            addView(dot, params);
            // Each new dot starts in the unselected state and plays the deselect animation.
            animate(dot, false);
        }
        // Highlights the dot of the page already showing.
        onPageSelected(viewPager.getCurrentItem());
    }

    /**
     * Plays the dot's animator forward when it becomes current, backward when it stops being it.
     */
    private void animate(View dot, boolean selected) {
        Animator animator;
        // A selected dot always uses animatorResId. A deselected one uses the reverse animator if
        // one is set, and otherwise the forward animator with a CircleIndicatorInterpolator.
        if (selected || animatorReverseResId != 0) {
            animator = AnimatorInflater.loadAnimator(getContext(), selected ? animatorResId : animatorReverseResId);
        } else {
            animator = AnimatorInflater.loadAnimator(getContext(), animatorResId);
            animator.setInterpolator(new CircleIndicatorInterpolator(this));
        }
        animator.setTarget(dot);
        animator.start();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Skips a repeat of the page already shown and any position with no dot, such as a page
        // added after the dots were built.
        if (position == lastPosition || position >= getChildCount()) {
            return;
        }
        if (lastPosition >= 0) {
            View last = getChildAt(lastPosition);
            last.setBackgroundResource(unselectedDrawable);
            animate(last, false);
        }
        View current = getChildAt(position);
        current.setBackgroundResource(selectedDrawable);
        animate(current, true);
        lastPosition = position;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
