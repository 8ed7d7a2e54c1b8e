// Stand-in for the app's HTTP API server: classes, chat list, homework (detail, submit scored against
// the stored right answers, ranks, results), the wrong-question book, yo, and the knowledge contest
// (v1_class, v1_homework, v1_answer, v1_yo, v1_competetion).
package com.cyvorio.stub.server;

import static com.cyvorio.stub.server.Store.list;
import static com.cyvorio.stub.server.Store.o;

import com.cyvorio.stub.server.StubServer.Call;
import com.cyvorio.stub.server.StubServer.Fail;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

final class HomeworkApi {

    private HomeworkApi() {
    }

    static void register(StubServer s) {
        // ---- classes ----
        s.on("v1_class/student/check-class-code", c -> {
            // The screen shows grade as text and parses subject as a number.
            JSONObject cls = classByCode(c, c.q("class_code"));
            return o("className", cls.optString("className"), "schoolName", schoolOf(c.store, cls),
                    "teacherName", teacher(c.store, cls).optString("userName"), "grade", gradeName(cls.optInt("grade")),
                    "subject", cls.optString("subject"), "image", cls.optString("image"));
        });
        s.on("v1_class/student/join-class", c -> {
            JSONObject cls = classByCode(c, c.p("class_code"));
            cls.getJSONArray("students").put(c.me().getString("studentID"));
            return null;
        });
        s.on("v1_class/student/out-class", c -> {
            JSONObject me = c.me();
            JSONObject cls = c.store.classes.get(c.p("class_id"));
            if (cls == null || !c.store.classesOf(me).contains(cls)) {
                throw new Fail(20303);
            }
            JSONArray kept = new JSONArray();
            for (Object id : list(cls, "students")) {
                if (!id.equals(me.getString("studentID"))) {
                    kept.put(id);
                }
            }
            cls.put("students", kept);
            return null;
        });
        s.on("v1_class/student/get-class-list", c -> {
            JSONArray rows = new JSONArray();
            for (JSONObject cls : c.store.classesOf(c.me())) {
                rows.put(classRow(c.store, cls, c.me()));
            }
            return o("classList", rows);
        });
        s.on("v1_class/student/get-class-info", c -> {
            c.me();
            JSONObject cls = c.store.classes.get(c.q("class_id"));
            if (cls == null) {
                throw new Fail(20303);
            }
            JSONArray students = new JSONArray();
            for (Object id : list(cls, "students")) {
                JSONObject st = c.store.students.get(id);
                students.put(o("studentID", id, "userID", st.optString("userID"), "userName", st.optString("userName"),
                        "headPhoto", st.optString("headPhoto"), "sex", st.optString("sex")));
            }
            JSONObject t = teacher(c.store, cls);
            return o("classID", cls.getString("classID"), "className", cls.optString("className"), "classCode", cls.optString("classCode"),
                    "teacherName", t.optString("userName"), "headPhoto", t.optString("headPhoto"), "userID", t.optString("userID"),
                    "schoolName", schoolOf(c.store, cls), "grade", cls.optInt("grade"), "subject", cls.optInt("subject"),
                    "image", cls.optString("image"), "groupID", cls.optString("groupID"), "studentList", students);
        });
        s.on("v1_class/student/get-chat-list", c -> {
            // The people the student can chat with: the teachers of the classes (userType 1), then classmates (2).
            JSONObject me = c.me();
            JSONArray people = new JSONArray();
            List<String> seen = new ArrayList<>();
            for (JSONObject cls : c.store.classesOf(me)) {
                JSONObject t = teacher(c.store, cls);
                if (!seen.contains(t.optString("userID"))) {
                    seen.add(t.optString("userID"));
                    people.put(o("userID", t.optString("userID"), "userName", t.optString("userName"),
                            "headPhoto", t.optString("headPhoto"), "userType", 1, "subject", t.optInt("subject")));
                }
            }
            for (JSONObject mate : c.store.classmates(me)) {
                people.put(o("userID", mate.optString("userID"), "userName", mate.optString("userName"),
                        "headPhoto", mate.optString("headPhoto"), "userType", 2, "subject", 0));
            }
            return people;
        });

        // ---- homework ----
        s.on("v1_homework/student/get-feed-homework-list", c -> {
            JSONObject me = c.me();
            JSONArray groups = new JSONArray();
            for (JSONObject cls : c.store.classesOf(me)) {
                JSONArray rows = new JSONArray();
                for (JSONObject h : homeworksOf(c.store, cls.getString("classID"))) {
                    rows.put(homeworkRow(c.store, h, me));
                }
                groups.put(o("classInfo", classRow(c.store, cls, me), "homeworkList", rows));
            }
            return groups;
        });
        s.on("v1_homework/student/get-homework-list", c -> {
            JSONObject me = c.me();
            JSONArray rows = new JSONArray();
            boolean after = c.q("last_homework_id").isEmpty() || "0".equals(c.q("last_homework_id"));
            int size = c.q("page_size").isEmpty() ? 10 : Integer.parseInt(c.q("page_size"));
            for (JSONObject h : homeworksOf(c.store, c.q("class_id"))) {
                if (after && rows.length() < size) {
                    rows.put(homeworkRow(c.store, h, me));
                }
                after |= h.getString("homeworkID").equals(c.q("last_homework_id"));
            }
            return o("learnDataUrl", "{base}pages/learn-data.html", "homeworkList", rows);
        });
        s.on("v1_homework/student/get-homework-detail", c -> {
            JSONObject me = c.me();
            // A contest's result is asked for by its question set id.
            JSONObject set = c.store.questionSets.get(c.q("homework_id"));
            JSONObject done = set == null ? null : Store.child(set, "results").optJSONObject(me.getString("studentID"));
            if (done != null) {
                return paper(c.store, o("homeworkID", c.q("homework_id")), set.getJSONArray("questions").length(), set.getJSONArray("questions"), done)
                        .put("rightNum", done.optInt("rightNum")).put("totalConsumed", done.optLong("consuming"))
                        .put("incScore", done.optInt("rightNum") * 10).put("totalScore", me.optLong("score"));
            }
            JSONObject h = homework(c, c.q("homework_id"));
            JSONObject sub = c.store.submission(me.getString("studentID"), h.getString("homeworkID"));
            return paper(c.store, h, Store.leaves(h).size(), h.getJSONArray("questions"), sub);
        });
        s.on("v1_homework/student/submit-homework", c -> {
            JSONObject me = c.me();
            JSONObject h = homework(c, c.b("homework_id"));
            long consuming = 0;
            for (Object q : list(c.body(), "questions")) {
                consuming += ((JSONObject) q).optLong("consuming") / 1000;
            }
            JSONObject sub = submit(c.store, me, h, c.questions(), consuming);
            JSONObject cls = classRow(c.store, c.store.classes.get(h.optString("classID")), me);
            return homeworkRow(c.store, h, me).put("awardScore", sub.optLong("coinReward")).put("consuming", consuming)
                    .put("finishQuestions", cls.get("finishQuestions")).put("sequenceCount", cls.get("sequenceCount"))
                    .put("plus", cls.get("plus")).put("averageRight", cls.get("rightRate")).putOpt("scoreOver", scoreOver(c.store, h, me));
        });
        StubServer.Api rank = c -> rank(c, homework(c, c.q("homework_id")));
        s.on("v1_homework/student/pre-submit-rank", rank);
        s.on("v1_homework/student/after-submit-rank", rank);
        s.on("v1_homework/student/get-answer-detail", c -> {
            c.me();
            JSONObject h = homework(c, c.q("homework_id"));
            String sid = c.q("student_id").isEmpty() ? c.me().getString("studentID") : c.q("student_id");
            JSONObject sub = submitted(c, sid, h);
            return paper(c.store, h, Store.leaves(h).size(), h.getJSONArray("questions"), sub)
                    .put("rightNum", sub.optInt("rightNum")).put("totalConsumed", sub.optLong("consuming"))
                    .put("incScore", sub.optInt("rightNum") * 10).put("totalScore", c.store.students.get(sid).optLong("score"));
        });
        s.on("v1_homework/student/get-answer-result", c -> result(c, homework(c, c.q("homework_id")),
                c.q("student_id").isEmpty() ? c.me().getString("studentID") : c.q("student_id")));
        s.on("v1_homework/student/get-redo-question-list", c -> {
            JSONObject me = c.me();
            JSONObject h = homework(c, c.q("homework_id"));
            JSONArray wrong = new JSONArray();
            for (JSONObject w : c.store.wrongBook.values()) {
                if (w.optString("studentID").equals(me.getString("studentID")) && w.optString("homeworkID").equals(h.getString("homeworkID"))
                        && !w.optBoolean("redone")) {
                    wrong.put(wrongQuestion(c.store, w));
                }
            }
            return paper(c.store, h, wrong.length(), wrong, null);
        });
        s.on("v1_homework/student/submit-redo-question-list", c -> redo(c, c.me()));

        // ---- wrong-question book ----
        s.on("v1_answer/student/wrong-topic-catalog", c -> {
            JSONObject me = c.me();
            JSONObject bySubject = new JSONObject();
            for (JSONObject w : book(c.store, me, "")) {
                JSONObject row = Store.child(bySubject, w.optString("subject"));
                row.put("subject", w.optInt("subject"));
                Store.add(row, "count", 1);
                Store.add(row, "redoCount", w.optBoolean("redone") ? 0 : 1);
            }
            JSONArray rows = new JSONArray();
            for (java.util.Iterator<String> it = bySubject.keys(); it.hasNext(); ) {
                rows.put(bySubject.get(it.next()));
            }
            return rows;
        });
        s.on("v1_answer/student/get-wrong-topic", c -> {
            JSONArray rows = new JSONArray();
            for (JSONObject w : page(book(c.store, c.me(), c.q("subject")), c.q("last_error_answer_id"), c.q("page_size"))) {
                rows.put(answered(c.store, w));
            }
            return rows;
        });
        s.on("v1_answer/student/handle-wrong-topic", c -> {
            JSONObject w = c.store.wrongBook.get(c.p("answer_id"));
            if (w == null || !w.optString("studentID").equals(c.me().getString("studentID"))) {
                throw new Fail(20011);
            }
            w.put("collected", !"0".equals(c.p("collect")));
            return null;
        });
        s.on("v1_answer/student/single-answer-detail", c -> {
            c.me();
            for (JSONObject w : c.store.wrongBook.values()) {
                if (w.optString("answerID").equals(c.q("answer_id"))) {
                    return answered(c.store, w);
                }
            }
            for (java.util.Map.Entry<String, JSONObject> e : c.store.submissions.entrySet()) {
                JSONObject answers = e.getValue().getJSONObject("answers");
                for (java.util.Iterator<String> it = answers.keys(); it.hasNext(); ) {
                    String qid = it.next();
                    if (answers.getJSONObject(qid).optString("answerID").equals(c.q("answer_id"))) {
                        String[] key = e.getKey().split("/");
                        return answered(c.store, o("studentID", key[0], "homeworkID", key[1], "questionID", qid));
                    }
                }
            }
            throw new Fail(20011);
        });
        s.on("v1_answer/student/get-redo-wrong-topic", c -> redoPaper(c, true));
        s.on("v1_answer/student/get-all-redo-wrong-topic", c -> redoPaper(c, false));
        s.on("v1_answer/student/get-all-redo-process-num", c -> {
            List<JSONObject> all = book(c.store, c.me(), c.q("subject"));
            int done = 0;
            for (JSONObject w : all) {
                done += w.optBoolean("redone") ? 1 : 0;
            }
            return o("processNum", done, "totalNum", all.size());
        });

        // ---- yo ----
        s.on("v1_yo/student/yo", c -> {
            JSONObject me = c.me();
            String to = c.p("student_id");
            if (!c.store.students.containsKey(to)) {
                throw new Fail(20013);
            }
            c.store.yos.add(o("from", me.getString("studentID"), "to", to, "homeworkID", c.p("homework_id"),
                    "isReply", c.p("is_reply").isEmpty() ? 0 : Integer.parseInt(c.p("is_reply")), "addTime", Store.now()));
            Store.add(c.store.students.get(to), "praised", 1);
            return o("code", "0", "studentID", to, "isReply", 0, "yoCount", yoCount(c.store, to, c.p("homework_id")));
        });
        s.on("v1_yo/student/yo-list", c -> {
            JSONObject me = c.me();
            JSONArray rows = new JSONArray();
            for (JSONObject y : c.store.yos) {
                if (y.optString("to").equals(me.getString("studentID"))
                        && (c.q("homework_id").isEmpty() || y.optString("homeworkID").equals(c.q("homework_id")))) {
                    JSONObject from = c.store.students.get(y.optString("from"));
                    JSONObject h = c.store.homeworks.get(y.optString("homeworkID"));
                    rows.put(o("studentID", y.optString("to"), "fromStudentID", y.optString("from"), "isReply", y.optInt("isReply"),
                            "addTime", y.optLong("addTime"), "userName", from.optString("userName"), "headPhoto", from.optString("headPhoto"),
                            "subjectCode", h == null ? 0 : subject(c.store, h)));
                }
            }
            return rows;
        });

        // ---- knowledge contest ----
        s.on("v1_competetion/student/question-list", c -> {
            c.me();
            JSONObject contest = null;
            for (Object o : list(c.store.seed, "contests")) {
                if (((JSONObject) o).optString("competetionID").equals(c.q("competetion_id"))) {
                    contest = (JSONObject) o;
                }
            }
            if (contest == null) {
                throw new Fail(20005);
            }
            String setId = c.store.newId();
            c.store.questionSets.put(setId, o("kind", "contest", "questions", contest.getJSONArray("questions")));
            return paper(c.store, o("homeworkID", "activity_" + setId), contest.getJSONArray("questions").length(),
                    contest.getJSONArray("questions"), null).put("questionSetID", Integer.parseInt(setId))
                    .put("timeLimit", contest.optInt("timeLimit", 300));
        });
        s.on("v1_competetion/student/submit-question-list", c -> {
            JSONObject me = c.me();
            JSONObject set = c.store.questionSets.get(c.p("question_set_id"));
            if (set == null) {
                throw new Fail(20005);
            }
            // Scored against the contest's right answers and kept under the set id for the student.
            JSONObject answers = new JSONObject();
            int right = 0;
            long consumed = 0;
            for (Object o : list(set, "questions")) {
                JSONObject q = (JSONObject) o;
                JSONObject a = sentAnswer(c.questions(), q.getString("questionID"));
                int score = a != null && Store.isRight(a.optString("answer"), q.optString("rightAnswer")) ? 2 : 0;
                right += score / 2;
                consumed = a == null ? consumed : Math.max(consumed, a.optLong("consumed"));
                answers.put(q.getString("questionID"), o("answer", a == null ? "" : a.optString("answer"), "correctScore", score,
                        "answerID", c.store.newId()));
            }
            Store.child(set, "results").put(me.getString("studentID"), o("answers", answers, "rightNum", right, "consuming", consumed));
            c.store.addScore(me, right * 10L);
            return null;
        });
    }

