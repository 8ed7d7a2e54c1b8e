/*
 * EditText subclass that keeps its constructing context in a field and overrides the context-menu
 * and text-change hooks. Both overrides only delegate to EditText.
 */
package com.cyvorio.wb.student.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {
	
	/**
	 * Each constructor sets this to the context passed in.
	 */
	Context context;

    public PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }
    
    @SuppressLint("NewApi")
	@Override
	public boolean onTextContextMenuItem(int id) {
		return super.onTextContextMenuItem(id);
	}

	@Override
	protected void onTextChanged(final CharSequence text ,final  int start,final int lengthBefore,final  int lengthAfter) {
		super.onTextChanged(text, start, lengthBefore, lengthAfter);
	}

}
