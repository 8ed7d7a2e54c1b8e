// Stand-in for the app's HTTP API server: accounts, SMS codes, profile, schools and cities, upload
// tokens, version check, templates, global info, invite, logs (v1_user, v1_common, v1_tiku, v1_invite).
package com.cyvorio.stub.server;

import static com.cyvorio.stub.server.Store.o;

import com.cyvorio.stub.server.StubServer.Fail;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

/**
 * Registers handlers on the StubServer that read and change the shared Store. SMS codes stay in
 * smsCodes until register or verify-password-code removes a matching one, and reset tokens stay in
 * resetTokens until modify-password removes one for the same phone. Log and error reports are
 * appended to reports with their query and raw body, and a failed check throws Fail with a numeric
 * code.
 */
final class UserApi {

    private UserApi() {
    }

    static void register(StubServer s) {
        s.on("v1_user/student/login", c -> {
            JSONObject st = c.store.byMobile(c.p("mobile"));
            if (st == null || !st.optString("password").equals(c.p("password"))) {
                throw new Fail(20201);
            }
            return c.store.user(st);
        });
        s.on("v1_user/student/send-mobile-code", c -> {
            // A code for a new account: the answer lists its salted hash, which the app compares.
            String mobile = c.q("mobile");
            if (c.store.byMobile(mobile) != null) {
                throw new Fail(20501);
            }
            String code = c.store.newSmsCode(mobile);
            return o("code", new JSONArray().put(Store.saltedHash(code)), "currentTime", Store.now(),
                    "lastTime", Store.now() + 600, "token", "");
        });
        s.on("v1_user/student/register", c -> {
            String mobile = c.p("mobile");
            if (c.store.byMobile(mobile) != null) {
                throw new Fail(20202);
            }
            String sent = c.store.smsCodes.get(mobile);
            if (sent == null) {
                throw new Fail(20507);
            }
            if (!sent.equals(c.p("key"))) {
                throw new Fail(20506);
            }
            c.store.smsCodes.remove(mobile);
            String id = c.store.newId();
            JSONObject st = o("studentID", id, "userID", "u" + id, "token", "tok-" + id, "mobile", mobile,
                    "password", c.p("password"), "userName", c.p("user_name"), "sex", c.p("sex"), "birthday", "0",
                    "headPhoto", "{base}files/avatar_" + id + ".png", "schoolID", "", "grade", 0, "coin", 0, "score", 0,
                    "energy", c.store.game.optInt("energyCeiling"));
            c.store.students.put(id, st);
            return c.store.user(st);
        });
        s.on("v1_user/student/send-password-code", c -> {
            String mobile = c.q("mobile");
            if (c.store.byMobile(mobile) == null) {
                throw new Fail(20505);
            }
            c.store.newSmsCode(mobile);
            return null;
        });
        s.on("v1_user/student/verify-password-code", c -> {
            String mobile = c.q("mobile");
            if (c.store.byMobile(mobile) == null) {
                throw new Fail(20505);
            }
            String sent = c.store.smsCodes.get(mobile);
            if (sent == null) {
                throw new Fail(20507);
            }
            if (!sent.equals(c.q("code"))) {
                throw new Fail(20506);
            }
            c.store.smsCodes.remove(mobile);
            String token = "reset-" + c.store.newId();
            c.store.resetTokens.put(token, mobile);
            return o("token", token, "currentTime", Store.now(), "lastTime", Store.now() + 600, "code", new JSONArray());
        });
        s.on("v1_user/student/modify-password", c -> {
            // Either a reset token from verify-password-code for this phone, or the signed-in
            // student with the right old password.
            String mobile = c.p("mobile");
            JSONObject st = null;
            for (String token : c.query.getOrDefault("token", java.util.List.of())) {
                if (mobile.equals(c.store.resetTokens.get(token))) {
                    c.store.resetTokens.remove(token);
                    st = c.store.byMobile(mobile);
                }
            }
            if (st == null) {
                st = c.me();
                if (!st.optString("password").equals(c.b("old_password"))) {
                    throw new Fail(20206);
                }
            }
            if (c.b("password").isEmpty()) {
                throw new Fail(20000);
            }
            st.put("password", c.b("password"));
            return c.store.user(st);
        });
        s.on("v1_user/student/get-info", c -> {
            JSONObject st = c.me();
            JSONObject u = c.store.user(st);
            int yo = 0;
            for (JSONObject y : c.store.yos) {
                yo += y.optString("to").equals(st.optString("studentID")) ? 1 : 0;
            }
            return u.put("yoCount", yo).put("praiseCount", st.optInt("praised")).put("pairCount", st.optInt("pkWin") + st.optInt("pkLose"))
                    .put("recommendCount", 0);
        });
        s.on("v1_user/student/update-info", c -> {
            JSONObject st = c.me();
            JSONObject b = c.body();
            String[][] fields = {{"head_photo", "headPhoto"}, {"sex", "sex"}, {"birthday", "birthday"}, {"user_name", "userName"}};
            for (String[] f : fields) {
                if (b.has(f[0])) {
                    st.put(f[1], b.getString(f[0]));
                }
            }
            if (b.has("school_id")) {
                if (!c.store.schools.containsKey(b.getString("school_id"))) {
                    throw new Fail(20503);
                }
                st.put("schoolID", b.getString("school_id"));
            }
            if (b.has("grade")) {
                st.put("grade", b.getInt("grade"));
            }
            return null;
        });
        s.on("v1_user/school/get-school", c -> {
            JSONArray list = new JSONArray();
            for (JSONObject school : c.store.schools.values()) {
                if (c.q("city_id").isEmpty() || school.optString("cityID").equals(c.q("city_id"))) {
                    list.put(o("schoolID", school.optString("schoolID"), "schoolName", school.optString("schoolName"),
                            "pinyin", school.optString("pinyin")));
                }
            }
            return list;
        });
        s.on("v1_common/city/verify-city-data", c -> o("city_version", c.store.seed.optInt("cityVersion"),
                "city_data_url", "{base}files/city.json"));
        s.on("v1_user/resource/get-list", c -> o("tiku_css", "{base}files/tiku.css", "tiku_js", "{base}files/tiku.js",
                "android_student_assets", "{base}files/templates.zip"));
        s.on("v1_common/version/check-version", c -> c.store.seed.getJSONObject("version"));
        s.on("v1_tiku/student/get-upload-token", c -> {
            // An upload token in the upload SDK's form (ak:sign:base64 policy); the file domain is
            // this server, which also takes the SDK's form upload (see StubServer.upload).
            c.me();
            String policy = o("scope", "student-" + c.q("resource_type"), "deadline", Store.now() + 3600).toString();
            String token = "stub:" + c.store.newId() + ":"
                    + Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
            c.store.uploadTokens.add(token);
            return o("token", token, "domain", "{base}files");
        });
        s.on("v1_common/student-log/whoami", c -> report(c, "whoami"));
        s.on("v1_common/student-log/triger", c -> report(c, "triger"));
        s.on("v1_common/student-log/upload-app-list", c -> report(c, "upload-app-list"));
        s.on("v1_common/question/submit-error", c -> {
            c.me();
            if (c.b("question_id").isEmpty()) {
                throw new Fail(20006);
            }
            return report(c, "submit-error");
        });
        s.on("v1_common/global-info/get-student-web", c -> o("lantern_photo", c.store.seed.getJSONArray("banners")));
        s.on("v1_common/global-info/get-student-global-info", c -> {
            JSONObject st = c.me();
            JSONArray unread = new JSONArray();
            for (Object i : Store.list(c.store.seed, "infos")) {
                if (!Store.list(st, "infosRead").contains(((JSONObject) i).optString("infoID"))) {
                    unread.put(i);
                }
            }
            return o("info", unread);
        });
        s.on("v1_common/global-info/callback-student-global-info", c -> {
            JSONObject st = c.me();
            if (!st.has("infosRead")) {
                st.put("infosRead", new JSONArray());
            }
            st.getJSONArray("infosRead").put(c.p("info_id"));
            return null;
        });
        s.on("v1_common/global-info/get-student-ext", c -> {
            c.me();
            return o("ext", c.store.seed.getJSONArray("ext"));
        });
        s.on("v1_invite/student/get-invite-content", c -> c.store.seed.getJSONObject("invite"));
        s.on("aspx/addDevice", c -> {
            c.me().put("pushUserID", c.q("bPushUserID")).put("pushChannelID", c.q("bPushChannelID"));
            return null;
        });
    }

    /** Keeps what the app reports (logs, error reports) for a test to read back. */
    private static Object report(StubServer.Call c, String kind) throws Exception {
        JSONObject query = new JSONObject();
        for (String key : c.query.keySet()) {
            query.put(key, c.q(key));
        }
        c.store.reports.add(o("kind", kind, "query", query, "body", c.bodyText));
        return null;
    }
}
