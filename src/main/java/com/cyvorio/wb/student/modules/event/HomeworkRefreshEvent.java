package com.cyvorio.wb.student.modules.event;

/**
 * Posted on the EventBus after a homework is submitted: the class statistics to show (plus rate,
 * consecutive-right count, finished questions and right rate) and a cue to reload homework lists.
 */
public class HomeworkRefreshEvent {
    public String plusRate;
    public String sequenceCount;
    public String finishedQuestions;
    public String rightRate;

    public HomeworkRefreshEvent(String plusRate, String sequenceCount, String finishedQuestions, String rightRate) {
        this.plusRate = plusRate;
        this.sequenceCount = sequenceCount;
        this.finishedQuestions = finishedQuestions;
        this.rightRate = rightRate;
    }
}
