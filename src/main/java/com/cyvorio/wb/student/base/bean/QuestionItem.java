/*
 * A serializable node of a homework question tree, with audio flags, a manual sequence number and
 * optional children.
 */
package com.cyvorio.wb.student.base.bean;

import java.io.Serializable;
import java.util.List;

public class QuestionItem implements Serializable {
    public String questionID;
    public int questionType;
    public int correctScore;
    public int isAnswerAudio; //是否有解析语音 1是有
    public int isQuestionAudio; //是否有题目音频 1是有
    public List children;
    public boolean checked = false;

    public int sequenceNo; //手动排序

    /**
     * Any positive flag counts as present, so 1 and 2 both give true, while 0 or a negative value
     * gives false.
     */
    public boolean hasAnswerAudio() {
        return isAnswerAudio > 0;
    }
    public boolean hasQuestionAudio() {
        return isQuestionAudio > 0;
    }

    public boolean hasAudio(){
        return hasAnswerAudio() || hasQuestionAudio();
    }
}
