/*
 * Keeps the homework ViewPager in step with the radio group: the homework button selects page 0
 * and the error-question button selects page 1.
 */
package com.cyvorio.wb.student.modules.main;

import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;

import com.cyvorio.wb.student.R;

class MainHomeworkCheckedChangeListener implements OnCheckedChangeListener {
	
	final MainHomeworkFragment fragment;
	
	MainHomeworkCheckedChangeListener(MainHomeworkFragment pFragment) {
		this.fragment = pFragment;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		switch (checkedId) {
		case R.id.main_homework_rb:
			fragment.viewPager.setCurrentItem(0);
			break;
		case R.id.error_question_rb:
			fragment.viewPager.setCurrentItem(1);
			break;
		// Any other id leaves the page unchanged. MainHomeworkPageChangeListener maps the other
		// way, from pages to buttons.
		default:
			break;
		}
	}
}
