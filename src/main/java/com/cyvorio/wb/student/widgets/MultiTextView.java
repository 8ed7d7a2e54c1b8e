package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical LinearLayout of horizontal rows. Texts wrap into rows by measured width, and each text
 * becomes its own clickable TextView.
 */
public class MultiTextView extends LinearLayout {
	private String[] texts;
	private float textSize = 10;
	private int textColor = Color.WHITE;
	private Drawable background;
	private List rows;
	private int rowsWidth = -1;
	private int paddingTop = 0;
	private int paddingBottom = 0;
	private int paddingRight = 0;
	private int paddingLeft = 0;
	private int horizontalSpacing = 10;
	private int verticalSpacing = 0;
	private boolean singleLine = false;
	private int maxLines = -1;
	OnTagClickListener textClickListener;

	public MultiTextView(Context paramContext, AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		Log.e("test", "MultiTextView");
		setOrientation(VERTICAL);
		readAttributes(paramContext, paramAttributeSet);
	}

	private LinearLayout createRow(Integer[] paramArrayOfInteger) {
		LinearLayout localLinearLayout = new LinearLayout(getContext());
		localLinearLayout.setOrientation(HORIZONTAL);
		for (int i = 0; i < paramArrayOfInteger.length; i++) {
			TextView localTextView = new TextView(getContext());
			// The tag holds the index into texts, so a click handler can map the view back to its
			// text.
			localTextView.setTag(paramArrayOfInteger[i]);
			localTextView.setText(this.texts[paramArrayOfInteger[i]]);
			localTextView.setTextColor(this.textColor);
			// Unit 0 is pixels, matching the pixel size read by getDimensionPixelSize and the
			// Paint used in measureTextWidths.
			localTextView.setTextSize(0,this.textSize);
			if (this.singleLine) {
				localTextView.setSingleLine(true);
				localTextView.setEllipsize(TextUtils.TruncateAt.END);
			}else{
				localTextView.setSingleLine(false);
			}
			if (this.background != null)
				localTextView.setBackgroundDrawable(this.background);
			else
				localTextView.setBackgroundColor(Color.BLACK);
			localTextView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
			localTextView.setOnClickListener(new MultiTextClickListener(this));
			// The last item gets no right margin, so spacing appears only between items.
			if (i != paramArrayOfInteger.length - 1) {
				LayoutParams localLayoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				localLayoutParams.setMargins(0, 0, this.horizontalSpacing, 0);
				localTextView.setLayoutParams(localLayoutParams);
			}
			localLinearLayout.addView(localTextView);
		}
		return localLinearLayout;
	}

	private void buildView(int paramInt) {
		Log.e("test", "buildView");
		// Rows are rebuilt only when the width changes: while rows is non-null and built for this
		// width, later measure passes return here without rebuilding. Null or empty texts build nothing.
		if ((this.texts == null) || (this.texts.length == 0) || (this.rows != null && this.rowsWidth == paramInt))
			return;
		clear();
		this.rows = layoutRows(paramInt);
		this.rowsWidth = paramInt;
		int lineCount;
		// A negative maxLines shows every row; otherwise at most maxLines rows are shown. For
		// example, 5 rows with maxLines 3 shows 3, and maxLines 0 shows none.
		if(maxLines<0){
			lineCount = this.rows.size();
		}else{
			lineCount = maxLines > this.rows.size() ? this.rows.size() : maxLines;
		}
		for (int i = 0; i < lineCount; i++) {
			Integer[] arrayOfInteger = (Integer[]) this.rows.get(i);
			LinearLayout localLinearLayout = createRow(arrayOfInteger);
			// The first row gets no top margin, so vertical spacing appears only between rows.
			if (i > 0) {
				LayoutParams localLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				localLayoutParams.setMargins(0, this.verticalSpacing, 0, 0);
				localLinearLayout.setLayoutParams(localLayoutParams);
			}
			addView(localLinearLayout);
		}
	}

