package com.solsabex.framework.app.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.app.fragment.bean.ShareItem;
import com.solsabex.framework.utils.TaskRunner;
import com.solsabex.framework.utils.UIUtils;

import java.util.List;

/**
 * The title bar of a BaseUIFragment page. Its back action and its menu picks go to the action
 * listener (by default the page's: back finishes the page, a pick reaches onMenuItemClick). This
 * base shows a back button, the title and the page's menu entries as text; an app subclass (set
 * through FragmentUiProvider) brings its own views, overrides setTitle and calls onBackClick and
 * onMenuItemClick from them.
 */
public class TitleBar extends RelativeLayout {
    private BaseUIFragment host;
    private ViewFragmentListener actionListener;
    private TextView titleView;

    public TitleBar(Context context) {
        super(context);
    }

    public void bindFragment(BaseUIFragment fragment) {
        this.host = fragment;
    }

    public BaseUIFragment getHost() {
        return host;
    }

    /**
     * Replaces the listener of the back action and the menu picks.
     */
    public void setBackListener(ViewFragmentListener listener) {
        this.actionListener = listener;
    }

    public ViewFragmentListener getActionListener() {
        return actionListener;
    }

    public void onBackClick(View view) {
        if (actionListener != null) {
            actionListener.setView(view);
        }
    }

    public void onMenuItemClick(ShareItem item) {
        if (actionListener != null) {
            actionListener.setFragment(item);
        }
    }

    public void setTitle(String title) {
        if (titleView == null) {
            createViews();
        }
        titleView.setText(title);
    }

    private void createViews() {
        int padding = UIUtils.dip2px(12);
        TextView backView = newTextView("返回", padding);
        backView.setOnClickListener(new TitleBarBackListener(this));
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_LEFT);
        backParams.addRule(CENTER_VERTICAL);
        addView(backView, backParams);

        titleView = newTextView(null, padding);
        titleView.setTextSize(18);
        titleView.setTextColor(0xFF333333);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        titleParams.addRule(CENTER_IN_PARENT);
        addView(titleView, titleParams);

        List<ShareItem> items = host == null ? null : host.getMenuItems();
        if (items != null && !items.isEmpty()) {
            LinearLayout menu = new LinearLayout(getContext());
            for (ShareItem item : items) {
                TextView itemView = newTextView(item.title, padding);
                itemView.setOnClickListener(new TitleBarMenuListener(this, item));
                menu.addView(itemView);
            }
            LayoutParams menuParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            menuParams.addRule(ALIGN_PARENT_RIGHT);
            menuParams.addRule(CENTER_VERTICAL);
            addView(menu, menuParams);
        }
    }

    private TextView newTextView(String text, int padding) {
        TextView view = new TextView(getContext());
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setTextColor(0xFF2E9BE6);
        view.setPadding(padding, padding, padding, padding);
        view.setText(text);
        return view;
    }

    /**
     * Shows or hides (GONE) the bar on the UI thread.
     */
    public void setTitleVisible(boolean visible) {
        TaskRunner.runOnUiThread(new VisibilityRunnable(this, visible));
    }
}
