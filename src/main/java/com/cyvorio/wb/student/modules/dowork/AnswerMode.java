/*
 * Lists the answering modes, each tied to a fixed integer code from 1 to 9 that other code
 * compares against the fragment's mode value.
 */
package com.cyvorio.wb.student.modules.dowork;

public enum AnswerMode {
    NORMAL(1),

    NORMAL_WITH_TIMER(2),

    ANALYZE(3),

    ERROR_REDO_HOMEWORK(4),

    ERROR_REDO_ERROR_NOTE_NEW(5),

    ERROR_REDO_ERROR_NOTE_ALL(6),

    BLOCKADE(7),

    PK(8),

    TRAINING(9);

    private int code;

    private AnswerMode(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
