/*
 * A numbered circle that marks one question in a row of indicators. It is inflated from a layout
 * that holds an indexNumber text and a circleView image. It stores its parent and sub-page
 * indices, clamped at zero, and makes its number and circle larger while selected.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

public class QuestionIndicatorView extends RelativeLayout {
	private int parentIndex;
	private int subPageIndex;
	private TextView numberView;
	private ImageView iconView;
	private boolean subPage;

	public QuestionIndicatorView(Context context) {
		super(context);
	}

	public QuestionIndicatorView(Context context, AttributeSet attributeSet) {
		super(context, attributeSet);
	}

	public QuestionIndicatorView(Context context, AttributeSet attributeSet, int defStyle) {
		super(context, attributeSet, defStyle);
	}

	public int getParentIndex() {
		return parentIndex;
	}

	public int getSubPageIndex() {
		return subPageIndex;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The child views are looked up only here, so calling setIndex before inflation finishes
		// throws a NullPointerException.
		numberView = (TextView) findViewById(R.id.indexNumber);
		iconView = (ImageView) findViewById(R.id.circleView);
	}

	public void setIndex(int index) {
		// Shows the index one-based: index 0 displays "1".
		numberView.setText((index + 1) + "");
	}

	public void setIsSubPage(boolean sub) {
		subPage = sub;
	}

	public void setParentIndex(int parentIndex) {
		// Negative values are stored as 0. For example, -3 becomes 0.
		if (parentIndex < 0) {
			parentIndex = 0;
		}
		this.parentIndex = parentIndex;
	}

	@Override
	public void setSelected(boolean selected) {
		super.setSelected(selected);
		// setSelected can run before onFinishInflate has found the children, and this check skips
		// the resizing in that case.
		if (numberView != null) {
			if (selected) {
				numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15.0F);
			} else {
				numberView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0F);
			}
			ViewGroup.LayoutParams params = iconView.getLayoutParams();
			// Width and height are set together, so the circle stays square: 40dp when selected
			// and 35dp otherwise. The text is 15dp or 12dp to match.
			params.height = params.width = UIUtils.dipToPx(selected ? 40.0F : 35.0F);
			iconView.setLayoutParams(params);
		}
	}

	public void setSubPageIndex(int subPageIndex) {
		if (subPageIndex < 0) {
			subPageIndex = 0;
		}
		this.subPageIndex = subPageIndex;
	}
}
