/*
 * Drives the login-module screens of MainActivity end to end under Robolectric. Each test gets a
 * fresh local server in setUp, launches the activity through StartLauncher, clicks and types into
 * real views, then calls settle so queued work runs before checking the top fragment, dialogs,
 * toasts, the local user table and the server's stored accounts. The helpers look up views by
 * their shown text inside the top page or the latest dialog, so checks follow what a user sees.
 * Some tests rely on state left by earlier launches within the same test: the first launch shows
 * the guide, and later launches show log-in or the main screen.
 */
package com.cyvorio.wb.student.modules.login;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.modules.common2.PhoneNumberValidator;
import com.cyvorio.wb.student.modules.blockade.assign.AssignSelectPublisherFragment;
import com.cyvorio.wb.student.modules.main.MainFragment;
import com.cyvorio.wb.student.widgets.AutoScrollViewPager;
import com.cyvorio.wb.student.widgets.CleanableEditText;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.solsabex.framework.app.activity.NavigateActivity;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.service.ServiceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import static com.cyvorio.stub.launcher.StartLauncher.settle;
import static com.cyvorio.stub.launcher.StartLauncher.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs, each from MainActivity against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    /**
     * Started in setUp and stopped in tearDown. Tests read sent SMS codes and stored accounts from
     * it, and one test seeds its version record.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // As on a device with API 34: a receiver must say whether other apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true");
        // The property is set before the server and any activity start, so every receiver the app
        // registers during the test is checked.
        server = StartLauncher.startServer();
    }

    @After
    public void tearDown() {
        // System properties are JVM-wide, so clearing this keeps the strict receiver check from
        // reaching other test classes run in the same JVM.
        System.clearProperty("robolectric.validateReceiverExportFlags");
        server.stop();
    }

    /**
     * Reads the whole decor view, so assertions can match with contains against whatever text the
     * window holds.
     */
    private static String screen(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /**
     * The cast means this only works on the app's NavigateActivity. The result is the fragment on
     * top of its navigation stack.
     */
    private static Object top(Activity activity) {
        return ((NavigateActivity) activity).getTopFragment();
    }

    /** Clicks the visible text view that shows the text (a button or a row label). */
    private static void click(View root, String text) {
        // A missing match fails with the wanted text in the message rather than with a null
        // pointer on the click.
        View view = find(root, text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
    }

    /**
     * Depth-first search in child order that returns the first match. A view that is not VISIBLE
     * prunes its whole subtree, so a label on a hidden page is never found. The view's text is
     * trimmed and then compared exactly, so padding spaces still match but partial text does not.
     */
    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Reads the most recent dialog Robolectric recorded, so it must be called only after a dialog
     * has appeared.
     */
    private static String dialogText() {
        return texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
    }

    /**
     * The top fragment must be a support-library Fragment whose view holds the id, or the casts
     * fail.
     */
    private static void type(Activity activity, int id, String text) {
        // The pages below the top one stay in the hierarchy, so look in the top page.
        ((EditText) ((android.support.v4.app.Fragment) top(activity)).getView().findViewById(id)).setText(text);
    }

    /**
     * Launches the activity and signs in as the seed student. Other tests show the returned
     * activity sitting on MainFragment.
     */
    private Activity loggedIn() throws Exception {
        Activity activity = StartLauncher.startMain();
        StartLauncher.login(activity, "13800000001", "123456");
        return activity;
    }

    @Test
    public void introduceShowsThreePagesWithTitlesDotsAndButtons() throws Exception {
        Activity activity = StartLauncher.startMain();
        assertTrue(top(activity) instanceof IntroduceFragment);
        String shown = screen(activity);
        assertTrue(shown, shown.contains("闯关PK") && shown.contains("通关每个知识点"));
        assertTrue(shown.contains("登 录") && shown.contains("注 册"));
        ViewGroup dots = (ViewGroup) activity.findViewById(R.id.dots);
        // There is one dot per guide page.
        assertEquals(3, dots.getChildCount());
        AutoScrollViewPager pager = (AutoScrollViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle(100);
        assertTrue(screen(activity).contains("金币任务"));
        // The current page's dot is drawn wider than the others, so after moving to page 1, dot 1
        // is wider than dot 0.
        assertTrue(dots.getChildAt(1).getWidth() > dots.getChildAt(0).getWidth());
        pager.setCurrentItem(pager.getCurrentItem() + 1);
        settle(100);
        assertTrue(screen(activity).contains("错题重做"));
        // No title bar with a back arrow over the guide.
        assertFalse(activity.findViewById(R.id.titlebar_back_btn).isShown());
        // The guide's register button opens registration directly, without passing through log-in.
        activity.findViewById(R.id.introduce_register_btn).performClick();
        settle(500);
        assertTrue(top(activity) instanceof RegisterFragment);
    }

    @Test
    public void loginSavesUserOpensMainAndLogsIntoChat() throws Exception {
        Activity activity = StartLauncher.startMain();
        activity.findViewById(R.id.introduce_login_btn).performClick();
        settle(500);
        // An empty password is refused on the spot: the button is off and a click says why.
        ((CleanableEditText) activity.findViewById(R.id.phone_input)).setText("13800000001");
        assertFalse(activity.findViewById(R.id.login_btn).isEnabled());
        activity.findViewById(R.id.login_btn).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        // A wrong password shows the server's error text.
        ((CleanableEditText) activity.findViewById(R.id.password_input)).setText("999999");
        activity.findViewById(R.id.login_btn).performClick();
        settle(1500);
        assertTrue(dialogText(), dialogText().contains("账号或密码错误"));
        // The confirm label is searched inside the dialog's own window, not the activity's.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确认");
        ((CleanableEditText) activity.findViewById(R.id.password_input)).setText("123456");
        activity.findViewById(R.id.login_btn).performClick();
        // The longer settle covers the login request, saving the user and the chat login callback.
        settle(2500);
        assertTrue(top(activity) instanceof MainFragment);
        // The user table comes from the framework's service registry. Its first row must be the
        // account just logged in.
        UserTable users = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
        assertEquals("13800000001", ((com.cyvorio.wb.student.base.db.model.UserItem) users.queryAll().get(0)).loginName);
        assertTrue(EMChat.getInstance().isLoggedIn());
        // The chat login's callback went through: it listens for incoming calls.
        assertFalse(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(
                new Intent(EMChatManager.getInstance().getIncomingCallBroadcastAction())).isEmpty());
    }

    @Test
    public void registerInTwoStepsThenLoggedIn() throws Exception {
        Activity activity = StartLauncher.startMain();
        activity.findViewById(R.id.introduce_register_btn).performClick();
        settle(500);
        // The digits are fed one key at a time with append so the field's formatting watcher runs
        // on each character. For example, 13900000009 ends up grouped 3-4-4 as 139-0000-0009.
        EditText phone = (EditText) ((android.support.v4.app.Fragment) top(activity)).getView().findViewById(R.id.edit_account);
        for (char key : "13900000009".toCharArray()) {
            phone.append(String.valueOf(key));
        }
        assertEquals("139-0000-0009", phone.getText().toString());
        activity.findViewById(R.id.get_code_button).performClick();
        settle(1000);
        // The server reports the code it sent. Choosing 1111 when that code is 0000, and 0000
        // otherwise, guarantees a wrong code.
        String code = server.smsCode("13900000009");
        type(activity, R.id.edit_code, code.equals("0000") ? "1111" : "0000");
        type(activity, R.id.second_password_edit, "abc123");
        activity.findViewById(R.id.right_btn).performClick();
        settle(300);
        // A wrong code keeps the first step.
        assertNull(activity.findViewById(R.id.name_edit));
        type(activity, R.id.edit_code, code);
        activity.findViewById(R.id.right_btn).performClick();
        settle(500);
        // Second step: a name and a role. The server check below shows that role_one is stored as
        // sex 1.
        type(activity, R.id.name_edit, "李小华");
        activity.findViewById(R.id.role_one).performClick();
        activity.findViewById(R.id.right_btn).performClick();
        settle(2500);
        // Reading the server's stored account proves the form values were sent, not just accepted
        // on screen.
        assertEquals("abc123", server.store().account("13900000009").optString("password"));
        assertEquals("李小华", server.store().account("13900000009").optString("userName"));
        assertEquals("1", server.store().account("13900000009").optString("sex"));
        // Logged in: the main screen, and over it the level tab's grade pick, as the new user has no grade.
        assertTrue(top(activity) instanceof AssignSelectPublisherFragment);
        // MainFragment is still first in the manager's fragment list, underneath the grade pick.
        assertTrue(((NavigateActivity) activity).getSupportFragmentManager().getFragments().get(0) instanceof MainFragment);
    }

    @Test
    public void forgottenPasswordIsResetThenUsed() throws Exception {
        Activity activity = StartLauncher.startMain();
        activity.findViewById(R.id.introduce_login_btn).performClick();
        settle(500);
        activity.findViewById(R.id.forget_btn).performClick();
        settle(500);
        assertTrue(top(activity) instanceof ForgetPasswordFragment);
        // Two pages in turn: phone and SMS code first, then the new password typed twice. The last
        // step logs in with the new password.
        type(activity, R.id.phone_number_input, "13800000002");
        activity.findViewById(R.id.get_code_button).performClick();
        settle(1000);
        type(activity, R.id.validate_code_input, server.smsCode("13800000002"));
        activity.findViewById(R.id.right_btn).performClick();
        settle(1500);
        type(activity, R.id.password_input, "newpw1");
        type(activity, R.id.password_confirm, "newpw1");
        activity.findViewById(R.id.right_btn).performClick();
        settle(2500);
        // The server's account now holds the new password, and the app has landed on the main
        // screen.
        assertEquals("newpw1", server.store().account("13800000002").optString("password"));
        assertTrue(top(activity) instanceof MainFragment);
    }

    @Test
    public void logoutFromSettingsAndKickOutReturnToIntroduce() throws Exception {
        Activity activity = loggedIn();
        // Settings is reached through the profile tab's info row.
        activity.findViewById(R.id.main_tab_profile).performClick();
        settle(800);
        activity.findViewById(R.id.profile_info_layout).performClick();
        settle(800);
        activity.findViewById(R.id.setting_exit).performClick();
        settle(200);
        // Confirming the exit dialog must empty the local user table and return to the guide.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        settle(1500);
        assertTrue(top(activity) instanceof IntroduceFragment);
        UserTable users = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
        assertEquals(0, users.queryAll().size());

        StartLauncher.login(activity, "13800000001", "123456");
        assertTrue(top(activity) instanceof MainFragment);
        // Simulates the chat connection dropping with the error the app answers with the kick-out
        // dialog checked below. Confirming that dialog returns to the guide.
        EMChatManager.getInstance().disconnectForTest(-1014);
        settle(800);
        Dialog kicked = ShadowDialog.getLatestDialog();
        assertTrue(dialogText(), dialogText().contains("该账号已在其他设备登录"));
        click(kicked.getWindow().getDecorView(), "确定");
        settle(1500);
        assertTrue(top(activity) instanceof IntroduceFragment);
    }

    @Test
    public void newerVersionOffersUpdateAndDownloadsIt() throws Exception {
        // Seeded before launch so the version check sees version 2 with type 2 and this
        // description.
        server.store().version().put("version", "2").put("type", 2).put("description", "新版本");
        Activity activity = loggedIn();
        activity.findViewById(R.id.main_tab_profile).performClick();
        settle(800);
        activity.findViewById(R.id.profile_info_layout).performClick();
        settle(800);
        activity.findViewById(R.id.setting_version).performClick();
        settle(800);
        activity.findViewById(R.id.btn_upgrade).performClick();
        settle(1500);
        assertTrue(dialogText(), dialogText().contains("新版本"));
        // Type 2 is a forced update: the dialog can't be cancelled and the app closes for it once
        // the download, shown in a progress dialog, ends.
        assertFalse(shadowOf(ShadowDialog.getLatestDialog()).isCancelable());
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "下载安装");
        // The download is asynchronous. Right after the click the activity is still open, and only
        // after settling is it finishing, with the progress dialog as the latest dialog.
        assertFalse(activity.isFinishing());
        settle(2000);
        assertTrue(activity.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof ProgressDialog);
        // The file is named after the server's version, so version 2 is saved as 2.apk in external
        // storage.
        File apk = new File(android.os.Environment.getExternalStorageDirectory(), "2.apk");
        assertTrue(apk.exists() && apk.length() > 0);
    }

    @Test
    public void startUnpacksTheQuestionTemplatesAndKeepsTheirVersion() throws Exception {
        // Launching alone unpacks the template archive. Afterwards the version file inside reads
        // 1, and the preference holds the archive's URL on this server.
        StartLauncher.startMain();
        File version = new File(StorageUtils.getTemplateDir(), "tiku/version.txt");
        assertEquals("1", new String(java.nio.file.Files.readAllBytes(version.toPath()), "UTF-8"));
        assertEquals(server.getBaseUrl() + "files/templates.zip", AppPreferences.getString("prefs_template_version"));
    }

    @Test
    public void startRoutesByLoginStateAndBackOnTheFirstLoginLeaves() throws Exception {
        // First run: the guide. A later run without a user: log-in as the only page.
        assertTrue(top(StartLauncher.startMain()) instanceof IntroduceFragment);
        Activity second = StartLauncher.startMain();
        assertTrue(top(second) instanceof LoginFragment);
        // Back on it leaves the app instead of showing an empty screen.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(second.isFinishing());
        // No user was saved by the second launch, so the third also opens log-in. Logging in here
        // stores the user, so the fourth launch skips the log-in page.
        Activity third = StartLauncher.startMain();
        ((CleanableEditText) third.findViewById(R.id.phone_input)).setText("13800000001");
        ((CleanableEditText) third.findViewById(R.id.password_input)).setText("123456");
        third.findViewById(R.id.login_btn).performClick();
        settle(2500);
        assertTrue(top(third) instanceof MainFragment);
        // A run with a logged-in user goes straight to the four tabs.
        Activity fourth = StartLauncher.startMain();
        assertTrue(top(fourth) instanceof MainFragment);
        // Each of the four tab buttons must be on screen.
        for (int id : new int[] {R.id.main_tab_blockade, R.id.main_tab_homework, R.id.main_tab_message,
                R.id.main_tab_profile}) {
            assertTrue(fourth.findViewById(id).isShown());
        }
    }

    @Test
    public void registerFirstStepChecksPhoneCodeAndPasswordInTurn() throws Exception {
        // The cases show a valid number as 11 digits starting with 1. A leading 2, 10 digits or 12
        // digits all fail.
        assertTrue(PhoneNumberValidator.isValid("13900000009"));
        assertFalse(PhoneNumberValidator.isValid("23900000009"));
        assertFalse(PhoneNumberValidator.isValid("1390000000"));
        assertFalse(PhoneNumberValidator.isValid("139000000091"));
        Activity activity = StartLauncher.startMain();
        activity.findViewById(R.id.introduce_register_btn).performClick();
        settle(500);
        // Checks run in order: phone, code length, password format, then code match. Each failing
        // step shows its toast and stays on step one.
        type(activity, R.id.edit_account, "23900000009");
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals("请填写正确的手机号码！", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_account, "13900000009");
        activity.findViewById(R.id.get_code_button).performClick();
        settle(1000);
        String code = server.smsCode("13900000009");
        // Dropping the first character leaves a code one digit short, which fails the length check
        // before any match check.
        type(activity, R.id.edit_code, code.substring(1));
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals("验证码为4位数字，请检查后重试", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.edit_code, code);
        // Rejected for being 5 characters long or for holding a space or a dash. The password
        // doubles as the assertion message, so a failure names the case.
        for (String password : new String[] {"abc12", "abc 123", "abc-123"}) {
            type(activity, R.id.second_password_edit, password);
            activity.findViewById(R.id.right_btn).performClick();
            assertEquals(password, "密码为6-20位字母数字组合", ShadowToast.getTextOfLatestToast());
        }
        // An underscore passes the format check, so the only fault left for the next click is the
        // code.
        type(activity, R.id.second_password_edit, "abc_123");
        // The code must be one whose salted hash the server listed.
        type(activity, R.id.edit_code, code.equals("1234") ? "4321" : "1234");
        activity.findViewById(R.id.right_btn).performClick();
        assertEquals("验证码错误，请检查后重试", ShadowToast.getTextOfLatestToast());
        assertNull(activity.findViewById(R.id.name_edit));
    }

    @Test
    public void errorTextsPreferTheAppsOwnThenTheServersThenAGenericOne() throws Exception {
        // The cases give the lookup order. 20202 has the app's own text, which beats the server
        // message. 20014 and 29999 have none, so a non-empty server message is used and an empty
        // or null one falls back to the generic text. 20020 has its own text even with a null
        // message.
        ErrorManager errors = ErrorManager.getInstance();
        assertEquals("手机号已存在", errors.getErrorMessage("20202", "mobile exists"));
        assertEquals("班级已满", errors.getErrorMessage("20014", "班级已满"));
        assertEquals("网络连接异常，请稍候再试!", errors.getErrorMessage("20014", ""));
        assertEquals("此班群已经添加过", errors.getErrorMessage("20020", null));
        assertEquals("注册失败", errors.getErrorMessage("29999", "注册失败"));
        assertEquals("网络连接异常，请稍候再试!", errors.getErrorMessage("29999", null));
    }
}
