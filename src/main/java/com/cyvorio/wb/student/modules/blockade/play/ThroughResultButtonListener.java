/*
 * Handles every button on ThroughResultFragment by view id. Rank opens PKRankFragment, several ids
 * open rule or share dialogs, one loads data, and the continue, next and try-again buttons report
 * to the fragment's resultListener. View-answer first converts the fragment's homeworkInfo
 * questions into ExerciseInfo entries and stores them in shareInfo. It then opens
 * AnalyzeHomeworkFragment in blockade mode with that list.
 */
package com.cyvorio.wb.student.modules.blockade.play;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;
import com.cyvorio.wb.student.modules.analyze.AnalyzeHomeworkFragment;
import com.cyvorio.wb.student.modules.blockade.model.Question;
import com.cyvorio.wb.student.modules.blockade.rank.PKRankFragment;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;

import java.util.ArrayList;
import java.util.List;

class ThroughResultButtonListener implements View.OnClickListener {
    final ThroughResultFragment owner;

    ThroughResultButtonListener(ThroughResultFragment fragment) {
        this.owner = fragment;
    }

    /**
     * Rebuilds shareInfo.questionGroup from scratch on each call, with one ExerciseInfo per
     * Question in order; earlier contents are replaced, not merged.
     */
    private void fillQuestionGroup() {
        List arrayList = new ArrayList();
        for (Question question : (List<Question>) owner.homeworkInfo.questions) {
            ExerciseInfo exerciseInfo = new ExerciseInfo();
            exerciseInfo.questionId = question.questionID;
            // questionType and questionNo arrive as strings and are parsed here. A null or
            // non-numeric value throws NumberFormatException out of onClick.
            exerciseInfo.questionType = Integer.parseInt(question.questionType);
            exerciseInfo.questionNo = Integer.parseInt(question.questionNo);
            exerciseInfo.questionContent = question.content;
            exerciseInfo.questions = question.items;
            // The question title is reused as the answer.
            exerciseInfo.rightAnswer = question.rightAnswer;
            exerciseInfo.answerExplain = question.answerExplain;
            exerciseInfo.answer = question.questionTitle;
            // Scores 2 when rightAnswer equals the stored answer and 0 otherwise; for example, A
            // against A gives 2. rightAnswer must not be null here.
            exerciseInfo.correctScore = exerciseInfo.rightAnswer.equals(exerciseInfo.answer) ? 2 : 0;
            arrayList.add(exerciseInfo);
        }
        owner.shareInfo.questionGroup = arrayList;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lesson_panel_rank:
                EventLogger.logEvent("b_pk_result_ok", null);
                // Reusing getArguments passes this result screen's own bundle on to the rank
                // screen.
                PKRankFragment fragment = (PKRankFragment) Fragment.instantiate(owner.getActivity(), PKRankFragment.class.getName(), owner.getArguments());
                owner.showFragment(fragment);
                return;
            case R.id.invite_friend_extra:
            case R.id.contributes_text:
                owner.showCoinRuleDialog();
                EventLogger.logEvent("b_hurdle_success_coin_desc", null);
                return;
            case R.id.check_score:
                owner.showScoreRuleDialog();
                return;
            case R.id.btn_frag_share:
            case R.id.iv_share_icon:
            case R.id.pk_invite_share:
                owner.showShareDialog();
                return;
            case R.id.pk_invite_inquire:
                // Same request code 4 and mode 2 as the tell-classmate choice in
                // ThroughResultDialogListener.
                owner.loadData(4, 2);
                return;
            case R.id.tv_continue:
                EventLogger.logEvent("b_through_continue", null);
                // With no resultListener set, continue only logs the event.
                if (owner.resultListener != null) {
                    owner.resultListener.onRetry();
                    return;
                }
                return;
            // enter_next_question and tv_try_again behave the same apart from the event they log.
            case R.id.enter_next_question:
                EventLogger.logEvent("b_through_again", null);
                // resultNotified is set before the listener check, so it becomes true even when no
                // listener is attached.
                owner.resultNotified = true;
                if (owner.resultListener != null) {
                    owner.resultListener.onClose();
                    return;
                }
                return;
            case R.id.btn_view_answer:
                EventLogger.logEvent("b_through_fail_view_answer", null);
                Bundle bundle = new Bundle();
                // Must run before the bundle is filled, because question_group reads the list this
                // call has just stored.
                fillQuestionGroup();
                bundle.putString("class_id", "");
                // The cast to ArrayList holds because fillQuestionGroup always stores an
                // ArrayList.
                bundle.putSerializable("question_group", (ArrayList) owner.shareInfo.questionGroup);
                bundle.putInt("DO_HOMEWORK_MODE", AnswerMode.BLOCKADE.getCode());
                BaseSubFragment analyzeFragment = (BaseSubFragment) Fragment.instantiate(owner.getActivity(), AnalyzeHomeworkFragment.class.getName(), bundle);
                owner.showFragment(analyzeFragment);
                return;
            case R.id.tv_try_again:
                EventLogger.logEvent("b_through_fail_again", null);
                owner.resultNotified = true;
                if (owner.resultListener != null) {
                    owner.resultListener.onClose();
                    return;
                }
                return;
            default:
                return;
        }
    }
}
