/*
 * Builds a modal dialog as a fragment: onCreateViewImpl makes a full-screen RelativeLayout
 * backdrop holding a vertical white content column (optionally wrapped in clickContainer), then
 * setupViews appends the title, custom view and button bar to that column in order.
 * createShowAnimator and createHideAnimator pick a scale, drop or bottom-slide animation from the
 * style field and act on the views built in onCreateViewImpl, so they rely on it having run first.
 * When the panel closes, the dismiss callback runs and the instance is removed from the static
 * activeDialogs list shared by all dialogs.
 */
package com.solsabex.framework.app.fragment;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.utils.UIUtils;
import com.nineoldandroids.animation.Animator;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;

import java.util.ArrayList;

public class DialogFragment extends AnimationFragment {
    /**
     * Static, so one list is shared by every DialogFragment instance; onPanelClosed removes this
     * dialog from it.
     */
    static ArrayList activeDialogs;

    static {
        activeDialogs = new ArrayList();
    }

    DialogResultListener callback;
    public LinearLayout contentLayout;
    private View customView;
    private DialogCallback dismissListener;
    private String negativeText;
    int layoutFlags;
    private String title;
    protected LinearLayout buttonBar;
    protected TextView titleView;
    protected TextView negativeButton;
    protected TextView positiveButton;
    protected View contentDivider;
    protected View titleDivider;
    protected View buttonDivider;
    private String positiveText;
    private boolean cancelable;
    private DialogStyle style;
    /**
     * Pixel margin from the top or bottom edge, applied in onCreateViewImpl only when rule is
     * ALIGN_PARENT_TOP or ALIGN_PARENT_BOTTOM.
     */
    private int offset;
    /**
     * Layout rule added to the content's RelativeLayout params; the default 13 matches neither
     * edge case checked in onCreateViewImpl, so offset then has no effect.
     */
    private int rule;
    /**
     * When true, contentLayout is wrapped in an extra clickable RelativeLayout, and
     * getContentContainer returns that wrapper.
     */
    private boolean hasInnerContainer;
    protected RelativeLayout clickContainer;
    protected RelativeLayout rootLayout;

    /**
     * Defaults: no offset, rule 13, no wrapper, closable by tapping the backdrop, scale style; the
     * base fragment animation and slide-back are both turned off.
     */
    public DialogFragment() {
        offset = 0;
        rule = 13;
        hasInnerContainer = false;
        cancelable = true;
        style = DialogStyle.STYLE_SCALE;
        setAnimationType(FragmentAnimation.ANIM_NONE);
        setSlideable(false);
        setFragmentType(1);
    }

