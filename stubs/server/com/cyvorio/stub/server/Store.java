// Stand-in for the app's HTTP API server: the data it keeps in memory (accounts, classes, homework
// with right answers, submissions, wrong-question book, levels, game state), seeded from seed.json.
package com.cyvorio.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

public class Store {

    /** Salt of the SMS-code hashes; the app's CommonUtils.encryptWithSalt must use the same. */
    public static final String SMS_SALT = "cyvorio_student";

    final JSONObject seed = loadSeed();
    final JSONObject game = seed.optJSONObject("game");
    final Map<String, JSONObject> students = new LinkedHashMap<>();
    final Map<String, JSONObject> teachers = new LinkedHashMap<>();
    final Map<String, JSONObject> classes = new LinkedHashMap<>();
    final Map<String, JSONObject> homeworks = new LinkedHashMap<>();
    /** Every level node by id; each keeps "parent" (its parent's id, "" at top). */
    final Map<String, JSONObject> hurdles = new LinkedHashMap<>();
    final Map<String, JSONObject> schools = new LinkedHashMap<>();
    /** Submissions by studentID + "/" + homeworkID. */
    final Map<String, JSONObject> submissions = new HashMap<>();
    /** The wrong-question book: one record per wrong answer, by answerID. */
    final Map<String, JSONObject> wrongBook = new LinkedHashMap<>();
    /** Question sets handed out for levels, PK, steals and contests, by questionSetID. */
    final Map<String, JSONObject> questionSets = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, String> resetTokens = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();
    final Map<String, byte[]> files = new HashMap<>();
    final Map<String, String> fileTypes = new HashMap<>();
    final List<JSONObject> yos = new ArrayList<>();
    final List<JSONObject> energyGifts = new ArrayList<>();
    /** What the app reported: question errors, answer traces, start triggers, info callbacks. */
    final List<JSONObject> reports = new ArrayList<>();
    private final Random random = new Random();
    private int nextId = 90000;

    Store() {
        try {
            long now = now();
            for (Object o : list(seed, "students")) {
                JSONObject s = (JSONObject) o;
                students.put(s.getString("studentID"), s);
            }
            for (Object o : list(seed, "teachers")) {
                teachers.put(((JSONObject) o).getString("userID"), (JSONObject) o);
            }
            for (Object o : list(seed, "schools")) {
                schools.put(((JSONObject) o).getString("schoolID"), (JSONObject) o);
            }
            for (Object o : list(seed, "classes")) {
                classes.put(((JSONObject) o).getString("classID"), (JSONObject) o);
            }
            for (Object o : list(seed, "homeworks")) {
                JSONObject h = (JSONObject) o;
                h.put("addTime", now + h.optLong("addDays") * 86400).put("endTime", now + h.optLong("endDays") * 86400);
                homeworks.put(h.getString("homeworkID"), h);
            }
            for (Object o : list(seed, "hurdles")) {
                addHurdle((JSONObject) o, "");
            }
            for (Object o : list(seed, "submissions")) {
                JSONObject s = (JSONObject) o;
                JSONObject student = students.get(s.getString("studentID"));
                JSONObject sub = HomeworkApi.submit(this, student, homeworks.get(s.getString("homeworkID")), s.getJSONArray("questions"), s.optLong("consuming"));
                JSONObject answers = sub.getJSONObject("answers");
                for (Object q : list(s, "questions")) {
                    JSONObject seeded = (JSONObject) q;
                    JSONObject answer = answers.getJSONObject(seeded.getString("question_id"));
                    // The teacher's voice remarks ({src, len}) on a seeded answer.
                    if (seeded.has("answerAudio")) {
                        answer.put("answerAudio", seeded.get("answerAudio"));
                    }
                    // The teacher's mark on a photo answer (correctScore, awardScore coins, correction pictures), which the student has not seen yet.
                    if (seeded.has("correctScore")) {
                        answer.put("correctScore", seeded.getInt("correctScore")).putOpt("correctAnswers", seeded.optJSONArray("correctAnswers"));
                        add(sub, "correctedNum", 1);
                        add(sub, "subjectiveAwardScore", seeded.optLong("awardScore"));
                        add(student, "coin", seeded.optLong("awardScore"));
                        sub.put("viewed", false);
                    }
                }
            }
        } catch (JSONException e) {
            throw new IllegalStateException("bad seed.json", e);
        }
    }

