package com.cyvorio.wb.student.modules.base;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.analytics.AnalyticsTracker;
import com.umeng.analytics.MobclickAgent;

/**
 *
 * 子类务必实现一个无参public构造函数
 *
 */
@SuppressWarnings({"UnusedDeclaration", "WeakerAccess"})
public class BaseFragment extends SafeFragment {

    @Override
    public void onViewCreatedSafe(View view, Bundle savedInstanceState) {
        super.onViewCreatedSafe(view, savedInstanceState);
        // Paired with onPageEnd in onDestroyViewSafe; both use the class name, so the start and
        // end calls match.
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    /**
     * 捕获到异常时交给默认异常处理器，并关闭当前界面
     *
     */
    @Override
    public final void handleException(Throwable throwable) {
        // With no default handler installed, the exception is dropped, but the page is still
        // closed.
        Thread.UncaughtExceptionHandler ueh = Thread.getDefaultUncaughtExceptionHandler();
        if (ueh != null) {
            ueh.uncaughtException(Thread.currentThread(), throwable);
        }

        goBack();
    }

    /**
     * 处理按键事件，从主界面进入的Fragment如果不能处理按键事件，由Activity处理
     */
    public boolean handleKeyDown(int keyCode, KeyEvent event) {
        // Returning false lets the activity handle the key itself.
        return false;
    }

    @Override
    public void onDestroyViewSafe() {
        super.onDestroyViewSafe();
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    /**
     * 关闭当前界面
     */
    public void goBack() {
        // Closes the page by sending a back key to the activity; does nothing once the activity is
        // gone or finishing.
        if ((getActivity() == null) || getActivity().isFinishing()) {
            return;
        }

        getActivity().onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    /**
     * 获取进入动画，默认是从右边滑入
     */
    public int getEnterAnimation() {
        return R.anim.slide_in_from_right;
    }

    /**
     * 获取返回动画，默认是不动画
     */
    public int getExitAnimation() {
        // 0 means no animation.
        return 0;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            AnalyticsTracker.trackEvent("page_access_count",
                    this.getClass().getName());
        }
    }
}
