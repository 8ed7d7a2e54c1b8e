/*
 * Drives the student app's profile tab end to end under Robolectric, acting on the real screens
 * rather than on fragments built by hand. Each test gets a new StubServer and a new MainActivity,
 * logs the seeded account in and opens the profile tab. Helpers then click and type in whatever
 * fragment is on top of the NavigateActivity, and call StartLauncher.settle after each step so
 * replies and fragment changes land before anything is asserted. Results are checked both in the
 * visible texts and in the server's stored account through me(), so a step only passes once the
 * server has recorded it.
 */
package com.cyvorio.wb.student.modules.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    /**
     * One server per test: setUp assigns it and tearDown stops it, so no test sees another test's
     * stored changes.
     */
    private StubServer server;
    private Activity activity;

    /**
     * Order matters: startServer clears the preferences and points the app's debug API at the new
     * server, so it has to run before MainActivity is built and before login sends any request.
     */
    @Before
    public void setUp() throws Exception {
        server = StartLauncher.startServer();
        activity = StartLauncher.startMain();
        // This phone number has to be the seeded account, because me() reads the stored record
        // under the same number.
        StartLauncher.login(activity, "13800000001", "123456");
        click(R.id.main_tab_profile);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Every helper looks views up through this method, so after a navigation step the next lookup
     * goes to the page that was just pushed. The cast only holds because MainActivity is a
     * NavigateActivity.
     */
    private BaseFragment top() {
        return ((NavigateActivity) activity).getTopFragment();
    }

    /**
     * If the id is not in the top fragment's view, findViewById returns null and the test fails
     * with a NullPointerException. The 1200 ms settle leaves time for the request and the fragment
     * change the click starts.
     */
    private void click(int id) throws Exception {
        top().getView().findViewById(id).performClick();
        StartLauncher.settle(1200);
    }

    /**
     * The visible, trimmed texts joined by newlines. The tests only use contains on this string,
     * so the order of the texts rarely matters.
     */
    private String screen() {
        return StartLauncher.texts(top().getView());
    }

    /**
     * setText goes through the field's input filters and text watchers, which is why the tests
     * below can check how characters are dropped or cut. If the view is not a CleanableEditText,
     * the cast throws.
     */
    private void type(int id, String text) throws Exception {
        ((CleanableEditText) top().getView().findViewById(id)).setText(text);
        StartLauncher.settle(100);
    }

    /**
     * Read fresh from the server's store on each call, so it shows what the app has saved up to
     * now, under keys such as sex, birthday, grade, userName, password and headPhoto.
     */
    private JSONObject me() {
        return server.store().account("13800000001");
    }

    /** Clicks the item of the shown list dialog. */
    private void pickInDialog(int position) throws Exception {
        // Assumes the dialog that was opened last is the one to act on. If an earlier dialog is
        // still the latest one, the pick goes to the wrong list.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView list = find(dialog.getWindow().getDecorView(), ListView.class);
        // getChildAt counts the visible rows, so it matches the adapter position only while the
        // list is not scrolled.
        list.performItemClick(list.getChildAt(position), position, position);
        StartLauncher.settle(1500);
    }


    /** Clicks the first visible text view showing exactly this text under the view. */
    private static boolean clickText(View view, String text) {
        // A view that is gone or invisible is skipped together with all of its children, so hidden
        // buttons with the same label are never clicked.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        // Only an exact match of the whole text counts. Buttons are TextViews, so dialog buttons
        // are found by their label.
        if (view instanceof android.widget.TextView && text.equals(((android.widget.TextView) view).getText().toString())) {
            // The result of performClick is returned as it is. If the matching view has no click
            // listener, false goes up and the loop in the parent keeps looking at the remaining
            // views.
            return view.performClick();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (clickText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Clicks the list row whose item is named so (getName of the adapter's item). */
    private void pickInList(int listId, String name) throws Exception {
        // Each item is matched through reflection on a public getName method; an item class
        // without one throws NoSuchMethodException. A null name becomes the string "null".
        ListView list = (ListView) top().getView().findViewById(listId);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item != null && name.equals(String.valueOf(item.getClass().getMethod("getName").invoke(item)))) {
                // The row view is passed as null, so this only works where the click listener uses
                // the position and not the view.
                list.performItemClick(null, i, i);
                StartLauncher.settle(1500);
                return;
            }
        }
        throw new AssertionError(name + " not in the list");
    }

    private void clickInDialog(String text) throws Exception {
        // The label is the assertion message, so a failure names the button that was not found.
        assertTrue(text, clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text));
        StartLauncher.settle(1500);
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T find(View view, Class<T> type) {
        // Depth-first in pre-order: the root itself can match, and the first match found is
        // returned.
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
        // Null when nothing matches; the callers do not check for it and fail on the next call.
        return null;
    }

    @Test
    public void profileShowsUserAndEachEntryOpensItsPage() throws Exception {
        String profile = screen();
        assertTrue(profile, profile.contains("张小明"));
        assertTrue(profile, profile.contains("本周活动进行中"));
        // Pairs of an entry's view id and the exact fragment class it must open; two entries open
        // WebFragment.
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
        // The second item of the gender dialog is stored as sex "1".
        pickInDialog(1);
        assertEquals("1", me().optString("sex"));
        assertTrue(screen(), screen().contains("女"));
        click(R.id.setting_modify_birth);
        // Confirms whatever date the picker shows by default, so the test only checks that a
        // positive birthday was saved.
        clickInDialog("确认");
        assertTrue(me().toString(), me().optLong("birthday") > 0);
        click(R.id.setting_cache_prompt);
        // The dialog opened by the setting_cache_prompt row holds the grade_year picker.
        android.widget.NumberPicker year = (android.widget.NumberPicker) ShadowDialog.getLatestDialog().findViewById(R.id.grade_year);
        // Always picks a different value: if the current value equals the minimum, min + 1,
        // otherwise the minimum. For example, with min 1, current 1 becomes 2 and current 3
        // becomes 1. This needs max to be greater than min.
        year.setValue(year.getValue() == year.getMinValue() ? year.getMinValue() + 1 : year.getMinValue());
        clickInDialog("确定");
        String grade = com.cyvorio.wb.student.modules.common2.SubjectUtils.getGradeName(me().optInt("grade"));
        // The saved grade has to differ from 11, and its name from SubjectUtils has to be shown.
        assertTrue(grade + " " + screen(), me().optInt("grade") != 11 && screen().contains(grade));
        ((android.widget.CompoundButton) top().getView().findViewById(R.id.toggle_message_sound)).setChecked(false);
        // No settle runs before this check, so the toggle's listener has to write the preference
        // synchronously. The default passed is true, so false can only come from that write.
        assertFalse(com.cyvorio.wb.student.base.util.AppPreferences.getBoolean("message_sound", true));
        click(R.id.setting_clear_cache);
        clickInDialog("确定");
        assertEquals("缓存已清空", ShadowToast.getTextOfLatestToast());
        click(R.id.setting_exit);
        clickInDialog("确定");
        // After logging out, the introduce screen is checked by its simple class name.
        StartLauncher.settle(1000);
        assertEquals("IntroduceFragment", top().getClass().getSimpleName());
    }

    @Test
    public void renameAndChangePassword() throws Exception {
        click(R.id.profile_info_layout);
        click(R.id.setting_modify_name);
        type(R.id.edittext_id_user_name, "张小明同学");
        // titlebar_more_text works as the save action on these edit pages.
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

    @Test
    public void regionThenSchoolIsSavedToTheProfile() throws Exception {
        click(R.id.profile_info_layout);
        click(R.id.setting_modify_lcoation);
        // Three picks in a row in the same school_list go down one region level each time; each
        // pick reloads the list in place.
        pickInList(R.id.school_list, "北京");
        pickInList(R.id.school_list, "北京市");
        pickInList(R.id.school_list, "海淀区");
        // After the last region level, the school picker is on top.
        assertEquals(SchoolSelectFragment.class, top().getClass());
        pickInList(R.id.slv, "阳光小学");
        // The schoolID saved on the account is the id of the school that was picked.
        assertEquals("102", me().optString("schoolID"));
    }

    @Test
    public void classListDetailMembersChatAndExit() throws Exception {
        click(R.id.profile_class_info);
        String list = screen();
        assertTrue(list, list.contains("六年级一班") && list.contains("六年级英语班"));
        ListView classes = (ListView) top().getView().findViewById(R.id.list_view);
        // Position 1 is the second class row; the row view is passed as null.
        classes.performItemClick(null, 1, 1);
        StartLauncher.settle(1500);
        assertEquals(ClassDetailFragment.class, top().getClass());
        assertTrue(screen(), screen().contains("六年级英语班"));
        click(R.id.class_detail_student_count_container);
        assertEquals(ClassStudentListFragment.class, top().getClass());
        ((NavigateActivity) activity).removeTopFragment();
        StartLauncher.settle(300);
        click(R.id.class_detail_class_chat_button);
        assertEquals("EMChatFragment", top().getClass().getSimpleName());
        ((NavigateActivity) activity).removeTopFragment();
        StartLauncher.settle(300);
        click(R.id.class_detail_close_button);
        clickInDialog("确定");
        // The class list is read straight from the server and not from the screen, so the check
        // does not depend on the list page refreshing.
        String left = classIds();
        assertTrue(left, left.contains("六年级一班"));
        assertFalse(left, left.contains("六年级英语班"));
    }

    private String classIds() throws Exception {
        // A blocking GET on the test thread to the class list URL, which goes to this server
        // through the debug API setting; the raw body is returned.
        return new com.solsabex.framework.network.ApiRequester().get(com.cyvorio.wb.student.base.api.ApiUrls.getClassListUrl(),
                new com.solsabex.framework.network.ApiResult()).getRawResult();
    }

    @Test
    public void joinClassByItsCode() throws Exception {
        click(R.id.profile_class_info);
        click(R.id.titlebar_more_btn);
        assertEquals(JoinClassFragment.class, top().getClass());
        // Typing a full class code starts the search by itself; no search button is pressed.
        type(R.id.lew4_id_search_input, "600503");
        assertTrue(screen(), screen().contains("六年级二班"));
        click(R.id.tv_reinput_class_id);
        assertEquals("成功加入班群！", ShadowToast.getTextOfLatestToast());
        // After joining, the app goes back to the class list, which has to show the new class.
        assertEquals(MainClassFragment.class, top().getClass());
        assertTrue(screen(), screen().contains("六年级二班"));
    }

    @Test
    public void inviteShowsRuleAndShares() throws Exception {
        click(R.id.profile_invite);
        assertTrue(screen(), screen().contains("邀请好友"));
        click(R.id.empty_area);
        assertTrue(StartLauncher.texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("活动规则"));
        // Dismissed so that the next getLatestDialog call returns the share dialog and not this
        // one.
        ShadowDialog.getLatestDialog().dismiss();
        click(R.id.invite_friend_btn);
        android.widget.GridView grid = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), android.widget.GridView.class);
        // The first share target; success is checked through the analytics events that
        // MobclickAgent has recorded.
        grid.performItemClick(null, 0, 0);
        StartLauncher.settle(2000);
        assertTrue(com.umeng.analytics.MobclickAgent.getRecords().toString(),
                com.umeng.analytics.MobclickAgent.getRecords().toString().contains("invite_share_wechat_success"));
    }

    @Test
    public void faqAndAbout() throws Exception {
        click(R.id.profile_faq);
        FaqFragment faq = (FaqFragment) top();
        // Calls the page-load error callback directly to check the failure toast.
        faq.onReceivedError(-2, "net::ERR", "x");
        assertEquals("页面加载失败", ShadowToast.getTextOfLatestToast());
        click(R.id.titlebar_more_btn);
        assertEquals("EMChatFragment", top().getClass().getSimpleName());
        ((NavigateActivity) activity).removeTopFragment();
        StartLauncher.settle(300);
        ((NavigateActivity) activity).removeTopFragment();
        StartLauncher.settle(300);
        click(R.id.profile_info_layout);
        click(R.id.setting_version);
        assertEquals(AboutFragment.class, top().getClass());
        assertTrue(screen(), screen().contains("当前版本"));
        click(R.id.product_contributor);
        assertEquals(com.cyvorio.wb.student.modules.common.WebFragment.class, top().getClass());
    }

    @Test
    public void debugApiSwitchIsHiddenInThisBuildButWritesTheAddress() throws Exception {
        click(R.id.profile_info_layout);
        SettingFragment setting = (SettingFragment) top();
        // The debug API row is hidden, but showApiSelector can still be called directly.
        assertEquals(View.GONE, setting.getView().findViewById(R.id.debug_api_layout).getVisibility());
        setting.showApiSelector();
        StartLauncher.settle(300);
        // Item 6 matches the debug_api value 6 that startServer writes, and it opens
        // WriteAPIFragment.
        pickInDialog(6);
        assertEquals(WriteAPIFragment.class, top().getClass());
        ((android.widget.EditText) top().getView().findViewById(R.id.api_input)).setText(server.getBaseUrl());
        click(R.id.titlebar_more_text);
        assertEquals(server.getBaseUrl(), com.cyvorio.wb.student.base.util.AppPreferences.getString("api_write_content"));
        assertEquals("切换API后, 请退出重新登录", ShadowToast.getTextOfLatestToast());
    }

    /** The device's media store as the picker queries it: the images in {@link #PHOTOS}, one folder. */
    public static class MediaStoreImages extends android.content.ContentProvider {
        /**
         * Static, so it keeps its contents across tests in the same JVM; the tests that use it
         * clear it first.
         */
        static final java.util.List<String> PHOTOS = new java.util.ArrayList<String>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            // Columns follow the caller's projection; a null projection would throw here.
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(projection);
            for (int i = 0; i < PHOTOS.size(); i++) {
                Object[] row = new Object[projection.length];
                for (int c = 0; c < projection.length; c++) {
                    // Example: for projection [_id, _data, bucket_display_name], the second
                    // photo's row is [2, its path, "Camera"]. Any column other than _id and _data
                    // gets "Camera", so every photo falls in one folder.
                    row[c] = "_id".equals(projection[c]) ? (Object) (i + 1)
                            : "_data".equals(projection[c]) ? PHOTOS.get(i) : "Camera";
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return "image/jpeg";
        }

        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /**
     * A solid-colour bitmap saved as a JPEG at quality 90. The absolute path returned becomes the
     * _data column.
     */
    private static String photo(java.io.File dir, String name, int color, int width, int height) throws Exception {
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(width, height, android.graphics.Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        java.io.File file = new java.io.File(dir, name);
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(file)) {
            bitmap.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return file.getAbsolutePath();
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void avatarIsPickedCroppedUploadedAndSaved() throws Exception {
        MediaStoreImages.PHOTOS.clear();
        // a tall photo and a wide one: each uploads as a square avatar
        MediaStoreImages.PHOTOS.add(photo(activity.getCacheDir(), "a.jpg", 0xFF3366CC, 240, 360));
        MediaStoreImages.PHOTOS.add(photo(activity.getCacheDir(), "b.jpg", 0xFF33CC66, 360, 240));
        // Registered under the authority "media", which is MediaStore's own authority, so the
        // picker's MediaStore queries reach this provider.
        org.robolectric.Robolectric.setupContentProvider(MediaStoreImages.class, "media");
        click(R.id.profile_info_layout);
        // Grid cell 0 is the camera entry, so with two photos the grid has 3 cells and cell i
        // shows PHOTOS[i - 1]: first the tall photo, then the wide one.
        for (int i = 1; i <= 2; i++) {
            click(R.id.setting_modify_avatar);
            assertEquals(com.cyvorio.wb.student.modules.photopick.PhotoPickFragment.class, top().getClass());
            android.widget.GridView grid = (android.widget.GridView) top().getView().findViewById(R.id.photopick_grid);
            assertEquals(3, grid.getAdapter().getCount());
            grid.performItemClick(null, i, i);
            StartLauncher.settle(1500);
            assertEquals(com.cyvorio.wb.student.modules.photopick.PhotoPickClipFragment.class, top().getClass());
            StartLauncher.savePng(activity, "target/clip" + i + ".png");
            click(R.id.clip_confirm);
            // A long settle, because cropping, encoding and uploading all have to finish before
            // headPhoto is read.
            StartLauncher.settle(5000);
            String head = me().optString("headPhoto");
            assertTrue(head, head.startsWith(server.getBaseUrl() + "files/"));
            // The uploaded avatar is downloaded from the server and decoded, so the square check
            // applies to the stored file.
            try (java.io.InputStream in = new java.net.URL(head).openStream()) {
                android.graphics.Bitmap avatar = android.graphics.BitmapFactory.decodeStream(in);
                assertEquals(avatar.getWidth(), avatar.getHeight());
            }
        }
    }

    @Test
    public void nameAndPasswordInputRulesAndTheSixDigitCode() throws Exception {
        click(R.id.profile_info_layout);
        click(R.id.setting_modify_name);
        type(R.id.edittext_id_user_name, "张小明!同学abcdefghij");
        // The field drops the "!" and cuts the tail, leaving exactly this string.
        assertEquals("张小明同学abcd", ((CleanableEditText) top().getView().findViewById(R.id.edittext_id_user_name)).getText());
        type(R.id.edittext_id_user_name, "张小明");
        // Typing the current name again leaves the save action disabled.
        assertFalse(top().getView().findViewById(R.id.titlebar_more_text).isEnabled());
        ((NavigateActivity) activity).removeTopFragment();
        StartLauncher.settle(300);

        click(R.id.setting_modify_password);
        click(R.id.password);
        type(R.id.edittext_id_password_original, "123456");
        type(R.id.edittext_id_password, "ab-c12");
        // The hyphen is dropped, which leaves five characters, so the save below is refused with
        // the length toast.
        assertEquals("abc12", ((CleanableEditText) top().getView().findViewById(R.id.edittext_id_password)).getText());
        type(R.id.edittext_id_password_confirm, "abc12");
        click(R.id.titlebar_more_text);
        assertEquals("密码为6-20位字母数字组合", ShadowToast.getTextOfLatestToast());
        type(R.id.edittext_id_password, "abc123");
        type(R.id.edittext_id_password_confirm, "abc124");
        click(R.id.titlebar_more_text);
        // If the new password and its confirmation differ, a dialog is shown and nothing is saved.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().dismiss();
        type(R.id.edittext_id_password_original, "654321");
        type(R.id.edittext_id_password_confirm, "abc123");
        click(R.id.titlebar_more_text);
        // A wrong original password leaves the stored password as it was.
        assertEquals("123456", me().optString("password"));
        ((NavigateActivity) activity).removeTopFragment();
        ((NavigateActivity) activity).removeTopFragment();
        ((NavigateActivity) activity).removeTopFragment();
        // Three pops close the password page, the page it was opened from and the settings page,
        // which leaves the profile on top.
        StartLauncher.settle(300);

        click(R.id.profile_class_info);
        click(R.id.titlebar_more_btn);
        View card = top().getView().findViewById(R.id.search_class_result_layout);
        type(R.id.lew4_id_search_input, "60050");
        // With five digits no search runs, so the result card stays hidden.
        assertEquals(View.GONE, card.getVisibility());
        type(R.id.lew4_id_search_input, "6005031");
        // The field keeps only six digits, so the seventh is dropped and the full code is
        // searched.
        assertEquals("600503", ((CleanableEditText) top().getView().findViewById(R.id.lew4_id_search_input)).getText());
        StartLauncher.settle(1000);
        assertEquals(View.VISIBLE, card.getVisibility());
        type(R.id.lew4_id_search_input, "999999");
        StartLauncher.settle(1000);
        // An unknown code hides the card again.
        assertEquals(View.GONE, card.getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void schoolsAreSortedByPinyinWithOneHeaderPerLetter() throws Exception {
        // Adds schools through reflection on the store's private map, so that they show up under
        // city 110108.
        java.lang.reflect.Field f = server.store().getClass().getDeclaredField("schools");
        f.setAccessible(true);
        java.util.Map<String, JSONObject> schools = (java.util.Map<String, JSONObject>) f.get(server.store());
        schools.put("104", new JSONObject("{\"schoolID\":\"104\",\"schoolName\":\"博雅小学\",\"cityID\":\"110108\",\"pinyin\":\"boya\"}"));
        schools.put("105", new JSONObject("{\"schoolID\":\"105\",\"schoolName\":\"北街小学\",\"cityID\":\"110108\",\"pinyin\":\"Beijie\"}"));
        schools.put("106", new JSONObject("{\"schoolID\":\"106\",\"schoolName\":\"1号小学\",\"cityID\":\"110108\",\"pinyin\":\"1hao\"}"));
        // Built with null and loaded directly on the test thread, without a screen.
        SchoolListLoadTask task = new SchoolListLoadTask(null);
        task.loadSchools("110108");
        java.lang.reflect.Field items = SchoolListLoadTask.class.getDeclaredField("mSchoolItems");
        items.setAccessible(true);
        java.lang.reflect.Field index = SchoolListLoadTask.class.getDeclaredField("mIndexList");
        index.setAccessible(true);
        StringBuilder order = new StringBuilder();
        for (Object item : (java.util.List<Object>) items.get(task)) {
            com.cyvorio.wb.student.base.bean.PinyinIndexModel model = (com.cyvorio.wb.student.base.bean.PinyinIndexModel) item;
            // Header rows have an empty name, so the header's pinyin letter is printed in their
            // place.
            order.append(model.getName().isEmpty() ? model.getPinyin() : model.getName()).append(' ');
        }
        // "Beijie" sorts with "boya" under B and before it, so case is ignored. "1hao" goes under
        // "#". S and Y come from the seeded schools.
        assertEquals("# 1号小学 B 北街小学 博雅小学 S 实验小学 Y 阳光小学 ", order.toString());
        // The header positions in the flat list: # at 0, 1号小学 at 1, B at 2, then two B schools at
        // 3 and 4, S at 5, its school at 6, and Y at 7.
        assertEquals("[0, 2, 5, 7]", index.get(task).toString());
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void severalPhotosUpToTheMaximumOrOneFromTheCamera() throws Exception {
        MediaStoreImages.PHOTOS.clear();
        for (int i = 0; i < 3; i++) {
            MediaStoreImages.PHOTOS.add(photo(activity.getCacheDir(), "p" + i + ".jpg", 0xFF00AA00 + i * 40, 300, 200));
        }
        org.robolectric.Robolectric.setupContentProvider(MediaStoreImages.class, "media");
        final java.util.List<Object> picked = new java.util.ArrayList<Object>();
        com.cyvorio.wb.student.modules.photopick.PickResultListener listener = new com.cyvorio.wb.student.modules.photopick.PickResultListener() {
            public void onPhotoPicked(com.cyvorio.wb.student.modules.photopick.model.PhotoSource photo) {
                // Camera results get a "camera " prefix so they can be told apart from photos
                // picked in the grid.
                picked.add("camera " + photo.path);
            }

            public void onPhotosPicked(java.util.List photos) {
                picked.addAll(photos);
            }

            public void onBytesPicked(byte[] imageBytes) {
            }
        };
        // Round 0 checks the limit on several picks; round 1 checks the camera path. Both rounds
        // add to the same list.
        for (int round = 0; round < 2; round++) {
            com.cyvorio.wb.student.modules.photopick.PhotoPickFragment pick = com.solsabex.framework.app.fragment.BaseUIFragment.newFragment(
                    activity, com.cyvorio.wb.student.modules.photopick.PhotoPickFragment.class, null);
            android.os.Bundle args = new android.os.Bundle();
            args.putInt("EXTRA_MAX", 2);
            pick.setArguments(args);
            pick.setPickListener(listener);
            ((NavigateActivity) activity).showFragment(pick);
            StartLauncher.settle(1500);
            StartLauncher.savePng(activity, "target/pick.png");
            android.widget.GridView grid = (android.widget.GridView) pick.getView().findViewById(R.id.photopick_grid);
            if (round == 0) {
                for (int i = 1; i <= 3; i++) {
                    // Cells 1 to 3 are the three photos. With a maximum of 2, the third check is
                    // refused with a toast, and confirming hands over two photos.
                    grid.getChildAt(i).findViewById(R.id.checkbox).performClick();
                }
                assertEquals("最多只能选择2张", ShadowToast.getTextOfLatestToast());
                click(R.id.titlebar_more_text);
                assertEquals(2, picked.size());
            } else {
                grid.getChildAt(0).performClick();
                android.content.Intent camera = org.robolectric.Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
                assertEquals(android.provider.MediaStore.ACTION_IMAGE_CAPTURE, camera.getAction());
                // The result carries no data, so the fragment has to take the photo from a path it
                // set itself.
                org.robolectric.Shadows.shadowOf(activity).receiveResult(camera, Activity.RESULT_OK, null);
                StartLauncher.settle(500);
                // Index 2, because round 0 already added two entries.
                assertTrue(picked.toString(), picked.get(2).toString().startsWith("camera "));
            }
        }
    }
}
