/*
 * Shows only the questions the user answered wrongly, in analysis mode. onCreateImpl sets the mode
 * before onViewCreatedImpl calls setupViewPager, which makes the pager swipeable. The argument
 * group is filtered and then either paged by initPages, one page per question, or replaced by a
 * footer message when nothing remains.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.dowork.AnswerMode;
import com.cyvorio.wb.student.widgets.ForbidSlideViewPager;

import java.util.ArrayList;
import java.util.List;

public class GymAnalyzeFragment extends BaseGymQuestionFragment {

    private ForbidSlideViewPager viewPager2;
    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        doHomeworkMode = AnswerMode.ANALYZE.getCode();
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_gym_analyze, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().show();
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("题目解析");
        viewPager2 = (ForbidSlideViewPager) view.findViewById(2131559179);
        setupViewPager(viewPager2);
        // The arguments must contain question_group; the filter walks it without a null check.
        questions = filterWrongQuestions((ArrayList<Question>) getArguments().getSerializable("question_group"));
        if (questions.size() == 0) {
            ((BlockadePageHelper) getUIFragmentHelper()).getFooterWidget().showErrorMessage("暂无错题");
        } else {
            initPages();
        }
    }

    /**
     * Keeps a question only if it is not right and has a non-empty user answer. A question that is
     * not right but was never answered is therefore excluded.
     */
    private List filterWrongQuestions(List list) {
        List<Question> questionList = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            Question question = (Question) list.get(i);
            if (!question.isRight() && !android.text.TextUtils.isEmpty(question.userAnswer)) {
                questionList.add(question);
            }
        }
        return questionList;
    }
}
