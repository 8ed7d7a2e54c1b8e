/*
 * A plain custom View that only supplies the two XML inflation constructors, passing context,
 * attributes and style straight to View.
 */
package com.cyvorio.base.coretext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class CoreTextView extends View {
	public CoreTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public CoreTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

}
