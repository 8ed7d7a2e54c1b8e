package com.cyvorio.wb.student.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.main.MainClassFragment;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.app.fragment.BaseFragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The profile jobs, each from MainActivity with the seed student logged in through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobsTest {

    private StubServer server;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
        click(R.id.main_tab_profile);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private BaseFragment top() {
        return ((NavigateActivity) activity).getTopFragment();
    }

    private void click(int id) throws Exception {
        top().getView().findViewById(id).performClick();
        StartLauncher.settle(1200);
    }

    private String screen() {
        return StartLauncher.texts(top().getView());
    }

    private void type(int id, String text) throws Exception {
        ((CleanableEditText) top().getView().findViewById(id)).setText(text);
        StartLauncher.settle(100);
    }

    private JSONObject me() {
        return server.store().account("13800000001");
    }

    /** Clicks the item of the shown list dialog. */
    private void pickInDialog(int position) throws Exception {
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        list.performItemClick(list.getChildAt(position), position, position);
        StartLauncher.settle(1500);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void profileShowsUserAndEachEntryOpensItsPage() throws Exception {
        String profile = screen();
        assertTrue(profile, profile.contains("张小明"));
        assertTrue(profile, profile.contains("本周活动进行中"));
        Object[][] entries = {{R.id.profile_info_layout, SettingFragment.class}, {R.id.profile_invite, InviteFragment.class},
                {R.id.profile_faq, FaqFragment.class}, {R.id.profile_class_info, MainClassFragment.class},
                {R.id.profile_coin_mall, com.cyvorio.wb.student.modules.common.WebFragment.class},
                {R.id.profile_activity, com.cyvorio.wb.student.modules.common.WebFragment.class}};
        for (Object[] entry : entries) {
            click((Integer) entry[0]);
            assertEquals(entry[1], top().getClass());
            ((NavigateActivity) activity).removeTopFragment();
            StartLauncher.settle(300);
        }
    }

    @Test
    public void settingsRowsChangeTheProfile() throws Exception {
        click(R.id.profile_info_layout);
        assertTrue(screen(), screen().contains("张小明"));
        click(R.id.setting_modify_gender);
        pickInDialog(1);
        assertEquals("1", me().optString("sex"));
        assertTrue(screen(), screen().contains("女"));
        click(R.id.setting_clear_cache);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.setting_exit);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void renameAndChangePassword() throws Exception {
        click(R.id.profile_info_layout);
        click(R.id.setting_modify_name);
        type(R.id.edittext_id_user_name, "张小明同学");
        click(R.id.titlebar_more_text);
        assertEquals("张小明同学", me().optString("userName"));

        click(R.id.setting_modify_password);
        click(R.id.password);
        type(R.id.edittext_id_password_original, "123456");
        type(R.id.edittext_id_password, "abc12345");
        type(R.id.edittext_id_password_confirm, "abc12345");
        click(R.id.titlebar_more_text);
        assertEquals("abc12345", me().optString("password"));
    }
}