	private void readAttributes(Context paramContext, AttributeSet paramAttributeSet) {
		Log.e("test", "init");
		TypedArray localTypedArray = paramContext.obtainStyledAttributes(paramAttributeSet, R.styleable.multi_text_view);
		String str = localTypedArray.getString(0);
		int sizeValue = localTypedArray.getDimensionPixelSize(1, 10);
		int colorValue = localTypedArray.getColor(2, Color.WHITE);
		Drawable localDrawable = localTypedArray.getDrawable(3);
		int padTop = localTypedArray.getDimensionPixelSize(4, 10);
		int padBottom = localTypedArray.getDimensionPixelSize(5, 10);
		// Left padding defaults to 5 while the other paddings default to 10, and left is read from
		// index 7 and right from index 6.
		int padLeft = localTypedArray.getDimensionPixelSize(7, 5);
		int padRight = localTypedArray.getDimensionPixelSize(6, 10);
		int hSpace = localTypedArray.getDimensionPixelSize(8, 10);
		int vSpace = localTypedArray.getDimensionPixelSize(9, 10);
		boolean oneLine = localTypedArray.getBoolean(10, false);
		int maxLines = localTypedArray.getInteger(11, -1);

		// The text attribute is a comma-separated list. A missing or empty value leaves texts
		// null.
		if (str != null && (str.length() > 0))
			setTextValues(str.split(","));
		else {
			setTextValues(null);
		}

		setTextSize(sizeValue);
		setTextColor(colorValue);
		setTextBackgroundDrawable(localDrawable);
		setTextPadding(padLeft, padTop, padRight, padBottom);
		setTextHSpace(hSpace);
		setTextVSpace(vSpace);
		setShowInOneLine(oneLine);
		setMaxLines(maxLines);
		localTypedArray.recycle();
	}

	private List layoutRows(int paramInt) {
		int[] arrayOfInt = measureTextWidths();
		ArrayList rowList = new ArrayList();
		ArrayList currentRow = new ArrayList();
		int i = 0;
		int j = 0;
		while (j < arrayOfInt.length) {
			// Each item costs its text width plus left and right padding, plus horizontalSpacing
			// unless it starts the row. Example: widths 40, padding 5 and 10, spacing 10, width
			// 120. The first item takes 55, the second 65 (total 120, fits), and the third starts
			// a new row.
			if (i + arrayOfInt[j] + this.paddingLeft + this.paddingRight + this.horizontalSpacing
					* (currentRow.size() == 0 ? 0 : 1) <= paramInt) {
				i += arrayOfInt[j] + this.paddingLeft + this.paddingRight + this.horizontalSpacing
						* (currentRow.size() == 0 ? 0 : 1);
				currentRow.add(Integer.valueOf(j));
				// The last text closes the row immediately, because the loop ends after it.
				if (j == arrayOfInt.length - 1) {
					rowList.add(currentRow.toArray(new Integer[currentRow.size()]));
					currentRow.clear();
					i = 0;
				}
				j++;
				continue;
			}
			// 单个文本超出宽度时独占一行
			if (currentRow.size() == 0) {
				currentRow.add(Integer.valueOf(j));
				j++;
			}
			rowList.add(currentRow.toArray(new Integer[currentRow.size()]));
			currentRow.clear();
			i = 0;
		}
		return rowList;
	}

	private int[] measureTextWidths() {
		int[] arrayOfInt = new int[this.texts.length];
		Paint localPaint = new Paint();
		localPaint.setTextSize(this.textSize);
		for (int i = 0; i < this.texts.length; i++) {
			arrayOfInt[i] = ((int) localPaint.measureText(this.texts[i]));
		}
		return arrayOfInt;
	}

	public void clear() {
		removeAllViews();
	}

	public void setTextBackgroundDrawable(Drawable paramDrawable) {
		this.background = paramDrawable;
	}

	public void setOnTextClickListener(OnTagClickListener paramOnTextClickListener) {
		this.textClickListener = paramOnTextClickListener;
	}

	@Override
	protected void onMeasure(int paramInt1, int paramInt2) {
		// Rows are built from the width spec's size before the children are measured. With a size
		// of 0, every text gets its own row.
		buildView(MeasureSpec.getSize(paramInt1));
		super.onMeasure(paramInt1, paramInt2);
	}

	public void setMaxLines(int i) {
		this.maxLines = i;
	}

	public void setShowInOneLine(boolean paramBoolean) {
		this.singleLine = paramBoolean;
	}

	public void setTextBackground(int paramInt) {
		setTextBackgroundDrawable(getResources().getDrawable(paramInt));
	}

	public void setTextColor(int paramInt) {
		this.textColor = paramInt;
	}

	public void setTextHSpace(int paramInt) {
		this.horizontalSpacing = paramInt;
	}

	public void setTextPadding(int paramInt1, int paramInt2, int paramInt3, int paramInt4) {
		this.paddingLeft = paramInt1;
		this.paddingTop = paramInt2;
		this.paddingRight = paramInt3;
		this.paddingBottom = paramInt4;
	}

	public void setTextSize(float paramFloat) {
		this.textSize = paramFloat;
	}

	public void setTextVSpace(int paramInt) {
		this.verticalSpacing = paramInt;
	}

	public void setTextValues(String[] paramArrayOfString) {
		this.texts = paramArrayOfString;
		this.rows = null;
		clear();
		requestLayout();
	}
}
