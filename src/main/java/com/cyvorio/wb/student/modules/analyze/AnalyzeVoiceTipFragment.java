/*
 * Shows a voice tip overlay for the question passed in the question argument. The first-class hint
 * is visible only when the question has chapters, and the first-fill hint only when it has rules.
 * A tap anywhere on the view is handed to VoiceTipConfirmListener together with both flags.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.solsabex.framework.app.fragment.BaseSubFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.db.model.ExerciseInfo;

public class AnalyzeVoiceTipFragment extends BaseSubFragment
{
  private ExerciseInfo question;

  @Override
  public View onCreateViewImpl(Bundle savedInstanceState)
  {
    this.question = ((ExerciseInfo)getArguments().getSerializable("question"));
    View rootView = View.inflate(getActivity(), R.layout.layout_analyze_voice_tip, null);
    return rootView;
  }

  @Override
  public void onViewCreatedImpl(View view, Bundle savedInstanceState)
  {
    super.onViewCreatedImpl(view, savedInstanceState);

    // question is set in onCreateViewImpl, which runs before this method.
    boolean isFirstClass = this.question.hasChapters();
    view.findViewById(R.id.id_first_class).setVisibility(isFirstClass ? View.VISIBLE : View.GONE);

    boolean firstFill = this.question.hasRules();

    View firstFillView = view.findViewById(R.id.id_first_fill);

    firstFillView.setVisibility(firstFill ? View.VISIBLE : View.GONE);

    view.setOnClickListener(new VoiceTipConfirmListener(this,isFirstClass, firstFill));

  }
}
