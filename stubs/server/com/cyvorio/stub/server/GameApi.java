// Stand-in for the app's HTTP API server: the level game (levels, questions, submit, PK, ranks),
// energy, daily tasks, coins and stealing, activity PK, and the old .aspx calls
// (v1_hurdle, v2_hurdle, v1_task, v1_coin, v1_activity).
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
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class GameApi {

    private GameApi() {
    }

    static void register(StubServer s) {
        // ---- level lists: grades (level 1) > chapters (level 2) > levels with questions (level 3); the level tab shows top nodes of any level ----
        s.on("v2_hurdle/student/categories", c -> {
            JSONObject me = c.me();
            JSONObject bySubject = new JSONObject();
            for (JSONObject h : c.store.hurdles.values()) {
                if (h.optString("parent").isEmpty() && h.optString("gradePart").equals(c.q("grade_part"))) {
                    if (!bySubject.has(h.optString("subject"))) {
                        bySubject.put(h.optString("subject"), new JSONArray());
                    }
                    bySubject.getJSONArray(h.optString("subject")).put(hurdleRow(c.store, h, me));
                }
            }
            JSONArray groups = new JSONArray();
            for (java.util.Iterator<String> it = bySubject.keys(); it.hasNext(); ) {
                groups.put(bySubject.get(it.next()));
            }
            return o("summary", c.store.summary(me), "hurdles", groups);
        });
        s.on("v1_hurdle/student/main-page", c -> {
            JSONObject me = c.me();
            JSONArray rows = new JSONArray();
            for (JSONObject h : c.store.hurdles.values()) {
                if (h.optInt("level") == 1 && h.optString("subject").equals(c.q("subject")) && h.optString("gradePart").equals(c.q("grade_part"))) {
                    rows.put(hurdleRow(c.store, h, me));
                }
            }
            return o("summary", c.store.summary(me), "hurdles", rows, "note", "");
        });
        StubServer.Api children = c -> {
            JSONObject me = c.me();
            JSONObject parent = hurdle(c, c.q("hurdle_id"));
            JSONArray rows = new JSONArray();
            for (Object h : list(parent, "children")) {
                rows.put(hurdleRow(c.store, (JSONObject) h, me));
            }
            JSONObject out = o("summary", c.store.summary(me), "hurdles", rows, "note", parent.optString("note"));
            if (parent.optInt("level") == 1) {
                // the textbook path: the subject's grades, any of which the student may pick
                JSONArray grades = new JSONArray();
                for (JSONObject g : c.store.hurdles.values()) {
                    if (g.optInt("level") == 1 && g.optInt("subject") == parent.optInt("subject")) {
                        grades.put(o("hurdleID", g.getString("hurdleID"), "hurdleName", g.optString("hurdleName")));
                    }
                }
                out.put("teachings", o("names", new JSONArray().put("教材").put("年级"),
                        "list", new JSONArray().put(o("name", "教材", "list", grades))));
            }
            return out;
        };
        s.on("v1_hurdle/student/second-page", children);
        s.on("v1_hurdle/student/third-page", children);
        s.on("v1_hurdle/student/summary", c -> c.store.summary(c.me()));

        // ---- playing a level ----
        s.on("v1_hurdle/student/hurdle-question-list", c -> {
            JSONObject me = c.me();
            JSONObject h = hurdle(c, c.q("hurdle_id"));
            spendEnergy(c.store, me);
            return questionSet(c.store, me, "hurdle", h, null);
        });
        s.on("v1_hurdle/student/submit-question-list", c -> {
            JSONObject me = c.me();
            JSONObject set = set(c, "hurdle");
            JSONObject h = c.store.hurdles.get(set.optString("hurdleID"));
            JSONObject r = score(set.getJSONArray("questions"), c.questions());
            int right = r.getInt("rightNum");
            int total = r.getInt("totalNum");
            int stars = total == 0 ? 0 : right * 3 / total;
            JSONObject best = Store.child(me, "best");
            if (!best.has(h.getString("hurdleID")) || best.getJSONObject(h.getString("hurdleID")).optInt("rightNum") <= right) {
                best.put(h.getString("hurdleID"), r);
            }
            JSONObject starMap = Store.child(me, "stars");
            starMap.put(h.getString("hurdleID"), Math.max(stars, starMap.optInt(h.getString("hurdleID"))));
            long before = me.optLong("score");
            c.store.addScore(me, right * 10L);
            Store.add(me, "coin", right);
            c.store.count(me, "hurdle");
            Store.add(c.store.counts(me, Store.today()), "hurdleRight", right);
            return o("collectedStar", stars, "incrScore", right * 10, "totalConsumed", r.getLong("totalConsumed"),
                    "rightNum", right, "totalNum", total, "hurdleID", h.getString("hurdleID"), "level", c.store.level(me),
                    "score", me.optLong("score"), "coin", right, "url", "",
                    "addcount", total, "addright", right, "addscore", right * 10).putOpt("scoreOver", scoreOver(c.store, me, before));
        });

        // ---- PK against another student's best result on a level ----
        s.on("v1_hurdle/student/challenge-candidates", c -> {
            JSONObject me = c.me();
            String hid = hurdle(c, c.q("hurdle_id")).getString("hurdleID");
            JSONArray candidates = new JSONArray();
            for (JSONObject st : ranked(c.store, new ArrayList<>(c.store.students.values()), hid)) {
                if (st != me && Store.child(st, "best").has(hid)) {
                    candidates.put(candidate(c.store, st, me, hid, candidates.length() + 1));
                }
            }
            return o("selfRank", candidate(c.store, me, me, hid, 0), "candidates", candidates);
        });
        s.on("v1_hurdle/student/check-pk-auth", c -> {
            opponentRecord(c, c.q("opponent_id"), hurdle(c, c.q("hurdle_id")).getString("hurdleID"));
            if (c.me().optInt("energy") < c.store.game.optInt("energyConsumePerHurdle")) {
                throw new Fail(34003);
            }
            return null;
        });
        s.on("v1_hurdle/student/pk-question-list", c -> {
            JSONObject me = c.me();
            JSONObject h = hurdle(c, c.q("hurdle_id"));
            JSONObject opponent = c.store.students.get(c.q("opponent_id"));
            opponentRecord(c, c.q("opponent_id"), h.getString("hurdleID"));
            spendEnergy(c.store, me);
            return questionSet(c.store, me, "pk", h, opponent);
        });
        s.on("v1_hurdle/student/submit-pk-question-list", c -> {
            JSONObject me = c.me();
            JSONObject set = set(c, "pk");
            JSONObject opp = c.store.students.get(set.getString("opponent"));
            JSONObject theirs = Store.child(opp, "best").getJSONObject(set.getString("hurdleID"));
            JSONObject mine = score(set.getJSONArray("questions"), c.questions());
            boolean win = beats(mine, theirs);
            int coins = win ? c.store.game.optInt("pkWinCoin", 5) : 0;
            Store.add(me, win ? "pkWin" : "pkLose", 1);
            Store.add(opp, win ? "pkLose" : "pkWin", 1);
            Store.add(me, "coin", coins);
            long before = me.optLong("score");
            c.store.addScore(me, coins * 2L);
            if (win) {
                Store.child(me, "beaten").put(opp.getString("studentID"), Store.now());
            }
            c.store.count(me, "pk");
            int rank = rankOf(c.store, me);
            c.top.put("addCoins", coins).put("addIntegral", coins * 2).put("userIntegral", me.optLong("score")).put("upperLimit", "")
                    .put("userName", me.optString("userName")).put("headPhoto", me.optString("headPhoto")).put("gradeID", me.optInt("grade"))
                    .put("gradeName", "").put("school", c.store.schoolName(me)).put("rightRate", percent(mine))
                    .put("spendTime", mine.getLong("totalConsumed")).put("right_num", mine.getInt("rightNum")).put("total_num", mine.getInt("totalNum"))
                    .put("pkUserName", opp.optString("userName")).put("pkHeadPhoto", opp.optString("headPhoto")).put("pkGradeID", opp.optInt("grade"))
                    .put("pkSchool", c.store.schoolName(opp)).put("pkRightRate", percent(theirs)).put("pkSpendTime", theirs.optLong("totalConsumed"))
                    .put("pkRank", rankOf(c.store, opp)).put("score", me.optLong("score")).put("level", c.store.level(me));
            return o("pkState", win ? 1 : 2, "currentRank", rank, "rankChange", 0,
                    "isFriend", c.store.classmates(me).contains(opp) ? 1 : 0,
                    "self", stats(mine, me, rank), "opponent", stats(theirs, opp, rankOf(c.store, opp)),
                    "msg", o("top", win ? "PK胜利" : "PK失败", "bottom", win ? "获得" + coins + "金币" : "再接再厉"))
                    .putOpt("scoreOver", scoreOver(c.store, me, before));
        });
        s.on("v1_hurdle/student/abandon-pk", c -> {
            Store.add(c.me(), "pkLose", 1);
            return null;
        });
        StubServer.Api notify = c -> {
            c.me();
            c.store.reports.add(o("kind", "push", "to", c.q("student_id")));
            return null;
        };
        s.on("v1_hurdle/student/push-msg-after-pk-win", notify);
        s.on("v1_hurdle/score/push-msg-after-overstep", notify);

        // ---- ranks ----
        s.on("v1_hurdle/student/ranks", c -> ranks(c, new ArrayList<>(c.store.students.values()), ""));
        s.on("v1_hurdle/student/school-ranks", c -> {
            JSONObject me = c.me();
            if (me.optString("schoolID").isEmpty()) {
                throw new Fail(34005);
            }
            List<JSONObject> same = new ArrayList<>();
            for (JSONObject st : c.store.students.values()) {
                if (st.optString("schoolID").equals(me.optString("schoolID"))) {
                    same.add(st);
                }
            }
            return ranks(c, same, "");
        });
        StubServer.Api classmates = c -> {
            JSONObject me = c.me();
            if (c.store.classesOf(me).isEmpty()) {
                throw new Fail(34006);
            }
            List<JSONObject> mates = c.store.classmates(me);
            mates.add(me);
            return ranks(c, mates, c.q("hurdle_id"));
        };
        s.on("v1_hurdle/student/classmate-ranks", classmates);
        s.on("v1_hurdle/student/hurdle-friends-ranks", classmates);
        s.on("v1_hurdle/student/hurdle-ranks", c -> {
            List<JSONObject> played = new ArrayList<>();
            for (JSONObject st : c.store.students.values()) {
                if (Store.child(st, "best").has(c.q("hurdle_id"))) {
                    played.add(st);
                }
            }
            return ranks(c, played, c.q("hurdle_id"));
        });
        s.on("v1_hurdle/student/daily-class-ranks", c -> {
            JSONObject cls = c.store.classes.get(c.q("class_id"));
            if (cls == null) {
                throw new Fail(20303);
            }
            // The class's students by the day's score, with the day's level answers, PKs and praise.
            JSONObject me = c.me();
            String day = c.q("date").isEmpty() ? Store.today() : c.q("date");
            Map<JSONObject, JSONObject> counts = new HashMap<>();
            List<JSONObject> members = new ArrayList<>();
            for (Object id : list(cls, "students")) {
                JSONObject st = c.store.students.get(id);
                members.add(st);
                counts.put(st, c.store.counts(st, day));
            }
            members.sort(Comparator.comparingLong((JSONObject st) -> -counts.get(st).optLong("score")));
            JSONArray rows = new JSONArray();
            for (JSONObject st : members) {
                JSONObject n = counts.get(st);
                rows.put(o("studentID", st.getString("studentID"), "userName", st.optString("userName"), "headPhoto", st.optString("headPhoto"),
                        "score", String.valueOf(n.optLong("score")), "praisedCount", String.valueOf(n.optInt("praised")),
                        "praisedStat", c.store.counts(me, day).optInt("praised:" + st.getString("studentID")) > 0 ? 1 : 0,
                        "hurdleRightQuestionNum", String.valueOf(n.optInt("hurdleRight")), "pkTotalNum", String.valueOf(n.optInt("pk")),
                        "level", c.store.level(st)));
            }
            return o("title", cls.optString("className") + " " + day + " 排行", "ranks", rows);
        });
        s.on("v1_hurdle/student/praise-student", c -> {
            JSONObject me = c.me();
            JSONObject to = c.store.students.get(c.q("to_student_id"));
            if (to == null) {
                throw new Fail(20013);
            }
            Store.add(to, "praised", 1);
            c.store.count(to, "praised");
            c.store.count(me, "praised:" + c.q("to_student_id"));
            return null;
        });

        // ---- energy between classmates ----
        s.on("v1_hurdle/score/energy-list", c -> {
            JSONObject me = c.me();
            JSONArray rows = new JSONArray();
            for (JSONObject mate : c.store.classmates(me)) {
                rows.put(o("studentID", Integer.parseInt(mate.getString("studentID")), "userName", mate.optString("userName"),
                        "headPhoto", mate.optString("headPhoto"), "level", c.store.level(mate), "score", mate.optLong("score"),
                        "receiveAble", pendingGifts(c.store, mate.getString("studentID"), me.getString("studentID")).isEmpty() ? 0 : 1,
                        "sendAble", sentToday(c.store, me, mate.getString("studentID")) ? 0 : 1));
            }
            return o("energy", me.optInt("energy"), "energyCeiling", c.store.game.optInt("energyCeiling"),
                    "sendTimes", c.store.game.optInt("dailySendEnergy") - sentToday(c.store, me), "list", rows);
        });
        s.on("v1_hurdle/score/send-energy", c -> {
            JSONObject me = c.me();
            if (!c.store.students.containsKey(c.q("to_id"))) {
                throw new Fail(20013);
            }
            if (sentToday(c.store, me) >= c.store.game.optInt("dailySendEnergy") || sentToday(c.store, me, c.q("to_id"))) {
                throw new Fail(36001);
            }
            c.store.energyGifts.add(o("from", me.getString("studentID"), "to", c.q("to_id"), "day", Store.today(),
                    "energy", c.store.game.optInt("giftEnergy", 1), "accepted", false));
            return null;
        });
        s.on("v1_hurdle/score/accept-energy", c -> {
            JSONObject me = c.me();
            int got = 0;
            for (JSONObject g : pendingGifts(c.store, "1".equals(c.q("is_all")) ? "" : c.q("from_id"), me.getString("studentID"))) {
                g.put("accepted", true);
                got += g.optInt("energy");
            }
            me.put("energy", Math.min(c.store.game.optInt("energyCeiling"), me.optInt("energy") + got));
            return null;
        });

        // ---- daily tasks ----
        s.on("v1_task/student/list", c -> {
            JSONObject me = c.me();
            c.store.count(me, "open");
            JSONObject groups = new JSONObject();
            JSONArray out = new JSONArray();
            for (Object t : list(c.store.seed, "tasks")) {
                String name = ((JSONObject) t).optString("groupName");
                if (!groups.has(name)) {
                    groups.put(name, new JSONArray());
                    out.put(o("groupName", name, "list", groups.getJSONArray(name)));
                }
                groups.getJSONArray(name).put(taskRow(me, (JSONObject) t));
            }
            return out;
        });
        s.on("v1_task/student/receive-task-reward", c -> {
            JSONObject me = c.me();
            JSONObject task = null;
            for (Object t : list(c.store.seed, "tasks")) {
                task = ((JSONObject) t).optString("taskID").equals(c.q("task_id")) ? (JSONObject) t : task;
            }
            if (task == null || taskRow(me, task).getInt("taskStatus") == 0) {
                throw new Fail(35001);
            }
            if (taskRow(me, task).getInt("taskStatus") == 1) {
                throw new Fail(35002);
            }
            if (task.optInt("rewardType") == 2) {
                Store.add(me, "energy", task.optInt("taskReward"));
            } else {
                Store.add(me, "coin", task.optInt("taskReward"));
            }
            me.getJSONArray("tasksReceived").put(task.getInt("taskID"));
            int more = 0;
            for (Object t : list(c.store.seed, "tasks")) {
                more += taskRow(me, (JSONObject) t).getInt("taskStatus") == 2 ? 1 : 0;
            }
            return o("hasMore", more > 0 ? 1 : 0, "task", taskRow(me, task));
        });

        // ---- coins: contributions and stealing ----
        s.on("v1_coin/account/overview", c -> {
            JSONObject me = c.me();
            JSONArray detail = new JSONArray();
            long total = 0;
            for (Object o : list(me, "contributions")) {
                detail.put(o);
                total += ((JSONObject) o).optLong("coinNum");
            }
            return o("totalCoin", me.optLong("coin"), "contribution", total, "unclaimed", me.optLong("unclaimed"), "yesterdayDetail", detail);
        });
        s.on("v1_coin/contribution/get-contribute", c -> {
            JSONObject me = c.me();
            if (me.optLong("unclaimed") <= 0) {
                throw new Fail(35001);
            }
            Store.add(me, "coin", me.optLong("unclaimed"));
            me.put("unclaimed", 0);
            return null;
        });
        s.on("v1_coin/contribution/history", c -> {
            JSONObject me = c.me();
            long total = 0;
            for (Object o : list(me, "contributions")) {
                total += ((JSONObject) o).optLong("coinNum");
            }
            return o("totalContribution", total, "friends", me.has("contributions") ? me.getJSONArray("contributions") : new JSONArray());
        });
        s.on("v1_coin/steal/list", c -> {
            JSONObject me = c.me();
            List<JSONObject> others = new ArrayList<>(c.store.students.values());
            others.remove(me);
            others.sort(Comparator.comparingLong((JSONObject st) -> -st.optLong("coin")));
            JSONArray friends = new JSONArray();
            JSONObject won = Store.child(me, "stealWon");
            for (JSONObject st : others) {
                String id = st.getString("studentID");
                boolean stolen = Store.child(me, "stolenToday").optString(id).equals(Store.today());
                friends.put(o("rank", String.valueOf(friends.length() + 1), "headPhoto", st.optString("headPhoto"),
                        "userName", st.optString("userName"), "school", c.store.schoolName(st), "studentID", st.getString("studentID"),
                        "coinNum", String.valueOf(st.optLong("coin")), "isWin", !won.has(id) ? 0 : won.getBoolean(id) ? 2 : 1,
                        "isRevenge", Store.child(me, "stolenBy").has(id) ? 1 : 0, "isSteal", stolen ? 1 : 0,
                        "clickAble", !stolen && st.optLong("coin") > 0 ? 1 : 0));
            }
            return o("rule", c.store.game.optString("stealRule"), "ruleDetail", c.store.game.optString("stealRule"), "friends", friends);
        });
        s.on("v1_coin/steal/check-steal-auth", c -> {
            stealTarget(c, c.q("student_id"));
            return null;
        });
        s.on("v1_coin/steal/steal-question-list", c -> {
            JSONObject opp = stealTarget(c, c.q("student_id"));
            String hid = Store.child(opp, "best").keys().next();
            return questionSet(c.store, c.me(), "steal", c.store.hurdles.get(hid), opp);
        });
        s.on("v1_coin/steal/submit-steal-question-list", c -> {
            JSONObject me = c.me();
            JSONObject set = set(c, "steal");
            JSONObject opp = c.store.students.get(set.getString("opponent"));
            JSONObject theirs = Store.child(opp, "best").getJSONObject(set.getString("hurdleID"));
            JSONObject mine = score(set.getJSONArray("questions"), c.questions());
            boolean win = beats(mine, theirs);
            long coins = win ? Math.min(opp.optLong("coin"), c.store.game.optInt("stealCoin", 10)) : 0;
            Store.add(me, "coin", coins);
            Store.add(opp, "coin", -coins);
            Store.child(me, "stolenToday").put(opp.getString("studentID"), Store.today());
            // who stole from whom (kept on the victim); a won steal back avenges
            Store.child(me, "stealWon").put(opp.getString("studentID"), win);
            if (win) {
                Store.child(opp, "stolenBy").put(me.getString("studentID"), coins);
                Store.child(me, "stolenBy").remove(opp.getString("studentID"));
            }
            c.store.count(me, "steal");
            return o("pkState", win ? "1" : "2", "action", "1".equals(c.p("action")) ? "复仇" : "偷金币", "coinNum", String.valueOf(coins),
                    "stealInfo", win ? "偷到" + coins + "金币" : "", "praise", "",
                    "hurdleName", c.store.hurdles.get(set.getString("hurdleID")).optString("hurdleName"),
                    "self", player(mine, me), "opponent", player(theirs, opp));
        });
        s.on("v1_coin/steal/abandon-pk", c -> {
            Store.child(c.me(), "stolenToday").put(c.q("opponent_id"), Store.today());
            Store.child(c.me(), "stealWon").put(c.q("opponent_id"), false);
            return null;
        });

        // ---- activity PK ----
        s.on("v1_activity/activity-pk/get-question", c -> {
            JSONObject me = c.me();
            return questionSet(c.store, me, "activity", c.store.hurdles.get(c.store.game.optString("activityHurdle")), null);
        });
        s.on("v1_activity/activity-pk/submit", c -> {
            JSONObject me = c.me();
            JSONObject r = score(c.store.hurdles.get(c.store.game.optString("activityHurdle")).getJSONArray("questions"), c.questions());
            Store.add(me, "coin", r.getInt("rightNum"));
            return o("collectedStar", 0, "incrScore", 0, "totalConsumed", r.getLong("totalConsumed"), "rightNum", r.getInt("rightNum"),
                    "totalNum", r.getInt("totalNum"), "hurdleID", "", "level", c.store.level(me), "score", me.optLong("score"),
                    "coin", me.optLong("coin"), "url", "{base}pages/activity.html", "addcount", r.getInt("totalNum"), "addright", r.getInt("rightNum"), "addscore", 0);
        });

        // ---- old-style ?data= calls ----
        s.on("aspx/getMyLoser", c -> {
            JSONObject me = c.me();
            List<JSONObject> beaten = new ArrayList<>();
            for (java.util.Iterator<String> it = Store.child(me, "beaten").keys(); it.hasNext(); ) {
                beaten.add(c.store.students.get(it.next()));
            }
            return ranks(c, beaten, "");
        });
        s.on("aspx/useOnePowerCard", c -> {
            JSONObject me = c.me();
            if (me.optInt("powerCard") <= 0) {
                throw new Fail(34003);
            }
            Store.add(me, "powerCard", -1);
            me.put("energy", c.store.game.optInt("energyCeiling"));
            c.top.put("powerCard", me.optInt("powerCard")).put("manualValue", me.optInt("energy"));
            return null;
        });
    }

    // ---- helpers ----

    /** Scores sent answers against a question list: rightNum, totalNum, totalConsumed. */
    static JSONObject score(JSONArray questions, JSONArray sent) throws JSONException {
        int right = 0;
        long consumed = 0;
        for (int i = 0; i < sent.length(); i++) {
            JSONObject a = sent.getJSONObject(i);
            consumed += a.optLong("consumed", a.optLong("consuming"));
            for (int j = 0; j < questions.length(); j++) {
                JSONObject q = questions.getJSONObject(j);
                if (q.optString("questionID").equals(a.optString("question_id")) && Store.isRight(a.optString("answer"), q.optString("rightAnswer"))) {
                    right++;
                }
            }
        }
        return o("rightNum", right, "totalNum", questions.length(), "totalConsumed", consumed);
    }

    private static boolean beats(JSONObject mine, JSONObject theirs) {
        return mine.optInt("rightNum") > theirs.optInt("rightNum")
                || mine.optInt("rightNum") == theirs.optInt("rightNum") && mine.optLong("totalConsumed") < theirs.optLong("totalConsumed");
    }

    private static int percent(JSONObject r) {
        return r.optInt("totalNum") == 0 ? 0 : r.optInt("rightNum") * 100 / r.optInt("totalNum");
    }

    private static JSONObject hurdle(Call c, String id) {
        JSONObject h = c.store.hurdles.get(id);
        if (h == null) {
            throw new Fail(34001);
        }
        return h;
    }

    private static JSONObject set(Call c, String kind) throws Exception {
        JSONObject set = c.store.questionSets.get(c.p("question_set_id"));
        if (set == null || !set.optString("kind").equals(kind)) {
            throw new Fail(20006);
        }
        return set;
    }

    private static void spendEnergy(Store store, JSONObject me) throws JSONException {
        int cost = store.game.optInt("energyConsumePerHurdle");
        if (me.optInt("energy") < cost) {
            throw new Fail(34003);
        }
        Store.add(me, "energy", -cost);
        Store.add(me, "consumed", cost);
    }

    private static JSONObject opponentRecord(Call c, String opponentId, String hurdleId) throws JSONException {
        JSONObject opp = c.store.students.get(opponentId);
        if (opp == null || !Store.child(opp, "best").has(hurdleId)) {
            throw new Fail(34002);
        }
        return Store.child(opp, "best").getJSONObject(hurdleId);
    }

    private static JSONObject stealTarget(Call c, String id) throws JSONException {
        JSONObject me = c.me();
        JSONObject opp = c.store.students.get(id);
        if (opp == null || Store.child(opp, "best").length() == 0) {
            throw new Fail(38004);
        }
        if (opp.optLong("coin") <= 0) {
            throw new Fail(38001);
        }
        int today = 0;
        JSONObject stolen = Store.child(me, "stolenToday");
        for (java.util.Iterator<String> it = stolen.keys(); it.hasNext(); ) {
            today += stolen.optString(it.next()).equals(Store.today()) ? 1 : 0;
        }
        if (stolen.optString(id).equals(Store.today()) || today >= c.store.game.optInt("dailySteal", 3)) {
            throw new Fail(38002);
        }
        return opp;
    }

    /** Hands out a level's questions as a numbered question set (levels, PK, steal, activity). */
    private static JSONObject questionSet(Store store, JSONObject me, String kind, JSONObject h, JSONObject opponent) throws JSONException {
        String setId = store.newId();
        JSONArray questions = h.getJSONArray("questions");
        store.questionSets.put(setId, o("kind", kind, "hurdleID", h.getString("hurdleID"), "questions", questions,
                "opponent", opponent == null ? "" : opponent.getString("studentID")));
        JSONArray list = new JSONArray();
        for (int i = 0; i < questions.length(); i++) {
            JSONObject q = questions.getJSONObject(i);
            list.put(o("questionID", q.getString("questionID"), "questionType", q.optString("questionType"), "questionNo", String.valueOf(i + 1),
                    "content", q.optString("content"), "rightAnswer", q.optString("rightAnswer"), "answerExplain", q.optString("answerExplain"),
                    "itemList", q.has("itemList") ? q.getJSONArray("itemList") : new JSONArray(), "isRight", "", "spendTime", 0));
        }
        JSONObject summary = store.summary(me);
        JSONObject out = o("questionSetID", setId, "timeLimit", h.optLong("timeLimit", 120) * 1000, "title", h.optString("hurdleName"),
                "hurdleName", h.optString("hurdleName"), "questionList", list,
                "summary", o("energy", summary.get("energy"), "energyCeiling", summary.get("energyCeiling"), "score", summary.get("score"),
                        "consumed", me.optLong("consumed"), "level", summary.get("level"), "energyRecoverInterval", summary.get("energyRecoverInterval"),
                        "energyRecoverAdditive", summary.get("energyRecoverAdditive"), "promoteScore", summary.get("promoteScore")),
                "selfInfo", o("headPhoto", me.optString("headPhoto"), "userName", me.optString("userName"), "totalCoin", String.valueOf(me.optLong("coin"))));
        if (opponent != null) {
            JSONObject theirs = Store.child(opponent, "best").getJSONObject(h.getString("hurdleID"));
            out.put("opponentInfo", o("rightNum", theirs.optInt("rightNum"), "wrongNum", theirs.optInt("totalNum") - theirs.optInt("rightNum"),
                    "headPhoto", opponent.optString("headPhoto"), "userName", opponent.optString("userName"),
                    "totalCoin", String.valueOf(opponent.optLong("coin"))));
        }
        return out;
    }

    /** One level node as the level lists show it; a level-3 node is open once the one before has a star. */
    private static JSONObject hurdleRow(Store store, JSONObject h, JSONObject me) throws JSONException {
        JSONObject stars = Store.child(me, "stars");
        int collected = 0;
        int leaves = 0;
        List<JSONObject> todo = new ArrayList<>(List.of(h));
        while (!todo.isEmpty()) {
            JSONObject n = todo.remove(0);
            if (n.optInt("level") == 3) {
                leaves++;
                collected += stars.optInt(n.getString("hurdleID"));
            }
            for (Object child : list(n, "children")) {
                todo.add((JSONObject) child);
            }
        }
        int state = 1;
        if (h.optInt("level") == 3) {
            List<Object> siblings = list(store.hurdles.get(h.optString("parent")), "children");
            int at = siblings.indexOf(h);
            boolean open = at <= 0 || stars.optInt(((JSONObject) siblings.get(at - 1)).getString("hurdleID")) > 0;
            state = stars.optInt(h.getString("hurdleID")) > 0 ? 2 : open ? 1 : 0;
        }
        JSONObject top = h;
        while (!top.optString("parent").isEmpty()) {
            top = store.hurdles.get(top.optString("parent"));
        }
        return o("hurdleID", h.getString("hurdleID"), "hurdleName", h.optString("hurdleName"), "level", h.optInt("level"),
                "defaultHurdleID", h.getString("hurdleID"), "collectStar", collected, "hurdleStar", leaves * 3, "state", state,
                "timeLimit", h.optLong("timeLimit", 120), "gradePart", top.optInt("gradePart"), "subject", top.optInt("subject"),
                "teachingID", top.optString("teachingID"), "energyConsumePerHurdle", store.game.optInt("energyConsumePerHurdle"),
                "bgImageUrl", "{base}files/level_" + h.getString("hurdleID") + ".png", "icon", "{base}files/icon_" + h.getString("hurdleID") + ".png",
                "cornerIcon", "", "url", h.optString("url"), "playing", "0", "playingString", "星星 " + collected + "/" + leaves * 3, "unreceived", "0", "unreceivedString", "");
    }

    private static JSONObject candidate(Store store, JSONObject st, JSONObject me, String hid, int rank) throws JSONException {
        JSONObject best = Store.child(st, "best").optJSONObject(hid);
        return o("rank", String.valueOf(rank), "score", String.valueOf(best == null ? 0 : best.optInt("rightNum") * 10),
                "headPhoto", st.optString("headPhoto"), "userName", st.optString("userName"), "school", store.schoolName(st),
                "studentID", st.getString("studentID"), "awardScore", store.game.optInt("pkWinCoin", 5),
                "speeding", best == null ? 0 : best.optLong("totalConsumed"), "isFriend", store.classmates(me).contains(st) ? 1 : 0);
    }

    /** Students by score (or by their best result on one level), highest first. */
    private static List<JSONObject> ranked(Store store, List<JSONObject> students, String hurdleId) {
        List<JSONObject> out = new ArrayList<>(students);
        out.sort(Comparator.comparingLong((JSONObject st) -> {
            JSONObject best = Store.child(st, "best").optJSONObject(hurdleId);
            return hurdleId.isEmpty() ? -st.optLong("score") : best == null ? 0 : -best.optInt("rightNum") * 100000L + best.optLong("totalConsumed");
        }));
        return out;
    }

    private static int rankOf(Store store, JSONObject st) {
        return ranked(store, new ArrayList<>(store.students.values()), "").indexOf(st) + 1;
    }

    private static Object ranks(Call c, List<JSONObject> students, String hurdleId) throws Exception {
        JSONObject me = c.me();
        List<JSONObject> order = ranked(c.store, students, hurdleId);
        JSONArray rows = new JSONArray();
        for (JSONObject st : order) {
            rows.put(rankItem(c.store, st, order.indexOf(st) + 1, hurdleId));
        }
        return o("self", rankItem(c.store, me, order.indexOf(me) + 1, hurdleId), "ranks", rows);
    }

    private static JSONObject rankItem(Store store, JSONObject st, int rank, String hurdleId) throws JSONException {
        JSONObject best = Store.child(st, "best").optJSONObject(hurdleId);
        List<JSONObject> classes = store.classesOf(st);
        return o("rank", rank == 0 ? "-" : String.valueOf(rank), "headPhoto", st.optString("headPhoto"), "userName", st.optString("userName"),
                "level", String.valueOf(store.level(st)), "gradeIcon", "", "score", best == null ? st.optLong("score") : best.optInt("rightNum") * 10,
                "school", store.schoolName(st), "rightRate", best == null ? 0 : percent(best), "sectionID", hurdleId,
                "studentID", st.getString("studentID"), "pkAddIntegral", 0, "winTimes", st.optInt("pkWin"),
                "className", classes.isEmpty() ? "" : classes.get(0).optString("className"), "teacherName", "",
                "spendTime", best == null ? 0 : best.optLong("totalConsumed"), "win", st.optInt("pkWin"), "lose", st.optInt("pkLose"));
    }

    /** When a submit's points take the student's score past classmates': the student and the best of those passed. */
    private static JSONObject scoreOver(Store store, JSONObject me, long before) {
        List<JSONObject> mates = store.classmates(me);
        JSONObject best = null;
        int passed = 0;
        for (JSONObject st : mates) {
            if (st.optLong("score") >= before && st.optLong("score") < me.optLong("score")) {
                passed++;
                best = best != null && best.optLong("score") >= st.optLong("score") ? best : st;
            }
        }
        mates.add(me);
        return best == null ? null : o("classRankChange", passed, "self", scorer(store, mates, me), "oppo", scorer(store, mates, best));
    }

    /** A student as the score dialog shows them: id, name, photo, score and rank among the classmates. */
    private static JSONObject scorer(Store store, List<JSONObject> mates, JSONObject st) {
        return o("studentID", st.optString("studentID"), "userName", st.optString("userName"), "headPhoto", st.optString("headPhoto"),
                "score", st.optLong("score"), "rank", ranked(store, mates, "").indexOf(st) + 1);
    }

    private static JSONObject stats(JSONObject r, JSONObject st, int rank) {
        return o("rightNum", r.optInt("rightNum"), "totalConsumed", r.optLong("totalConsumed"), "totalNum", r.optInt("totalNum"),
                "win", st.optInt("pkWin"), "lose", st.optInt("pkLose"), "rank", String.valueOf(rank));
    }

    private static JSONObject player(JSONObject r, JSONObject st) {
        return o("rightNum", String.valueOf(r.optInt("rightNum")), "totalNum", String.valueOf(r.optInt("totalNum")),
                "totalConsumed", r.optLong("totalConsumed"), "headPhoto", st.optString("headPhoto"), "userName", st.optString("userName"));
    }

    private static List<JSONObject> pendingGifts(Store store, String from, String to) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject g : store.energyGifts) {
            if (g.optString("to").equals(to) && !g.optBoolean("accepted") && (from.isEmpty() || g.optString("from").equals(from))) {
                out.add(g);
            }
        }
        return out;
    }

    private static int sentToday(Store store, JSONObject me) {
        int n = 0;
        for (JSONObject g : store.energyGifts) {
            n += g.optString("from").equals(me.optString("studentID")) && g.optString("day").equals(Store.today()) ? 1 : 0;
        }
        return n;
    }

    private static boolean sentToday(Store store, JSONObject me, String to) {
        for (JSONObject g : store.energyGifts) {
            if (g.optString("from").equals(me.optString("studentID")) && g.optString("to").equals(to) && g.optString("day").equals(Store.today())) {
                return true;
            }
        }
        return false;
    }

    /** Task status as the app reads it: 0 under way, 2 done and the reward waiting, 1 reward taken. */
    private static JSONObject taskRow(JSONObject me, JSONObject task) throws JSONException {
        int step = Math.min(Store.child(me, "counts").optInt(task.optString("event")), task.optInt("totalStep"));
        int status = list(me, "tasksReceived").contains(task.optInt("taskID")) ? 1 : step >= task.optInt("totalStep") ? 2 : 0;
        return o("taskID", task.getInt("taskID"), "taskName", task.getString("taskName"), "taskReward", task.getInt("taskReward"),
                "rewardType", task.getInt("rewardType"), "taskStatus", status, "currentStep", step,
                "totalStep", task.getInt("totalStep"), "operateName", task.getString("operateName"));
    }
}
