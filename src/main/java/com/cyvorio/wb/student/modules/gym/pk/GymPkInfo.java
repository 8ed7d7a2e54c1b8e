package com.cyvorio.wb.student.modules.gym.pk;

import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.base.data.model.QuestionOption;

/**
 * What a gym question page reports to its PK or training page.
 */
public interface GymPkInfo {

    /**
     * option.key is the answer given; fast is true when answered within the question's tip time.
     */
    void onAnswerSubmitted(QuestionOption option, boolean right, boolean fast);

    void onQuestionShown(Question question);

    void onQuestionsFinished();
}
