package com.cyvorio.wb.student.modules.common2;

import com.solsabex.framework.service.ServiceManager;
import com.solsabex.framework.utils.BaseApp;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.database.UserTable;
import com.cyvorio.wb.student.base.db.model.UserItem;
import com.cyvorio.wb.student.modules.login.account.LoginManager;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The signed-in user and small helpers around it.
 */
public class CommonUtils {

    /**
     * Appended to an SMS code before hashing; the server sends the codes hashed the same way.
     */
    private static final String CODE_SALT = "cyvorio_student";

    /**
     * The user the login service holds, or null when nobody is signed in.
     */
    public static UserItem getCurrentUser() {
        LoginManager loginManager = (LoginManager) BaseApp.getAppContext().getSystemService(
                "com.knownbox.wb.teacher_login_service");
        return loginManager == null ? null : loginManager.getUser();
    }

    /**
     * The session token the API takes as "token", or null when nobody is signed in.
     */
    public static String getCurrentUserId() {
        UserItem user = getCurrentUser();
        return user == null ? null : user.token;
    }

    /**
     * Stores the changed user over its row (matched on userId).
     */
    public static void clearUserData(UserItem user) {
        UserTable table = (UserTable) ServiceManager.getInstance().getService(UserTable.class);
        table.update(user, "USERID = ?", new String[]{user.userId});
    }

    /**
     * The server stores sex "2" for a boy and "1" for a girl.
     */
    public static String genderText(String sex) {
        if ("2".equals(sex)) {
            return "男";
        }
        if ("1".equals(sex)) {
            return "女";
        }
        return "";
    }

    public static int getLevelDrawableId(String level) {
        return R.drawable.icon_level;
    }

    /**
     * MD5 of the code followed by the salt, as lower-case hex.
     */
    public static String encryptWithSalt(String code) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest((code + CODE_SALT).getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
