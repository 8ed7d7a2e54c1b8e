package com.cyvorio.wb.student.modules.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.View;

import com.cyvorio.wb.student.R;

import java.util.Stack;

public class NavigationActivity extends BaseActivity implements SubPageNavigator {

    /**
     * 内容视图
     */
    private View contentView;

    /**
     * 子页面堆栈
     */
    protected Stack<BaseSubFragment> subPageStack;

    /**
     * 当前显示的主视图
     */
    protected BaseSubFragment currentSubPage;

    /**
     * 打开子页面
     */
    @Override
    public final void openSubPage(BaseSubFragment subPage) {
        if (isFinishing()) {
            return;
        }

        // A page with the same class and tag as the top of the stack is ignored, so repeated opens
        // add no duplicate.
        if (subPageStack != null && subPageStack.size() > 0) {
            BaseSubFragment currentFragment = subPageStack.peek();
            boolean same = (currentFragment != null && subPage != null)
                    && (currentFragment.getClass().getName().equals(subPage.getClass().getName()))
                    && (currentFragment.getPageTag().equals(subPage.getPageTag()));
            if (same) {
                return;
            }
        }

        contentView.setVisibility(View.VISIBLE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The first page shown, with no main page and an empty stack, appears without animation.
        if (currentSubPage != null || (subPageStack != null && !subPageStack.isEmpty())) {
            transaction.setCustomAnimations(subPage.getEnterAnimation(),
                    subPage.getExitAnimation());
        } else {
            transaction.setCustomAnimations(0, 0);
        }

        transaction.add(R.id.main_subpage_container, subPage);
        transaction.addToBackStack(null);
        // commitAllowingStateLoss lets this run after state is saved; the change may then be lost
        // if the activity is restored.
        transaction.commitAllowingStateLoss();
        if (subPageStack == null) {
            subPageStack = new Stack<BaseSubFragment>();
        }

        // The previous top page is told it is hidden before the new page is pushed.
        if (subPageStack.size() > 0) {
            BaseSubFragment from = subPageStack.peek();
            from.onVisibleChanged(false);
        }

        subPageStack.add(subPage);
    }

    /**
     * 关闭所有子页面
     */
    @Override
    public final void closeAllSubPages() {
        if (isFinishing()) {
            return;
        }

        if (subPageStack == null) {
            return;
        }

        // The main page is told it is visible again, and every removed sub-page is told it is hidden.
        if (currentSubPage != null) {
            currentSubPage.onVisibleChanged(true);
        }

        contentView.setVisibility(View.GONE);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (BaseSubFragment subPage : subPageStack) {
            transaction.remove(subPage);
            subPage.onVisibleChanged(false);
        }
        transaction.commitAllowingStateLoss();
        subPageStack.clear();
        if (subPageStack == null || subPageStack.isEmpty()) {
            contentView.setVisibility(View.GONE);
        }
    }

    /**
     * 关闭子页面
     */
    @Override
    public final void closeSubPage(BaseSubFragment subPage) {
        if (isFinishing()) {
            return;
        }

        // Removes one page. The page below it, or the main page when none remain, is told it is
        // visible again.
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.setCustomAnimations(subPage.getEnterAnimation(), subPage.getExitAnimation());
        transaction.remove(subPage);
        transaction.commitAllowingStateLoss();
        subPageStack.remove(subPage);

        if (subPageStack != null && subPageStack.size() > 0) {
            BaseSubFragment to = subPageStack.peek();
            to.onVisibleChanged(true);
        }

        if (subPageStack == null || subPageStack.isEmpty()) {
            contentView.setVisibility(View.GONE);
            if (currentSubPage != null) {
                currentSubPage.onVisibleChanged(true);
            }
        }

    }

    /**
     * 关闭当前显示的主体界面
     *
     */
    public final void closeCurrentSubPage() {
        // Only removes the main page; the sub-page stack is left as it is.
        if (isFinishing() || currentSubPage == null) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.remove(currentSubPage);
        transaction.commitAllowingStateLoss();
        currentSubPage = null;
    }

    /**
     * 在固定区域显示页面
     * !!!Activity需要自己处理{@link android.app.Activity#onActivityResult(int, int, android.content.Intent)}方法
     */
    public final void showMainPage(BaseSubFragment subPage) {
        if (isFinishing()) {
            return;
        }

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Four animations also cover the pop direction. The page is not added to the back stack,
        // so replace simply swaps what main_container shows.
        transaction.setCustomAnimations(subPage.getEnterAnimation(), subPage.getExitAnimation(),
                subPage.getEnterAnimation(), subPage.getExitAnimation());
        transaction.replace(R.id.main_container, subPage);
        transaction.commitAllowingStateLoss();
        currentSubPage = subPage;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        //将结果传递到最上面的界面
        if (subPageStack != null && subPageStack.size() > 0) {
            // Only the top sub-page receives the forwarded result.
            subPageStack.peek().onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Must be set before any sub-page is opened or closed, because those methods use it
        // without a null check.
        contentView = this.findViewById(R.id.main_subpage_container);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // With sub-pages open, the top page gets the key first, and an unhandled back closes that
        // page. Otherwise the main page gets it, and an unhandled back finishes the activity.
        if (subPageStack != null && !subPageStack.isEmpty()) {
            boolean result;
            BaseSubFragment fragment = subPageStack.peek();
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                result = fragment.handleKeyDown(keyCode, event);
                if (!result) {
                    closeSubPage(fragment);
                    result = true;
                }
            } else {
                result = fragment.handleKeyDown(keyCode, event);
            }
            return result;
        } else if (currentSubPage != null) {
            boolean result = currentSubPage.handleKeyDown(keyCode, event);
            if (!result && keyCode == KeyEvent.KEYCODE_BACK) {
                finish();
                return true;
            }

            return result;
        }

        return super.onKeyDown(keyCode, event);
    }
}
