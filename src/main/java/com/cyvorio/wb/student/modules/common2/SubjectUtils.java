package com.cyvorio.wb.student.modules.common2;

import com.cyvorio.wb.student.R;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Names and pictures for the codes the server uses for subjects, grades and question types.
 * <p>
 * Subjects: 1 Chinese, 2 maths, 3 English, 4 physics, 5 chemistry, 6 biology, 7 politics,
 * 8 history, 9 geography, 10 information technology.
 * Grades: 11-14 the four junior years (六年级 to 九年级, below 20 = junior part), 21-23 the three
 * senior years (高一 to 高三); the grade picker's keys ("FirstMiddle" ... "ThirdHigh") map to them.
 */
public class SubjectUtils {

    private static final String[] SUBJECT_NAMES = {"", "语文", "数学", "英语", "物理", "化学", "生物",
            "政治", "历史", "地理", "信息"};

    private static final int[] SUBJECT_ICONS = {R.drawable.icon_subject_default,
            R.drawable.icon_subject_chinese, R.drawable.icon_subject_math,
            R.drawable.icon_subject_english, R.drawable.icon_subject_physics,
            R.drawable.icon_subject_chemistry, R.drawable.icon_subject_biological,
            R.drawable.icon_subject_politics, R.drawable.icon_subject_history,
            R.drawable.icon_subject_geography, R.drawable.icon_subject_infomation};

    private static final int[] SUBJECT_BACKGROUNDS = {R.drawable.icon_blockade_book_0,
            R.drawable.icon_blockade_book_1, R.drawable.icon_blockade_book_2,
            R.drawable.icon_blockade_book_3, R.drawable.icon_blockade_book_4,
            R.drawable.icon_blockade_book_5, R.drawable.icon_blockade_book_6,
            R.drawable.icon_blockade_book_7, R.drawable.icon_blockade_book_8,
            R.drawable.icon_blockade_book_9};

    private static final String[] TERMS = {"First", "Second", "Third", "Fourth"};

    private static final String[] JUNIOR_GRADES = {"六年级", "七年级", "八年级", "九年级"};

    private static final String[] SENIOR_GRADES = {"高一", "高二", "高三"};

    public static String getSubjectName(int subject) {
        if (subject > 0 && subject < SUBJECT_NAMES.length) {
            return SUBJECT_NAMES[subject];
        }
        return "";
    }

    public static int getSubjectIcon(int subject) {
        if (subject > 0 && subject < SUBJECT_ICONS.length) {
            return SUBJECT_ICONS[subject];
        }
        return SUBJECT_ICONS[0];
    }

    public static int getSubjectBackground(int subject) {
        if (subject > 0 && subject < SUBJECT_BACKGROUNDS.length) {
            return SUBJECT_BACKGROUNDS[subject];
        }
        return SUBJECT_BACKGROUNDS[0];
    }

    /**
     * The grade code for a picker key such as "SecondMiddle" (七年级, 12) or "FirstHigh" (高一, 21);
     * 0 for an unknown key.
     */
    public static int getGradeIndex(String key) {
        if (key == null) {
            return 0;
        }
        for (int i = 0; i < TERMS.length; i++) {
            if (key.equals(TERMS[i] + "Middle") && i < JUNIOR_GRADES.length) {
                return 11 + i;
            }
            if (key.equals(TERMS[i] + "High") && i < SENIOR_GRADES.length) {
                return 21 + i;
            }
        }
        return 0;
    }

    public static String getGradeName(int grade) {
        if (grade >= 11 && grade < 11 + JUNIOR_GRADES.length) {
            return JUNIOR_GRADES[grade - 11];
        }
        if (grade >= 21 && grade < 21 + SENIOR_GRADES.length) {
            return SENIOR_GRADES[grade - 21];
        }
        return "";
    }

    /**
     * Types 0 and 1 are single and multiple choice; 5, 6 and 7 are made of sub-questions.
     */
    public static String getQuestionTypeName(int type) {
        switch (type) {
            case 0:
                return "单选题";
            case 1:
                return "多选题";
            case 5:
                return "填空题";
            case 6:
                return "完形填空";
            case 7:
                return "阅读理解";
            default:
                return "解答题";
        }
    }

    /**
     * A time in seconds as a date, e.g. "2015-09-01".
     */
    public static String formatCreateTime(long seconds) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date(seconds * 1000L));
    }
}
