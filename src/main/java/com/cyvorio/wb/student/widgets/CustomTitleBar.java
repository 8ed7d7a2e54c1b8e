/*
 * Title bar with a back button, a title, a left close text and a right area of text, icon and
 * hint, all built from one inflated layout. Most setters wrap their change in a small task object
 * and hand it to TaskRunner.runOnUiThread. The tasks shown here read and write the package-visible
 * view fields below directly. Several of those tasks first make the whole bar VISIBLE, so setting
 * the title, its colour or size, or the right text also shows a hidden bar. setCenterView and
 * setBackListener act at once on the calling thread.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.widget.TitleBar;
import com.solsabex.framework.app.widget.ViewFragmentListener;
import com.solsabex.framework.utils.TaskRunner;
import com.cyvorio.wb.student.R;

/**
 * Every setter except setCenterView and setBackListener passes its change to a task through
 * TaskRunner. Its effect appears when that task runs, not on return.
 */
public class CustomTitleBar extends TitleBar {

    /**
     * Package-visible so the task classes in this package can update them. initViews fills them
     * from the inflated layout during construction, and findViewById gives null for any id the
     * layout lacks.
     */
    TextView titleView, closeTextView, rightTextView, moreHintView;
    ImageView backButton, moreIconView, rightIconView;

    /**
     * Field initializers run after super(context) returns and before initViews, so this listener
     * already exists when initViews attaches it to the back button.
     */
    private OnClickListener backClickListener = new ActionClickListener(this);

    /**
     * In this class only setBackListener writes it, and it does so directly rather than through
     * TaskRunner.
     */
    ViewFragmentListener moreClickListener;

    public CustomTitleBar(Context context) {
        super(context);
        initViews();
    }

    private void initViews() {
        // Passing this as the root attaches the layout's views to the bar itself, which is why the
        // findViewById calls below can find them.
        inflate(getContext(), R.layout.titlebar_layout, this);

        backButton = (ImageView) findViewById(R.id.titlebar_back_btn);
        backButton.setOnClickListener(backClickListener);
        titleView = (TextView) findViewById(R.id.titlebar_title);
        closeTextView = (TextView)findViewById(R.id.titlebar_close_text);

        // rightTextView and moreIconView share the right side: the right-text tasks hide
        // moreIconView whenever they show rightTextView.
        rightTextView = (TextView)findViewById(R.id.titlebar_more_text);
        moreIconView = (ImageView)findViewById(R.id.titlebar_more_btn);
        moreHintView = (TextView)findViewById(R.id.titlebar_more_hint);
        rightIconView = (ImageView)findViewById(R.id.titlebar_right_icon);
    }

    public void setMoreIconAction(int iconResId, OnClickListener listner) {
        TaskRunner.runOnUiThread(new ShowRetryButtonRunnable(this, iconResId, listner));
    }

    public void setRightIconAndText(int iconResId, String text){
        TaskRunner.runOnUiThread(new ShowIconMessageRunnable(this, iconResId, text));
    }

    public void setCloseListener(OnClickListener listener) {
        TaskRunner.runOnUiThread(new SetClickListenerRunnable(this, listener));
    }

    /**
     * Replaces what the back button does; without one it closes the page.
     */
    public void setBackListener(ViewFragmentListener listener) {
        // The value is stored at once without a task; the back button keeps backClickListener as
        // its click listener.
        moreClickListener = listener;
    }

    public void setCenterView(View view){
        // Runs on the calling thread. Each call adds one more centred child, and earlier ones are
        // not removed.
        RelativeLayout.LayoutParams params=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(view,params);
    }

    @Override
    public void setTitle(final String pTitle) {
        // TitleTextTask makes the whole bar visible before it sets the text.
        TaskRunner.runOnUiThread(new TitleTextTask(this, pTitle));
    }

    public void setRightTextAction(final String title, final OnClickListener listener) {
        // Shows rightTextView with this listener and hides moreIconView; addRightButton makes the
        // same call.
        TaskRunner.runOnUiThread(new TitleRightTextActionTask(this, title, listener));
    }