    // ---- scoring ----

    /**
     * Scores a submission against the stored right answers (not the app's is_right): right 2, wrong 0,
     * photo answers -1 until corrected; each wrong answer goes into the wrong-question book.
     */
    static JSONObject submit(Store store, JSONObject student, JSONObject h, JSONArray sent, long consuming) throws JSONException {
        String sid = student.getString("studentID");
        String hid = h.getString("homeworkID");
        store.wrongBook.values().removeIf(w -> w.optString("studentID").equals(sid) && w.optString("homeworkID").equals(hid));
        JSONObject answers = new JSONObject();
        int right = 0;
        int auto = 0;
        int pending = 0;
        for (JSONObject q : Store.leaves(h)) {
            JSONObject a = sentAnswer(sent, q.getString("questionID"));
            String answer = a == null ? "" : a.optString("answer");
            int score = -1;
            if (Store.autoScored(q.optInt("questionType"))) {
                auto++;
                score = Store.isRight(answer, q.optString("rightAnswer")) ? 2 : 0;
                right += score / 2;
            } else {
                pending++;
            }
            String answerId = store.newId();
            answers.put(q.getString("questionID"), o("answer", answer, "correctScore", score, "answerID", answerId,
                    "consuming", a == null ? 0 : a.optLong("consuming")));
            if (score == 0) {
                store.wrongBook.put(answerId, o("answerID", answerId, "studentID", sid, "homeworkID", hid,
                        "questionID", q.getString("questionID"), "subject", subject(store, h), "collected", true, "redone", false));
            }
        }
        int coins = right * store.game.optInt("coinPerRight", 2);
        JSONObject sub = o("answers", answers, "rightNum", right, "autoNum", auto, "needCorrectNum", pending,
                "submitTime", Store.now(), "consuming", consuming, "rightRate", auto == 0 ? 1.0 : Math.round(100.0 * right / auto) / 100.0,
                "coinReward", coins, "late", Store.now() > h.optLong("endTime") ? 1 : 0);
        store.submissions.put(sid + "/" + hid, sub);
        Store.add(student, "coin", coins);
        store.addScore(student, right * 10L);
        store.count(student, "homework");
        return sub;
    }

