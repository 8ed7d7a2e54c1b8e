package com.cyvorio.wb.student.modules.classgroup.callback;

import com.cyvorio.wb.student.base.db.model.HomeworkItem;

/**
 * One row of the class homework list: type 1 is a month header showing month, type 0 a homework
 * card showing homework.
 */
public class HomeworkListItem {
    private int type;
    private String month;
    private HomeworkItem homework;

    public HomeworkListItem(int type, String month, HomeworkItem homework) {
        this.type = type;
        this.month = month;
        this.homework = homework;
    }

    public int getType() {
        return type;
    }

    public String getMonth() {
        return month;
    }

    public HomeworkItem getHomework() {
        return homework;
    }
}
