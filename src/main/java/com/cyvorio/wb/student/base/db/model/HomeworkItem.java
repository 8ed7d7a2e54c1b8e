/*
 * Holds one homework assignment, with fields filled from the server or from HomeworkTable, plus
 * helpers that interpret endTime. HomeworkTable stores only some of the fields, and the rest live
 * in memory only. endTime is kept in seconds and converted to milliseconds before any comparison
 * or formatting.
 */
package com.cyvorio.wb.student.base.db.model;

import com.cyvorio.wb.student.modules.common2.TimeFormatUtils;

import org.json.JSONArray;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class HomeworkItem implements Serializable {
    public String homeworkId;

    public int questionCount;

    public long addTime;

    public long endTime;

    public String sectionList;

    public String questionType;

    public double rightRate;

    public double classRightRate;

    public int correctNum;

    public int uncorrectNum;

    /**
     * isDo is stored as an int in the is_do column rather than as a boolean.
     */
    public int isDo;

    public int totalNum;

    public String title;

    public String subject; // 科目

    public int positiveNum;

    public int negativeNum;

    public String classId; // 班级ID

    public int remainTime = 0; // 剩余时间

    public int useTime = 0; //已用时间

    public int timeLimit = 0;  //作业总时间

    public String competitionId; // 竞赛ID

    public String cover;

    public String status;

    public int unitId;

    public int partId;

    public String sectionName;

    public JSONArray questions;

    public int gradeId;

    public int level;

    public String submitCount;

    public String totalCount;

    public HomeworkItem() {
    }

    public String formatEndTime() {
        // Converts seconds to milliseconds; for example, an endTime of 90 becomes 90000.
        long timeLong = endTime * 1000;
        Calendar nowCalendar = Calendar.getInstance();
        nowCalendar.setTime(new Date());
        Date taskEndTime = new Date(timeLong);
        Calendar taskCalendar = Calendar.getInstance();
        taskCalendar.setTime(taskEndTime);
        Date date = new Date(timeLong);

        String format = "MM-dd";
        // The checks run in this order and the first match sets the pattern; when none matches,
        // the date prints as month-day.
        if (TimeFormatUtils.isYesterday(timeLong)) {
            format = "昨天HH:mm";
        } else if (TimeFormatUtils.isSameDay(timeLong)) {
            format = "今天HH:mm";
        } else if (TimeFormatUtils.isConsecutiveDay(nowCalendar, taskCalendar)) {
            format = "明天HH:mm";
        }

        return TimeFormatUtils.formatDate(date, format, Locale.getDefault());
    }

    public boolean isExpired() {

        // An endTime of 0 counts as expired, and so does a time exactly equal to now.
        long timeLong = endTime * 1000;

        if (timeLong > System.currentTimeMillis()) {
            return false;
        } else {
            return true;
        }
    }

    public HomeworkItem(String id) {
        homeworkId = id;
    }
}
