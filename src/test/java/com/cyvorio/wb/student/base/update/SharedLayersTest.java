/*
 * Exercises the app's shared layers against a locally started server: API results and their error
 * codes, the user and homework tables reached through ServiceManager, the update check fetched as
 * a named service, and how URLs are built. Each test starts a fresh server in setUp and stops it
 * in tearDown.
 */
package com.cyvorio.wb.student.base.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.cyvorio.stub.launcher.StartLauncher;
import com.cyvorio.stub.server.StubServer;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.AppVersionInfo;
import com.cyvorio.wb.student.base.database.HomeworkTable;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.db.model.HomeworkItem;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.base.bean.LoginResponse;
import com.solsabex.framework.error.ErrorManager;
import com.solsabex.framework.network.ApiRequester;
import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** The shared layers as App wires them: requests and results, the tables, the update check, the URLs. */
@RunWith(RobolectricTestRunner.class)
public class SharedLayersTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        // Started before each test; the URL test checks that request URLs begin with its base URL.
        server = StartLauncher.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void resultsCarryTheEnvelopeAndItsErrorCodes() {
        LoginResponse ok = new ApiRequester().post(ApiUrls.getLoginUrl(),
                "{\"mobile\":\"13800000001\",\"password\":\"123456\"}", new LoginResponse());
        assertTrue(ok.isSuccess());
        assertEquals("13800000001", ok.user.loginName);

        LoginResponse wrong = new ApiRequester().post(ApiUrls.getLoginUrl(),
                "{\"mobile\":\"13800000001\",\"password\":\"000000\"}", new LoginResponse());
        assertFalse(wrong.isSuccess());
        // A wrong password yields a failed result with error code 20201, and ErrorManager maps
        // that code to its message.
        assertEquals("20201", wrong.getErrorCode());
        assertEquals("账号或密码错误", ErrorManager.getInstance().getErrorMessage(wrong.getErrorCode(), null));

        // Stopping the server first makes the post get no answer: the result is a failure with no
        // error code at all, unlike a server-side rejection.
        server.stop();
        LoginResponse none = new ApiRequester().post(ApiUrls.getLoginUrl(), "{}", new LoginResponse());
        assertFalse(none.isSuccess());
        assertNull(none.getErrorCode());
    }

    @Test
    public void tablesKeepOneRowPerUserAndPageHomework() {
        UserTable users = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
        UserItem user = new UserItem();
        user.userId = "1001";
        user.userName = "张小明";
        users.saveUser(user);
        // Saving the same userId again with a new name replaces the row rather than adding one, so
        // the single row holds the later name.
        user.userName = "张明";
        users.saveUser(user);
        List all = users.queryAll();
        assertEquals(1, all.size());
        assertEquals("张明", ((UserItem) all.get(0)).userName);

        HomeworkTable homework = (HomeworkTable) ServiceManager.getInstance().getService(HomeworkTable.class);
        List items = new ArrayList();
        for (int i = 0; i < 5; i++) {
            HomeworkItem item = new HomeworkItem();
            item.homeworkId = "h" + i;
            // Four items go to class 501 and one to 502, so pages of three for 501 from offsets 0
            // and 3 give 3 then 1, and 502 gives 1.
            item.classId = i < 4 ? "501" : "502";
            items.add(item);
        }
        homework.mergeAll(items);
        assertEquals(3, homework.findByClassId("501", 0, 3).size());
        assertEquals(1, homework.findByClassId("501", 3, 3).size());
        assertEquals(1, homework.findByClassId("502", 0, 3).size());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() throws Exception {
        // The checker is fetched by name through the application context's getSystemService.
        VersionChecker checker = (VersionChecker) BaseApp.getAppContext().getSystemService("com.cyvorio.wb_update");
        final Object[] answer = new Object[1];
        ProfileApiCallback callback = new ProfileApiCallback() {
            @Override
            public void onUpdateResult(boolean force, AppVersionInfo info) {
                answer[0] = info;
            }

            @Override
            public void onUpdateResult(boolean force, int status) {
                answer[0] = status;
            }
        };
        checker.doCheck(false, callback);
        // The stored version is not newer, so the status callback gets 1 and no version info is
        // kept.
        assertEquals(1, answer[0]);
        assertNull(checker.getVersionInfo());

        // Raising the stored version to 2 makes the next check deliver the version info itself.
        server.store().version().put("version", "2");
        checker.doCheck(true, callback);
        assertNotNull(checker.getVersionInfo());
        assertEquals("2", ((AppVersionInfo) answer[0]).version);

        // A version text such as 1.0.x is not treated as newer, so the answer is status 1 again.
        server.store().version().put("version", "1.0.x");
        checker.doCheck(false, callback);
        assertEquals(1, answer[0]);
    }

    @Test
    public void urlsFollowTheDebugSettingAndCarryTheCommonParams() {
        assertTrue(ApiUrls.getLoginUrl().startsWith(server.getBaseUrl() + "v1_user/student/login?source=androidStudent&version="));
        // The login URL carries no token parameter.
        assertFalse(ApiUrls.getLoginUrl().contains("&token="));
        // Turning debug mode off moves the URLs from the local server to a fixed host.
        ApiUrls.setDebugMode(false);
        assertTrue(ApiUrls.getLoginUrl().startsWith("http://api.studyapp.example/v1_user/student/login?"));
    }
}
