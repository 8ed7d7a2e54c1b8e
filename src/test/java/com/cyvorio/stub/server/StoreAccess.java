package com.cyvorio.stub.server;

import org.json.JSONObject;

/** Test-side access to the stand-in server's store: adds homework to a class so that lists page. */
public final class StoreAccess {

    private StoreAccess() {
    }

    /** Adds count copies of the given homework, each with a new id, added one minute earlier than the last. */
    public static void addHomework(StubServer server, String homeworkId, int count) throws Exception {
        Store store = server.store();
        JSONObject h = store.homeworks.get(homeworkId);
        long time = h.optLong("addTime");
        for (int i = 1; i <= count; i++) {
            JSONObject copy = new JSONObject(h.toString());
            copy.put("homeworkID", homeworkId + "-" + i);
            copy.put("homeworkTitle", "练习" + i);
            copy.put("addTime", time - i * 60);
            store.homeworks.put(copy.getString("homeworkID"), copy);
        }
    }
}
