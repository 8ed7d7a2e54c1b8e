/*
 * Mirrors ViewPager page selection onto the homework radio group and logs one event per page. This
 * is the reverse of MainHomeworkCheckedChangeListener; the scroll callbacks are empty.
 */
package com.cyvorio.wb.student.modules.main;

import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.widget.RadioGroup;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.EventLogger;

class MainHomeworkPageChangeListener implements OnPageChangeListener {

	/**
	 * The radio group passed in by the fragment, whose checked button follows the pager.
	 */
	final RadioGroup radioGroup;
	final MainHomeworkFragment fragment;

	MainHomeworkPageChangeListener(MainHomeworkFragment pFragment, RadioGroup rgMainHomework) {
		this.fragment = pFragment;
		this.radioGroup = rgMainHomework;
	}

	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
		// Positions other than 0 and 1 check nothing and log nothing.
		switch (position) {
		case 0:
			radioGroup.check(R.id.main_homework_rb);
			EventLogger.logEvent("t_homework_todolist", null);
			break;
		case 1:
			radioGroup.check(R.id.error_question_rb);
			EventLogger.logEvent("t_error_question", null);
			break;
		default:
			break;
		}
	}
}
