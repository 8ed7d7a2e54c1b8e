/*
 * Shows a scratch-paper page. A ScratchView is created in code and placed inside an HVScrollView,
 * with buttons to clear, undo, redo and close. After each clear, undo or redo, refreshButtons
 * switches the undo and redo icons between active and disabled based on the view's stroke lists. A
 * guide overlay is shown while the "scratch_first" preference is not true. onDestroyViewImpl
 * releases the scratch view and empties the scroll view.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.widgets.HVScrollView;
import com.cyvorio.wb.student.widgets.ScratchView;

public class ScratchFragment extends BaseUIFragment implements View.OnClickListener {
	private ImageView closeButton;
	ScratchView scratchView;

	private ImageView resetButton;

	private ImageView undoButton;

	private ImageView redoButton;

	HVScrollView scrollView;

	LinearLayout guideLayout;
	
	boolean guideVisible = true;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setAnimationType(1);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		initViews(view);
		EventLogger.logEvent("b_open_draft_page", null);
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_do_homework_scratch, null);
		return view;
	}
	
	@Override
	public void onDestroyViewImpl() {
		super.onDestroyViewImpl();
		// Releases the drawing view, empties the scroll view and drops both references. System.gc
		// only asks the runtime for a collection.
		if (scratchView != null) {
			scratchView.release();
			scratchView = null;
		}
		if (scrollView != null) {
			scrollView.removeAllViews();
			scrollView = null;
		}
		System.gc();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.scratch_reset:
			scratchView.clearScratches();
			refreshButtons();
			break;
		case R.id.scratch_undo:
			scratchView.undo();
			refreshButtons();
			break;
		case R.id.scratch_redo:
			scratchView.redo();
			refreshButtons();
			break;
		case R.id.scratch_close:
			finish();
			break;
		}
	}

	void refreshButtons() {
		// Undo is active while any stroke exists, and redo while any undone stroke exists. Both
		// lists are read from scratchView, so this must run before the view is released.
		if (scratchView.getStrokes().size() > 0) {
			undoButton.setImageResource(R.drawable.btn_draft_undo_active);
		} else {
			undoButton.setImageResource(R.drawable.btn_draft_undo_disable);
		}
		if (scratchView.getUndoneStrokes().size() > 0) {
			redoButton.setImageResource(R.drawable.btn_draft_redo_active);
		} else {
			redoButton.setImageResource(R.drawable.btn_draft_redo_disable);
		}
	}
	
	private void initViews(View view) {
		closeButton = (ImageView) view.findViewById(R.id.scratch_close);
		closeButton.setOnClickListener(this);
		resetButton = (ImageView) view.findViewById(R.id.scratch_reset);
		resetButton.setOnClickListener(this);
		undoButton = (ImageView) view.findViewById(R.id.scratch_undo);
		undoButton.setOnClickListener(this);
		redoButton = (ImageView) view.findViewById(R.id.scratch_redo);
		redoButton.setOnClickListener(this);
		// A missing preference counts as false, so the guide shows until scratch_first is stored
		// as true. guideLayout stays null when the guide is not shown.
		boolean isFirst = !AppPreferences.getBoolean("scratch_first", false);
		if (isFirst) {
			guideLayout = (LinearLayout) view.findViewById(R.id.scratch_guide);
			guideLayout.setVisibility(View.VISIBLE);
			guideLayout.setOnClickListener(new ScratchHideHintClickListener(this));
		}
		scrollView = (HVScrollView) view.findViewById(R.id.scratch_container);
		// The drawing view is built here with the activity as its context rather than inflated,
		// and is then added to the scroll view.
		scratchView = new ScratchView(getActivity());
		scratchView.setScratchCallback(new ScratchActionListener(this));
		scrollView.addChildView(scratchView);
		scrollView.getViewTreeObserver().addOnGlobalLayoutListener(new ScratchLayoutListener(this));
	}
}