    public void setRightText(String title) {
        // Changes only the text and shows the view; any listener rightTextView already had stays
        // attached.
        TaskRunner.runOnUiThread(new TitleRightTextTask(this, title));
    }

    public void setBackBtnDrawable(int resId) {
        TaskRunner.runOnUiThread(new SetImageRunnable(this, resId));
    }

    public void setBackBtnVisible(boolean visible) {
        TaskRunner.runOnUiThread(new SetVisibleRunnable(this, visible));
    }

    public void setCloseVisibility(int visible) {
        // visible is a View visibility constant passed straight to closeTextView; unlike the title
        // tasks, this one does not show the bar.
        TaskRunner.runOnUiThread(new TitleCloseVisibilityTask(this, visible));
    }

    public void setTitleBgColor(int res) {
        TaskRunner.runOnUiThread(new SetBackgroundColorRunnable(this, res));
    }

    public void setTitleColor(int res) {
        // res is a colour value, not a resource id, because TitleColorTask hands it straight to
        // setTextColor.
        TaskRunner.runOnUiThread(new TitleColorTask(this, res));
    }

    public void setTitleMoreEnable(boolean enable) {
        TaskRunner.runOnUiThread(new SetButtonsEnabledRunnable(this, enable));
    }

    public void setTitleMoreHint(int hint) {
        TaskRunner.runOnUiThread(new SetBadgeCountRunnable(this, hint));
    }

    public void setTitleMoreHintVisible(boolean visible) {
        TaskRunner.runOnUiThread(new SetBadgeVisibleRunnable(this, visible));
    }

    public void setTitleSize(float size) {
        // TitleSizeTask applies size in dp, while the six-argument setRightText sets its text size
        // in sp.
        TaskRunner.runOnUiThread(new TitleSizeTask(this, size));
    }

    public void show() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                setVisibility(VISIBLE);
            }
        });
    }

    public void showBackButton() {
        setBackBtnVisible(true);
    }

    /**
     * Back to the plain bar: no right text or icon.
     */
    public void reset() {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the right side is hidden. The title, back button, close text and
                // moreHintView keep their state, and rightTextView keeps its listener.
                rightTextView.setVisibility(GONE);
                moreIconView.setVisibility(GONE);
                rightIconView.setVisibility(GONE);
            }
        });
    }

    /**
     * The gym's dark bar with white text.
     */
    public void applyGymStyle() {
        // R.color.gym_room_1_top is a resource id given to SetBackgroundColorRunnable, while
        // 0xFFFFFFFF is a direct ARGB value for opaque white, as TitleColorTask needs; the two are
        // queued as separate tasks.
        setTitleBgColor(R.color.gym_room_1_top);
        setTitleColor(0xFFFFFFFF);
    }

    public void addRightButton(String text, OnClickListener listener) {
        setRightTextAction(text, listener);
    }

    /**
     * A text in place of the back button.
     */
    public void setLeftText(final String text, final int color, final OnClickListener listener) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // closeTextView takes the back button's place. setCloseVisibility later changes
                // the same view, so a call to it can hide this text.
                backButton.setVisibility(GONE);
                closeTextView.setText(text);
                closeTextView.setTextColor(color);
                closeTextView.setVisibility(VISIBLE);
                closeTextView.setOnClickListener(listener);
            }
        });
    }

    /**
     * The right text with its icon (0 for none), colour, size in sp and padding in px.
     */
    public void setRightText(final int iconResId, final String text, final int color, final int textSize,
                             final int padding, final OnClickListener listener) {
        TaskRunner.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // moreIconView is hidden so the text has the right side to itself; the padding
                // applies left and right only, with top and bottom forced to 0.
                moreIconView.setVisibility(GONE);
                rightTextView.setText(text);
                rightTextView.setTextColor(color);
                // setTextSize(float) reads the value in sp, so a size of 14 also scales with the
                // user's font setting.
                rightTextView.setTextSize(textSize);
                rightTextView.setPadding(padding, 0, padding, 0);
                rightTextView.setCompoundDrawablesWithIntrinsicBounds(iconResId, 0, 0, 0);
                rightTextView.setVisibility(VISIBLE);
                rightTextView.setOnClickListener(listener);
            }
        });
    }
}
