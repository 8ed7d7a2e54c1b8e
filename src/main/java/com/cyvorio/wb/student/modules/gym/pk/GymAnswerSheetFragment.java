/*
 * Shows an answer sheet for the question group passed in the arguments. onCreateImpl reads the
 * group; onViewCreatedImpl closes the screen when the group is absent. Otherwise it turns each
 * question into an AnswerSheetItem and gives the list to AnswerSheetView. Item clicks go to an
 * AnswerSheetClickListener that holds this fragment, and setListener stores the callback.
 */
package com.cyvorio.wb.student.modules.gym.pk;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.AnswerSheetItem;
import com.cyvorio.wb.student.base.data.model.Question;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.widgets.AnswerSheetView;
import com.cyvorio.wb.student.widgets.OnAnswerItemSelectedListener;

import java.util.ArrayList;
import java.util.List;

public class GymAnswerSheetFragment extends BaseUIFragment {
    public List questions;
    private AnswerSheetView answerSheet;
    /**
     * Stays null until setListener is called.
     */
    AnswerSheetCallback listener;

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        questions = (List) getArguments().getSerializable("question_group");
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_gym_answer_sheet, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
		// With no question group there is nothing to show, so the fragment finishes instead of
		// building the sheet.
		if (questions == null) {
			finish();
		} else {
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setTitle("答题卡");
			((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().show();
			answerSheet = (AnswerSheetView) view.findViewById(2131558843);
			answerSheet.setAnswerType(1);
			answerSheet.setData(buildSheetItems());
			answerSheet.setOnSheetItemClickListener(answerClickListener);
		}

    }

    /**
     * Items are numbered from 1 in list order. Status is 2 for a right answer and 0 otherwise, so
     * a correct third question becomes index 3 with status 2. Unanswered questions also get 0.
     */
    private List buildSheetItems() {
        List sheetItems = new ArrayList();
        for (int i = 0; i < questions.size(); i++) {
            AnswerSheetItem item = new AnswerSheetItem();
            item.questionId = ((Question) questions.get(i)).questionId;
            item.questionType = ((Question) questions.get(i)).questionType;
            item.index = i + 1;
            item.extraInfo = ((Question) questions.get(i)).extraInfo;
            item.status = ((Question) questions.get(i)).isRight() ? 2 : 0;
            sheetItems.add(item);
        }
        return sheetItems;
    }

    /**
     * Built when the fragment is constructed, before any view exists, and attached to the sheet in
     * onViewCreatedImpl.
     */
    private OnAnswerItemSelectedListener answerClickListener = new AnswerSheetClickListener(this);

    public void setListener(AnswerSheetCallback listener) {
        this.listener = listener;
    }
}