    private void onDismissed() {
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Returns clickContainer when hasInnerContainer built one, else contentLayout; before
     * onCreateViewImpl both are null, which is why the bottom-style animators check for null.
     */
    public ViewGroup getContentContainer() {
        return clickContainer != null ? clickContainer : contentLayout;
    }

    /**
     * Margin in dp on each side of the dialog; setupButtons uses the same value to size buttons,
     * so an override keeps layout and button widths consistent.
     */
    protected int getContentMarginDp() {
        return 35;
    }

    /**
     * Order matters because each helper appends to contentLayout: title and its divider, then the
     * custom view, then the divider and button bar.
     */
    protected void setupViews() {
        setupTitle();
        addCustomView(getCustomView());
        setupButtons();
    }

    protected void setupTitle() {
        // The title row is 45dp high with a 20dp left inset; an empty title only hides the
        // TextView, and the divider below is still added.
        final int height = UIUtils.dip2px(45);
        final LinearLayout.LayoutParams titleParam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, height);
        titleParam.leftMargin = UIUtils.dip2px(20);
        titleParam.gravity = Gravity.CENTER_VERTICAL;
        contentLayout.addView(titleView = createTitleView(), titleParam);

        if (TextUtils.isEmpty(getTitle())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setText(getTitle());
        }

        // A 0.5dp hairline, inset 20dp on each side, separating the title from the content.
        final LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(0.5f));
        param.leftMargin = param.rightMargin = UIUtils.dip2px(20);
        if (contentLayout != null)
            contentLayout.addView(titleDivider = createDivider(), param);
    }

    protected void setupButtons() {
        LinearLayout.LayoutParams divParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(0.5f));
        divParams.leftMargin = divParams.rightMargin = UIUtils.dip2px(20);
        if (contentLayout != null) {
            contentLayout.addView(contentDivider = createDivider(), divParams);
        }
        // With neither button text set, the divider is hidden here and the whole bar is hidden
        // further down.
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
            contentDivider.setVisibility(View.GONE);
        }

        buttonBar = new LinearLayout(getActivity());
        buttonBar.setOrientation(LinearLayout.HORIZONTAL);
        final LinearLayout.LayoutParams barParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, UIUtils.dip2px(44));
        contentLayout.addView(buttonBar, barParams);

        // Half the dialog's inner width minus the 1dp vertical divider; e.g. with a 1080px screen,
        // 35dp as 105px and 1dp as 3px, (1080 - 210 - 3) / 2 = 433.
        final int maxWidth = (UIUtils.getScreenWidth(getActivity()) - UIUtils.dip2px(getContentMarginDp()) * 2 - UIUtils.dip2px(1)) / 2;
        // If only one text is set, that single button gets twice the half width (866 in the
        // example) so it spans the bar.
        final int width = (TextUtils.isEmpty(positiveText) || TextUtils.isEmpty(negativeText)) ? maxWidth * 2 : maxWidth;
        final LinearLayout.LayoutParams bparam = new LinearLayout.LayoutParams(width, LinearLayout.LayoutParams.FILL_PARENT);

        // Both buttons share bparam and so get the same width; negative sits left, positive right,
        // with the vertical divider between them.
        buttonBar.addView(negativeButton = createButton(), bparam);
        final LinearLayout.LayoutParams dividerParams = new LinearLayout.LayoutParams(UIUtils.dip2px(1), LinearLayout.LayoutParams.FILL_PARENT);
        buttonBar.addView(buttonDivider = createVerticalDivider(), dividerParams);
        buttonBar.addView(positiveButton = createButton(), bparam);

        positiveButton.setVisibility(TextUtils.isEmpty(positiveText) ? View.GONE : View.VISIBLE);
        negativeButton.setVisibility(TextUtils.isEmpty(negativeText) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(positiveText))
            positiveButton.setText(positiveText);
        if (!TextUtils.isEmpty(negativeText))
            negativeButton.setText(negativeText);
        if (TextUtils.isEmpty(positiveText) && TextUtils.isEmpty(negativeText)) {
            buttonBar.setVisibility(View.GONE);
        }
        // Click listeners are attached even to hidden buttons; a GONE view receives no clicks, so
        // this has no visible effect.
        positiveButton.setOnClickListener(new DialogConfirmListener(this));
        negativeButton.setOnClickListener(new DialogCancelListener(this));
    }

    protected TextView createButton() {
        TextView button = new TextView(getActivity());
        button.setGravity(Gravity.CENTER);
        button.setTextColor(0xff8f8f8f);
        button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return button;
    }

    protected View createDivider() {
        final View divider = new View(getActivity());
        divider.setBackgroundColor(0xffb8b8b8);
        return divider;
    }

    protected View createVerticalDivider() {
        final View divider = new View(getActivity());
        divider.setBackgroundColor(0xffd1d1d1);
        return divider;
    }

    protected TextView createTitleView() {
        final TextView view = new TextView(getActivity());
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setSingleLine(true);
        view.setTextColor(0xff525252);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
        return view;
    }

    @Override
    public Animator createShowAnimator() {
        Animator animator = null;
        // Scale style grows contentLayout from 0 to full size on both axes together over 200ms,
        // decelerating.
        if (style == DialogStyle.STYLE_SCALE) {
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[] {0, 1.0f});
            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[] {0, 1.0f});
            final AnimatorSet set = new AnimatorSet();
            animator = set;
            set.setInterpolator(new DecelerateInterpolator());
            set.setDuration(200);
            set.playTogether(scaleX, scaleY);
        } else if (style == DialogStyle.STYLE_DROP) {
            // Hidden until the delayed animation starts, so the content does not appear at its
            // final place during the 100ms delay.
            contentLayout.setVisibility(View.INVISIBLE);
            // Runs a value from 1 down to 0 that is handed to DialogSlideUpdateListener each
            // frame, with DialogShowListener notified of the animation's lifecycle.
            final ValueAnimator animator2 = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator  = animator2;
            animator2.setDuration(200);
            animator2.setStartDelay(100);
            animator2.setInterpolator(new DecelerateInterpolator());
            animator2.addUpdateListener(new DialogSlideUpdateListener(this));
            animator2.addListener(new DialogShowListener(this));
            // This later setInterpolator replaces the earlier one, so the effective curve is
            // accelerate-decelerate.
            animator2.setInterpolator(new AccelerateDecelerateInterpolator());
        } else if (style == DialogStyle.STYLE_BOTTOM) {
            if (getContentContainer() == null) return null;
            // The cast holds because both possible containers were added to a RelativeLayout
            // parent; the added bottom rule takes effect on the next layout pass.
            final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) getContentContainer().getLayoutParams();
            params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            getContentContainer().setVisibility(View.INVISIBLE);
            // Same 1-to-0 progress and 100ms delay as the drop style, but driven through
            // DialogSlideListener and DialogSecondaryShowListener; as with drop, the second
            // interpolator is the one in effect.
            final ValueAnimator animator3 = ValueAnimator.ofFloat(1.0f, 0.0f);
            animator = animator3;
            animator3.setDuration(200);
            animator3.setStartDelay(100);
            animator3.setInterpolator(new DecelerateInterpolator());
            animator3.addUpdateListener(new DialogSlideListener(this));
            animator3.addListener(new DialogSecondaryShowListener(this));
            animator3.setInterpolator(new AccelerateDecelerateInterpolator());
        }
        // Null for any other style value, and for bottom style before the views exist.
        return animator;
    }

    @Override
    public void onPanelClosed(View root) {
        // The dismiss callback fires first, then the dialog leaves activeDialogs, then the
        // onDismissed hook runs.
        super.onPanelClosed(root);
        if (dismissListener != null)
            dismissListener.onCallback(this);
        activeDialogs.remove(this);
        onDismissed();
    }

    @Override
    public View onCreateViewImpl(Bundle arguments) {
        rootLayout = new RelativeLayout(getActivity());
        rootLayout.setBackgroundColor(0x4C000000);

        contentLayout = new LinearLayout(getActivity());
        contentLayout.setOrientation(LinearLayout.VERTICAL);
        contentLayout.setBackgroundColor(Color.WHITE);
        // A clickable view consumes its own touches, so taps inside the dialog do not reach the
        // backdrop's close listener.
        contentLayout.setClickable(true);

        final int margin = UIUtils.dip2px(getContentMarginDp());
        final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(rule);
        // offset only becomes a margin when the rule pins the dialog to an edge; centred or other
        // rules ignore it.
        if (rule == RelativeLayout.ALIGN_PARENT_TOP) {
            params.topMargin = offset;
        } else if (rule == RelativeLayout.ALIGN_PARENT_BOTTOM) {
            params.bottomMargin = offset;
        }
        params.leftMargin = margin;
        params.rightMargin = margin;

        if (!hasInnerContainer) {
            rootLayout.addView(contentLayout, params);

        } else {
            clickContainer = new RelativeLayout(getActivity());
            rootLayout.addView(clickContainer, params);
            // Clickable for the same reason as contentLayout: taps on the wrapper must not close
            // the dialog.
            clickContainer.setClickable(true);
            final RelativeLayout.LayoutParams cParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
            clickContainer.addView(contentLayout, cParams);
        }

        // Only a cancelable dialog closes on a backdrop tap.
        if (cancelable)
            rootLayout.setOnClickListener(new DialogCloseListener(this));
        // Must come after contentLayout exists, since every setup helper adds views to it.
        setupViews();
        return rootLayout;
    }

    @Override
    public Animator createHideAnimator() {
        Animator animator = null;
        if (style == DialogStyle.STYLE_SCALE) {
            // Reverse of the show scale: shrinks to 0 on both axes, accelerating, over 200ms.
            final ObjectAnimator scaleX = ObjectAnimator.ofFloat(contentLayout, "scaleX", new float[] {1.0f, 0f});
            final ObjectAnimator scaleY = ObjectAnimator.ofFloat(contentLayout, "scaleY", new float[] {1.0f, 0f});
            final AnimatorSet set = new AnimatorSet();
            animator = set;
            set.setInterpolator(new AccelerateInterpolator());
            set.setDuration(200);
            set.playTogether(scaleX, scaleY);
            return animator;
        }
        if (style == DialogStyle.STYLE_DROP) {
            final int screenHeight = UIUtils.getScreenHeight(getActivity());
            final ObjectAnimator objectAnimator2 = ObjectAnimator.ofFloat(contentLayout,
                    "translationY", new float[] {0, screenHeight - contentLayout.getTop()});
            animator = objectAnimator2;
            objectAnimator2.setDuration(200);
            objectAnimator2.setInterpolator(new AccelerateInterpolator());
            return animator;
        }
        if (style == DialogStyle.STYLE_BOTTOM) {
            if (getContentContainer() == null) return null;
            // Slides the container down by its own height, which takes it fully off screen when it
            // is aligned to the parent bottom.
            final ObjectAnimator objectAnimator3 = ObjectAnimator.ofFloat(getContentContainer(), "translationY", new float[] {0, getContentContainer().getHeight()});
            animator = objectAnimator3;
            objectAnimator3.setDuration(200);
            objectAnimator3.setInterpolator(new AccelerateInterpolator());
        }
        return animator;
    }

    @Override
    public void handleIntent(Intent data) {
        super.handleIntent(data);
    }

    protected void addCustomView(View content) {
        // A null view is skipped, leaving the two dividers adjacent.
        if (content != null) {
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            contentLayout.addView(content, params);
        }
    }

    @Override
    public View getCustomView() {
        // Returns the customView field; when null, setupViews adds nothing between the title and
        // button dividers.
        return customView;
    }
}
