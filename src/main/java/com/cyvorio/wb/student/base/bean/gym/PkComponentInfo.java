package com.cyvorio.wb.student.base.bean.gym;

import com.cyvorio.wb.student.base.data.model.Question;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A matched PK: the opponent, the gym it is played in and its level.
 */
public class PkComponentInfo implements Serializable {
    public PkPersonInfo opponent;
    public int gymId;
    public int level;
    /** The PK's questions; each side's own (selfQuestions) and the opponent's (oppoQuestions). */
    public ArrayList<Question> questions = new ArrayList<Question>();
    public ArrayList<Question> selfQuestions = new ArrayList<Question>();
    public ArrayList<Question> oppoQuestions = new ArrayList<Question>();

    /**
     * Reads the match message {gymId, level, questions, selfQuestions, oppoQuestions, opponent:{userName,
     * headPhoto, school, schoolName, cupLevel, cupNum, count}}; a message that is not JSON leaves the fields as they were.
     */
    public void parse(String message) {
        try {
            JSONObject json = new JSONObject(message);
            gymId = json.optInt("gymId");
            level = json.optInt("level");
            questions = Question.parseList(json.optJSONArray("questions"));
            selfQuestions = Question.parseList(json.optJSONArray("selfQuestions"));
            oppoQuestions = Question.parseList(json.optJSONArray("oppoQuestions"));
            JSONObject person = json.optJSONObject("opponent");
            if (person != null) {
                opponent = new PkPersonInfo();
                opponent.userName = person.optString("userName");
                opponent.headPhoto = person.optString("headPhoto");
                opponent.school = person.optString("school");
                opponent.schoolName = person.optString("schoolName");
                opponent.cupLevel = person.optInt("cupLevel");
                opponent.cupNum = person.optInt("cupNum");
                opponent.count = person.optInt("count");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