    private static JSONObject sentAnswer(JSONArray sent, String questionId) {
        for (int i = 0; sent != null && i < sent.length(); i++) {
            JSONObject a = sent.optJSONObject(i);
            if (a != null && questionId.equals(a.optString("question_id"))) {
                return a;
            }
        }
        return null;
    }

    /** Redoing wrong questions: a right answer marks its wrong-book record as redone. */
    private static Object redo(Call c, JSONObject me) throws Exception {
        int right = 0;
        JSONArray sent = c.questions();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject a = sent.getJSONObject(i);
            for (JSONObject w : c.store.wrongBook.values()) {
                JSONObject h = c.store.homeworks.get(w.optString("homeworkID"));
                if (w.optString("studentID").equals(me.getString("studentID")) && w.optString("questionID").equals(a.optString("question_id"))
                        && Store.isRight(a.optString("answer"), question(h, w.getString("questionID")).optString("rightAnswer"))) {
                    w.put("redone", true);
                    right++;
                }
            }
        }
        return o("rightNum", right, "totalNum", sent.length());
    }

    // ---- views ----

    private static JSONObject classByCode(Call c, String code) throws Exception {
        for (JSONObject cls : c.store.classes.values()) {
            if (cls.optString("classCode").equals(code)) {
                if (c.store.classesOf(c.me()).contains(cls)) {
                    throw new Fail(20020);
                }
                return cls;
            }
        }
        throw new Fail(20303);
    }

    private static JSONObject teacher(Store store, JSONObject cls) {
        JSONObject t = store.teachers.get(cls.optString("teacherID"));
        return t == null ? new JSONObject() : t;
    }

    private static String schoolOf(Store store, JSONObject cls) {
        JSONObject school = store.schools.get(cls.optString("schoolID"));
        return school == null ? "" : school.optString("schoolName");
    }

    static int subject(Store store, JSONObject h) {
        JSONObject cls = store.classes.get(h.optString("classID"));
        return h.has("subject") || cls == null ? h.optInt("subject") : cls.optInt("subject");
    }

    private static List<JSONObject> homeworksOf(Store store, String classId) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject h : store.homeworks.values()) {
            if (h.optString("classID").equals(classId)) {
                out.add(h);
            }
        }
        out.sort(Comparator.comparingLong((JSONObject h) -> h.optLong("addTime")).reversed());
        return out;
    }

    private static JSONObject homework(Call c, String id) {
        JSONObject h = c.store.homeworks.get(id);
        if (h == null || !c.store.classesOf(c.me()).contains(c.store.classes.get(h.optString("classID")))) {
            throw new Fail(20005);
        }
        return h;
    }

    private static JSONObject submitted(Call c, String studentId, JSONObject h) throws JSONException {
        JSONObject sub = c.store.submission(studentId, h.getString("homeworkID"));
        if (sub == null) {
            throw new Fail(20404);
        }
        return sub;
    }

    private static JSONObject question(JSONObject h, String questionId) {
        for (JSONObject q : Store.leaves(h)) {
            if (q.optString("questionID").equals(questionId)) {
                return q;
            }
        }
        throw new Fail(20006);
    }

    private static double classRightRate(Store store, JSONObject h) throws JSONException {
        double sum = 0;
        int n = 0;
        for (java.util.Map.Entry<String, JSONObject> e : store.submissions.entrySet()) {
            if (e.getKey().endsWith("/" + h.getString("homeworkID"))) {
                sum += e.getValue().optDouble("rightRate");
                n++;
            }
        }
        return n == 0 ? 0 : Math.round(100 * sum / n) / 100.0;
    }

    /** Submissions of one homework, in the order they came in. */
    private static List<String> submitters(Store store, JSONObject h) throws JSONException {
        List<String> ids = new ArrayList<>();
        for (String key : store.submissions.keySet()) {
            if (key.endsWith("/" + h.getString("homeworkID"))) {
                ids.add(key.substring(0, key.indexOf('/')));
            }
        }
        ids.sort(Comparator.comparingLong(id -> store.submission(id, h.optString("homeworkID")).optLong("submitTime")));
        return ids;
    }

    private static JSONObject classRow(Store store, JSONObject cls, JSONObject me) throws JSONException {
        int undone = 0;
        int answered = 0;
        int submitted = 0;
        double rate = 0;
        for (JSONObject h : homeworksOf(store, cls.getString("classID"))) {
            JSONObject sub = store.submission(me.getString("studentID"), h.getString("homeworkID"));
            if (sub == null) {
                undone += Store.now() > h.optLong("endTime") ? 0 : 1;
            } else {
                submitted++;
                answered += sub.getJSONObject("answers").length();
                rate += sub.optDouble("rightRate");
            }
        }
        int wrong = 0;
        for (JSONObject w : book(store, me, "")) {
            JSONObject h = store.homeworks.get(w.optString("homeworkID"));
            wrong += h.optString("classID").equals(cls.getString("classID")) ? 1 : 0;
        }
        JSONObject t = teacher(store, cls);
        return o("classID", cls.getString("classID"), "className", cls.optString("className"), "classCode", cls.optString("classCode"),
                "teacherName", t.optString("userName"), "userID", t.optString("userID"), "grade", cls.optInt("grade"),
                "groupID", cls.optString("groupID"), "image", cls.optString("image"), "subject", cls.optInt("subject"),
                "unDoHomeworkNum", undone, "wrongQuestionNum", wrong, "finishQuestions", String.valueOf(answered),
                "rightRate", submitted == 0 ? 0 : Math.round(100 * rate / submitted) / 100.0, "sequenceCount", String.valueOf(submitted), "plus", 0);
    }

    private static JSONObject homeworkRow(Store store, JSONObject h, JSONObject me) throws JSONException {
        JSONObject sub = store.submission(me.getString("studentID"), h.getString("homeworkID"));
        int total = store.classes.get(h.optString("classID")).getJSONArray("students").length();
        JSONObject flower = h.has("redFlower") ? h.getJSONObject("redFlower") : new JSONObject();
        return o("homeworkID", h.getString("homeworkID"), "homeworkTitle", h.optString("homeworkTitle"),
                "sectionName", h.optString("sectionName"), "classID", h.optString("classID"),
                "addTime", h.optLong("addTime"), "endTime", h.optLong("endTime"), "questionNum", Store.leaves(h).size(),
                "homeworkIcon", flower.optString("homeworkIcon"), "homeworkIconDesc", flower.optString("homeworkIconDesc"),
                "isRemind", 0, "isNew", sub == null ? 1 : 0,
                "isDo", sub == null ? 0 : 1, "isExpired", Store.now() > h.optLong("endTime") ? 1 : 0,
                "isCorrected", sub != null && sub.optInt("needCorrectNum") == sub.optInt("correctedNum") ? 1 : 0,
                "needCorrectNum", sub == null ? 0 : sub.optInt("needCorrectNum"), "correctedNum", sub == null ? 0 : sub.optInt("correctedNum"),
                "rightRate", sub == null ? 0 : sub.optDouble("rightRate"), "classRightRate", classRightRate(store, h),
                "submitCount", String.valueOf(submitters(store, h).size()), "totalCount", String.valueOf(total),
                "score", sub == null ? "0" : String.valueOf(sub.optInt("rightNum") * 10), "coinReward", sub == null ? "0" : sub.optString("coinReward"),
                "imgs", new JSONArray());
    }

    /** A question paper: questions (with the student's answers when there is a submission). */
    static JSONObject paper(Store store, JSONObject h, int total, JSONArray questions, JSONObject sub) throws JSONException {
        JSONArray list = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            list.put(paperQuestion(questions.getJSONObject(i), i + 1, sub, h.optString("sectionName")));
        }
        return o("homeworkID", h.optString("homeworkID"), "totalCount", total, "questionList", list);
    }

    private static JSONObject paperQuestion(JSONObject q, int no, JSONObject sub, String section) throws JSONException {
        JSONObject out = o("questionID", q.getString("questionID"), "questionNo", no, "questionType", q.optInt("questionType"),
                "content", q.optString("content"), "contentSource", "", "options", "", "rightAnswer", q.optString("rightAnswer"),
                "answerExplain", q.optString("answerExplain"), "sectionName", section, "knowledgePoints", q.optString("knowledgePoints"),
                "itemList", q.has("itemList") ? q.getJSONArray("itemList") : new JSONArray(), "isPraise", 0, "isRecommend", 0);
        if (q.has("errorAnswerID")) {
            out.put("errorAnswerID", q.getString("errorAnswerID"));
        }
        if (q.has("questionAudio")) {
            out.put("questionAudio", q.getJSONArray("questionAudio"));
        }
        JSONObject a = sub == null ? null : sub.getJSONObject("answers").optJSONObject(q.getString("questionID"));
        if (a != null) {
            out.put("answer", a.optString("answer")).put("answerID", a.optString("answerID")).put("correctScore", a.optInt("correctScore"))
                    .put("spendTime", a.optLong("consuming")).put("answerAudio", a.optJSONArray("answerAudio"));
            if (!Store.autoScored(q.optInt("questionType")) && !a.optString("answer").isEmpty()) {
                // A photo answer "u1|u2": its pictures, each with the teacher's correction picture at the same position ("" where it has none).
                JSONArray pictures = new JSONArray();
                JSONArray corrections = new JSONArray();
                JSONArray marks = a.has("correctAnswers") ? a.getJSONArray("correctAnswers") : new JSONArray();
                for (String url : a.optString("answer").split("\\|")) {
                    corrections.put(marks.optString(pictures.length()));
                    pictures.put(url);
                }
                out.put("answers", pictures).put("correctAnswers", corrections);
            }
        }
        List<Object> subs = list(q, "questionList");
        if (!subs.isEmpty()) {
            JSONArray children = new JSONArray();
            for (int i = 0; i < subs.size(); i++) {
                children.put(paperQuestion((JSONObject) subs.get(i), i + 1, sub, section));
            }
            out.put("questionList", children);
        }
        return out;
    }

    /** One wrong-book entry (or any answer) as a question row with the student's answer. */
    private static JSONObject answered(Store store, JSONObject w) throws JSONException {
        JSONObject h = store.homeworks.get(w.optString("homeworkID"));
        JSONObject sub = store.submission(w.optString("studentID"), h.getString("homeworkID"));
        return paperQuestion(question(h, w.getString("questionID")), 1, sub, h.optString("sectionName"))
                .put("homeworkID", h.getString("homeworkID"));
    }

    /** The student's kept wrong-book records, of one subject ("" for all). */
    private static List<JSONObject> book(Store store, JSONObject me, String subject) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject w : store.wrongBook.values()) {
            if (w.optString("studentID").equals(me.optString("studentID")) && w.optBoolean("collected")
                    && (subject.isEmpty() || w.optString("subject").equals(subject))) {
                out.add(w);
            }
        }
        return out;
    }

    private static List<JSONObject> page(List<JSONObject> all, String lastId, String size) {
        int from = 0;
        for (int i = 0; i < all.size(); i++) {
            if (all.get(i).optString("answerID").equals(lastId)) {
                from = i + 1;
            }
        }
        int n = size.isEmpty() ? 20 : Integer.parseInt(size);
        return all.subList(Math.min(from, all.size()), Math.min(from + n, all.size()));
    }

    private static Object redoPaper(Call c, boolean onlyNotRedone) throws Exception {
        JSONArray qs = new JSONArray();
        for (JSONObject w : page(book(c.store, c.me(), c.q("subject")), c.q("last_error_answer_id"), c.q("page_size"))) {
            if (!onlyNotRedone || !w.optBoolean("redone")) {
                qs.put(wrongQuestion(c.store, w));
            }
        }
        return paper(c.store, o("homeworkID", "redo_" + c.q("subject")), qs.length(), qs, null);
    }

    /** A wrong-book record's question, carrying the record's id as errorAnswerID. */
    private static JSONObject wrongQuestion(Store store, JSONObject w) throws JSONException {
        JSONObject h = store.homeworks.get(w.optString("homeworkID"));
        return new JSONObject(question(h, w.getString("questionID")).toString()).put("errorAnswerID", w.getString("answerID"));
    }

    private static Object rank(Call c, JSONObject h) throws Exception {
        JSONObject me = c.me();
        List<String> ids = submitters(c.store, h);
        List<String> byRate = new ArrayList<>(ids);
        byRate.sort(Comparator.comparingDouble(id -> -c.store.submission(id, h.optString("homeworkID")).optDouble("rightRate")));
        JSONArray list = new JSONArray();
        for (String id : ids) {
            JSONObject st = c.store.students.get(id);
            JSONObject sub = c.store.submission(id, h.getString("homeworkID"));
            boolean allRight = sub.optInt("rightNum") == sub.optInt("autoNum");
            list.put(o("userID", st.optString("userID"), "studentID", id, "studentName", st.optString("userName"),
                    "headPhoto", st.optString("headPhoto"), "rightRate", sub.optDouble("rightRate"), "time", String.valueOf(sub.optLong("consuming")),
                    "submitTime", sub.optLong("submitTime"), "isYo", yoCount(c.store, id, h.getString("homeworkID")) > 0 ? 1 : 0,
                    "yoCount", yoCount(c.store, id, h.getString("homeworkID")), "choiceAllRight", allRight ? 1 : 0,
                    "lateSubmit", sub.optInt("late"), "coinReward", sub.optString("coinReward"), "score", String.valueOf(sub.optInt("rightNum") * 10)));
        }
        String mine = me.getString("studentID");
        JSONObject sub = c.store.submission(mine, h.getString("homeworkID"));
        int beaten = 0;
        for (String id : ids) {
            beaten += sub != null && c.store.submission(id, h.optString("homeworkID")).optDouble("rightRate") < sub.optDouble("rightRate") ? 1 : 0;
        }
        return o("mySubmitRank", sub == null ? -1 : ids.indexOf(mine) + 1, "myRightrateRank", byRate.indexOf(mine) + 1,
                "myBeatRate", ids.isEmpty() ? "0" : String.valueOf(beaten * 100 / ids.size()),
                "myRightRate", sub == null ? "0" : String.valueOf(Math.round(sub.optDouble("rightRate") * 100)),
                "minOnRankRate", "0", "isExpired", Store.now() > h.optLong("endTime") ? 1 : 0, "studentList", list).put("redFlowerHomework", h.optJSONObject("redFlower"));
    }

    private static Object result(Call c, JSONObject h, String studentId) throws Exception {
        JSONObject sub = submitted(c, studentId, h);
        // Unviewed once a teacher's marks come in, until the student opens the result.
        boolean viewed = sub.optBoolean("viewed", true);
        if (studentId.equals(c.me().getString("studentID"))) {
            sub.put("viewed", true);
        }
        JSONArray qs = new JSONArray();
        for (Object q : list(h, "questions")) {
            qs.put(resultRow((JSONObject) q, sub));
        }
        int redo = 0;
        for (JSONObject w : c.store.wrongBook.values()) {
            redo += w.optString("studentID").equals(studentId) && w.optString("homeworkID").equals(h.getString("homeworkID"))
                    && !w.optBoolean("redone") ? 1 : 0;
        }
        List<String> ids = submitters(c.store, h);
        return o("rightRate", sub.optDouble("rightRate"), "classRightRate", classRightRate(c.store, h),
                "subjectiveAwardScore", sub.optLong("subjectiveAwardScore"), "objectiveAwardScore", sub.optLong("coinReward"),
                "submitRank", ids.indexOf(studentId) + 1, "myRightrateRank", better(c.store, h, ids, sub) + 1, "redoQuestionNum", redo, "isViewed", viewed ? 1 : 0,
                "consuming", sub.optLong("consuming") * 1000, "incScore", sub.optInt("rightNum") * 10,
                "totalScore", c.store.students.get(studentId).optLong("score"), "rightNum", sub.optInt("rightNum"),
                "totalConsumed", sub.optLong("consuming"), "coinReward", sub.optString("coinReward"), "coinPlus", 0, "questionList", qs)
                .put("redFlowerHomework", h.optJSONObject("redFlower"));
    }

    /** A question's score and voices (a remark on the answer, the question's own audio) on the answer sheet; a group carries its sub-questions. */
    private static JSONObject resultRow(JSONObject q, JSONObject sub) throws JSONException {
        JSONObject a = sub.getJSONObject("answers").optJSONObject(q.getString("questionID"));
        JSONObject row = o("questionID", q.getString("questionID"), "questionType", q.optInt("questionType"),
                "correctScore", a == null ? 0 : a.optInt("correctScore"), "isAnswerAudio", list(a, "answerAudio").isEmpty() ? 0 : 1,
                "isQuestionAudio", list(q, "questionAudio").isEmpty() ? 0 : 1);
        JSONArray children = new JSONArray();
        for (Object s : list(q, "questionList")) {
            children.put(resultRow((JSONObject) s, sub));
        }
        return children.length() == 0 ? row : row.put("questionList", children);
    }

    /** The grade's name for a grade code: 11-14 六年级 to 九年级, 21-23 高一 to 高三. */
    private static String gradeName(int grade) {
        return grade >= 11 && grade <= 14 ? "六七八九".charAt(grade - 11) + "年级" : grade >= 21 && grade <= 23 ? "高" + "一二三".charAt(grade - 21) : "";
    }

    private static int better(Store store, JSONObject h, List<String> ids, JSONObject sub) {
        int n = 0;
        for (String id : ids) {
            n += store.submission(id, h.optString("homeworkID")).optDouble("rightRate") > sub.optDouble("rightRate") ? 1 : 0;
        }
        return n;
    }

    /** When the student's score on the homework passes classmates': the student and the best of those passed. */
    private static JSONObject scoreOver(Store store, JSONObject h, JSONObject me) throws JSONException {
        List<String> ids = submitters(store, h);
        int mine = store.submission(me.getString("studentID"), h.getString("homeworkID")).optInt("rightNum");
        String best = null;
        int passed = 0;
        for (String id : ids) {
            int theirs = store.submission(id, h.getString("homeworkID")).optInt("rightNum");
            if (theirs < mine) {
                passed++;
                best = best != null && store.submission(best, h.getString("homeworkID")).optInt("rightNum") >= theirs ? best : id;
            }
        }
        return best == null ? null : o("classRankChange", passed, "self", scorer(store, h, ids, me.getString("studentID")),
                "oppo", scorer(store, h, ids, best));
    }

    /** A student as the score dialog shows them: id, name, photo, score and rank on the homework. */
    private static JSONObject scorer(Store store, JSONObject h, List<String> ids, String id) throws JSONException {
        JSONObject st = store.students.get(id);
        JSONObject sub = store.submission(id, h.getString("homeworkID"));
        return o("studentID", id, "userName", st.optString("userName"), "headPhoto", st.optString("headPhoto"),
                "score", sub.optInt("rightNum") * 10, "rank", better(store, h, ids, sub) + 1);
    }

    private static int yoCount(Store store, String to, String homeworkId) {
        int n = 0;
        for (JSONObject y : store.yos) {
            n += y.optString("to").equals(to) && y.optString("homeworkID").equals(homeworkId) ? 1 : 0;
        }
        return n;
    }
}