    private void addHurdle(JSONObject h, String parent) throws JSONException {
        h.put("parent", parent);
        hurdles.put(h.getString("hurdleID"), h);
        for (Object c : list(h, "children")) {
            addHurdle((JSONObject) c, h.getString("hurdleID"));
        }
    }

    /** seed.json next to this class (as a resource), else from the project tree. */
    private static JSONObject loadSeed() {
        try (InputStream in = Store.class.getResourceAsStream("seed.json")) {
            byte[] bytes = in != null ? in.readAllBytes()
                    : Files.readAllBytes(new File("stubs/server/com/cyvorio/stub/server/seed.json").toPath());
            return new JSONObject(new String(bytes, StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException("seed.json not found", e);
        }
    }

    // ---- for tests: what the server holds ----

    /** The account with this phone number, or null. */
    public synchronized JSONObject account(String mobile) {
        return byMobile(mobile);
    }

    /** A student's scored submission of a homework (answers with correctScore 2/0/-1), or null. */
    public synchronized JSONObject submissionOf(String studentId, String homeworkId) {
        return submission(studentId, homeworkId);
    }

    /** What the app reported: logs, start triggers, question error reports, pushes. */
    public synchronized List<JSONObject> reports() {
        return new ArrayList<>(reports);
    }

    /** The version check's answer; raising "version" (e.g. to "2") offers an update. */
    public synchronized JSONObject version() {
        return seed.optJSONObject("version");
    }

    // ---- small JSON helpers (org.json's put throws a checked exception) ----

    static JSONObject o(Object... kv) {
        JSONObject j = new JSONObject();
        try {
            for (int i = 0; i < kv.length; i += 2) {
                j.put((String) kv[i], kv[i + 1]);
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return j;
    }

    static List<Object> list(JSONObject j, String key) {
        List<Object> items = new ArrayList<>();
        JSONArray a = j == null ? null : j.optJSONArray(key);
        for (int i = 0; a != null && i < a.length(); i++) {
            items.add(a.opt(i));
        }
        return items;
    }

    /** The object under key, created empty when absent. */
    static JSONObject child(JSONObject j, String key) {
        if (!j.has(key)) {
            set(j, key, new JSONObject());
        }
        return j.optJSONObject(key);
    }

    static void add(JSONObject j, String key, long delta) {
        set(j, key, j.optLong(key) + delta);
    }

    static void set(JSONObject j, String key, Object value) {
        try {
            j.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    static String today() {
        return LocalDate.now().toString();
    }

    synchronized String newId() {
        return String.valueOf(++nextId);
    }

    // ---- accounts ----

    JSONObject byToken(String token) {
        for (JSONObject s : students.values()) {
            if (token.equals(s.optString("token")) || token.equals(s.optString("userID")) || token.equals(s.optString("studentID"))) {
                return s;
            }
        }
        return null;
    }

    JSONObject byMobile(String mobile) {
        for (JSONObject s : students.values()) {
            if (s.optString("mobile").equals(mobile)) {
                return s;
            }
        }
        return null;
    }

    /** Hex MD5 of code + SMS_SALT: what send-mobile-code lists and the app compares. */
    static String saltedHash(String code) {
        try {
            return StubServer.hex(MessageDigest.getInstance("MD5").digest((code + SMS_SALT).getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    String newSmsCode(String mobile) {
        String code = String.format("%04d", random.nextInt(10000));
        smsCodes.put(mobile, code);
        return code;
    }

    List<JSONObject> classesOf(JSONObject student) {
        List<JSONObject> mine = new ArrayList<>();
        for (JSONObject c : classes.values()) {
            if (list(c, "students").contains(student.optString("studentID"))) {
                mine.add(c);
            }
        }
        return mine;
    }

    List<JSONObject> classmates(JSONObject student) {
        List<JSONObject> mates = new ArrayList<>();
        for (JSONObject c : classesOf(student)) {
            for (Object id : list(c, "students")) {
                JSONObject s = students.get(id);
                if (s != null && s != student && !mates.contains(s)) {
                    mates.add(s);
                }
            }
        }
        return mates;
    }

    String schoolName(JSONObject student) {
        JSONObject school = schools.get(student.optString("schoolID"));
        return school == null ? "" : school.optString("schoolName");
    }

    /** The user object the login, register, get-info and modify-password answers carry. */
    JSONObject user(JSONObject s) {
        List<JSONObject> mine = classesOf(s);
        return o("loginName", s.optString("mobile"), "studentID", s.optString("studentID"), "userID", s.optString("userID"),
                "userName", s.optString("userName"), "sex", s.optString("sex"), "birthday", s.optString("birthday"),
                "headPhoto", s.optString("headPhoto"), "schoolName", schoolName(s), "token", s.optString("token"),
                "grade", s.optInt("grade"), "isSound", s.optInt("isSound", 1),
                "className", mine.isEmpty() ? "" : mine.get(0).optString("className"));
    }

    // ---- answers ----

    /** Choice and fill-in answers are scored here; photo answers (types 2, 8, 9) wait for the teacher. */
    static boolean autoScored(int questionType) {
        return questionType != 2 && questionType != 8 && questionType != 9;
    }

    /** Right when the answer equals one of the "||"-separated right answers, ignoring case. */
    static boolean isRight(String answer, String rightAnswer) {
        if (answer == null || answer.trim().isEmpty()) {
            return false;
        }
        for (String right : rightAnswer.split("\\|\\|")) {
            if (answer.trim().equalsIgnoreCase(right.trim())) {
                return true;
            }
        }
        return false;
    }

    JSONObject submission(String studentId, String homeworkId) {
        return submissions.get(studentId + "/" + homeworkId);
    }

    /** Leaf questions of a homework (sub-questions of a group count, the group does not). */
    static List<JSONObject> leaves(JSONObject homework) {
        List<JSONObject> out = new ArrayList<>();
        for (Object q : list(homework, "questions")) {
            List<Object> subs = list((JSONObject) q, "questionList");
            if (subs.isEmpty()) {
                out.add((JSONObject) q);
            } else {
                for (Object s : subs) {
                    out.add((JSONObject) s);
                }
            }
        }
        return out;
    }

    // ---- game state (kept on the student object) ----

    int level(JSONObject s) {
        return 1 + (int) (s.optLong("score") / Math.max(1, game.optInt("promoteScore", 500)));
    }

    /** Counts what the daily tasks and the daily class rank follow; the counts reset each day. */
    void count(JSONObject s, String event) throws JSONException {
        counts(s, today());
        add(child(s, "counts"), event, 1);
    }

    /** The student's counts of that day (empty for another day than the one kept). */
    JSONObject counts(JSONObject s, String day) throws JSONException {
        if (!today().equals(child(s, "counts").optString("day"))) {
            s.put("counts", o("day", today()));
            s.put("tasksReceived", new JSONArray());
        }
        return day.equals(today()) ? s.getJSONObject("counts") : new JSONObject();
    }

    /** Adds to the student's score and to the day's score. */
    void addScore(JSONObject s, long n) throws JSONException {
        add(s, "score", n);
        add(counts(s, today()), "score", n);
    }

    /** The summary the level pages show: level, score, coins, energy and its rules. */
    JSONObject summary(JSONObject s) throws JSONException {
        int done = 0;
        for (Object t : list(seed, "tasks")) {
            JSONObject task = (JSONObject) t;
            if (child(s, "counts").optInt(task.optString("event")) >= task.optInt("totalStep")
                    && !list(s, "tasksReceived").contains(task.optInt("taskID"))) {
                done++;
            }
        }
        int unreceived = 0;
        for (JSONObject g : energyGifts) {
            if (g.optString("to").equals(s.optString("studentID")) && !g.optBoolean("accepted")) {
                unreceived += g.optInt("energy");
            }
        }
        return o("level", level(s), "score", s.optLong("score"), "coin", s.optLong("coin"), "energy", s.optInt("energy"),
                "energyCeiling", game.optInt("energyCeiling"), "mConsumed", s.optInt("consumed"),
                "energyRecoverInterval", game.optInt("energyRecoverInterval"), "energyRecoverAdditive", game.optInt("energyRecoverAdditive"),
                "energyConsumePerHurdle", game.optInt("energyConsumePerHurdle"), "promoteScore", game.optInt("promoteScore"),
                "taskCompleteNum", done, "unReceivedEnergy", unreceived,
                "taskExplain", game.optString("taskExplain"), "coinExplain", game.optString("coinExplain"));
    }
}
