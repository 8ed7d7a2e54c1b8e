/*
 * Shows short texts as TextViews wrapped across rows. Styling is read from XML attributes into
 * fields at construction, and setTextValues stores the texts and requests layout. Each onMeasure
 * hands the measured width to buildView, which packs text indexes into rows with layoutRows and
 * turns each row into a horizontal LinearLayout through createRow. The rows are cached with the
 * width they were built for, so style setters show no change until the texts are set again or the
 * width changes.
 */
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

public class MultiTextView extends LinearLayout {
	private String[] texts;
	private float textSize = 10;
	private int textColor = Color.WHITE;
	private Drawable background;
	/**
	 * Each element is an Integer[] of indexes into texts for one row; null means the rows must be
	 * rebuilt.
	 */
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

	public MultiTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		Log.e("test", "MultiTextView");
		setOrientation(VERTICAL);
		readAttributes(context, attrs);
	}

	/**
	 * Each TextView's tag holds its index into texts. Every view except the last gets a right
	 * margin of horizontalSpacing, which matches the spacing that layoutRows counted.
	 */
	private LinearLayout createRow(Integer[] textIndexes) {
		LinearLayout row = new LinearLayout(getContext());
		row.setOrientation(HORIZONTAL);
		for (int i = 0; i < textIndexes.length; i++) {
			TextView textView = new TextView(getContext());
			textView.setTag(textIndexes[i]);
			textView.setText(this.texts[textIndexes[i]]);
			textView.setTextColor(this.textColor);
			// Unit 0 is pixels, the same size measureTextWidths uses, so measured and shown widths
			// agree.
			textView.setTextSize(0,this.textSize);
			if (this.singleLine) {
				textView.setSingleLine(true);
				textView.setEllipsize(TextUtils.TruncateAt.END);
			}else{
				textView.setSingleLine(false);
			}
			if (this.background != null)
				textView.setBackgroundDrawable(this.background);
			else
				textView.setBackgroundColor(Color.BLACK);
			textView.setPadding(this.paddingLeft, this.paddingTop, this.paddingRight, this.paddingBottom);
			textView.setOnClickListener(new MultiTextClickListener(this));
			if (i != textIndexes.length - 1) {
				LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, this.horizontalSpacing, 0);
				textView.setLayoutParams(params);
			}
			row.addView(textView);
		}
		return row;
	}

	private void buildView(int width) {
		Log.e("test", "buildView");
		// Rows are rebuilt only when the width changes: while rows is non-null and built for this
		// width, later measure passes return here without rebuilding. Null or empty texts build nothing.
		if ((this.texts == null) || (this.texts.length == 0) || (this.rows != null && this.rowsWidth == width))
			return;
		clear();
		this.rows = layoutRows(width);
		this.rowsWidth = width;
		int lineCount;
		if(maxLines<0){
			lineCount = this.rows.size();
		}else{
			// Example: maxLines 2 with five rows shows two rows, and maxLines 0 shows none.
			lineCount = maxLines > this.rows.size() ? this.rows.size() : maxLines;
		}
		for (int i = 0; i < lineCount; i++) {
			Integer[] textIndexes = (Integer[]) this.rows.get(i);
			LinearLayout row = createRow(textIndexes);
			// The first row has no top margin; each later row is pushed down by verticalSpacing.
			if (i > 0) {
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.setMargins(0, this.verticalSpacing, 0, 0);
				row.setLayoutParams(params);
			}
			addView(row);
		}
	}

	private void readAttributes(Context context, AttributeSet attrs) {
		Log.e("test", "init");
		TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.multi_text_view);
		String textValue = typedArray.getString(0);
		// Indexes follow the multi_text_view styleable; left padding comes from index 7 and right
		// padding from index 6. Pixel defaults are 10, except 5 for left padding, and maxLines
		// defaults to -1.
		int sizeValue = typedArray.getDimensionPixelSize(1, 10);
		int colorValue = typedArray.getColor(2, Color.WHITE);
		Drawable drawable = typedArray.getDrawable(3);
		int padTop = typedArray.getDimensionPixelSize(4, 10);
		int padBottom = typedArray.getDimensionPixelSize(5, 10);
		int padLeft = typedArray.getDimensionPixelSize(7, 5);
		int padRight = typedArray.getDimensionPixelSize(6, 10);
		int hSpace = typedArray.getDimensionPixelSize(8, 10);
		int vSpace = typedArray.getDimensionPixelSize(9, 10);
		boolean oneLine = typedArray.getBoolean(10, false);
		int maxLines = typedArray.getInteger(11, -1);

		// A value such as "a,b,c" becomes three texts; an absent or empty value clears them.
		if (textValue != null && (textValue.length() > 0))
			setTextValues(textValue.split(","));
		else {
			setTextValues(null);
		}

		setTextSize(sizeValue);
		setTextColor(colorValue);
		setTextBackgroundDrawable(drawable);
		setTextPadding(padLeft, padTop, padRight, padBottom);
		setTextHSpace(hSpace);
		setTextVSpace(vSpace);
		setShowInOneLine(oneLine);
		setMaxLines(maxLines);
		typedArray.recycle();
	}

	/**
	 * Greedy packing: a text joins the current row if the row width, plus its own width, both
	 * paddings and one horizontalSpacing when it is not first, stays within maxWidth. Example:
	 * maxWidth 100, paddings summing to 10, spacing 10 and widths 30, 40, 50. The first gives 40,
	 * then 40+40+10+10=100 fits, then 100+50+20=170 does not, so the rows are [0,1] and [2].
	 */
	private List layoutRows(int maxWidth) {
		int[] widths = measureTextWidths();
		ArrayList rowList = new ArrayList();
		ArrayList currentRow = new ArrayList();
		int rowWidth = 0;
		int j = 0;
		while (j < widths.length) {
			if (rowWidth + widths[j] + this.paddingLeft + this.paddingRight + this.horizontalSpacing
					* (currentRow.size() == 0 ? 0 : 1) <= maxWidth) {
				rowWidth += widths[j] + this.paddingLeft + this.paddingRight + this.horizontalSpacing
						* (currentRow.size() == 0 ? 0 : 1);
				currentRow.add(Integer.valueOf(j));
				if (j == widths.length - 1) {
					rowList.add(currentRow.toArray(new Integer[currentRow.size()]));
					currentRow.clear();
					rowWidth = 0;
				}
				j++;
				continue;
			}
			// 单个文本超出宽度时独占一行
			if (currentRow.size() == 0) {
				currentRow.add(Integer.valueOf(j));
				j++;
			}
			// Closes the row. If the row already held texts, j is not advanced and is tried again
			// on a fresh row.
			rowList.add(currentRow.toArray(new Integer[currentRow.size()]));
			currentRow.clear();
			rowWidth = 0;
		}
		return rowList;
	}

	/**
	 * Uses a new Paint with only the text size set, so widths are for the default typeface.
	 */
	private int[] measureTextWidths() {
		int[] widths = new int[this.texts.length];
		Paint paint = new Paint();
		paint.setTextSize(this.textSize);
		for (int i = 0; i < this.texts.length; i++) {
			widths[i] = ((int) paint.measureText(this.texts[i]));
		}
		return widths;
	}

	public void clear() {
		removeAllViews();
	}

	public void setTextBackgroundDrawable(Drawable drawable) {
		this.background = drawable;
	}

	public void setOnTextClickListener(OnTagClickListener listener) {
		this.textClickListener = listener;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Rows are built before super.onMeasure so the new children are measured in the same pass.
		// With a width of 0, each text with a positive padded width gets its own row.
		buildView(MeasureSpec.getSize(widthMeasureSpec));
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public void setMaxLines(int maxLines) {
		this.maxLines = maxLines;
	}

	public void setShowInOneLine(boolean singleLine) {
		this.singleLine = singleLine;
	}

	public void setTextBackground(int resId) {
		setTextBackgroundDrawable(getResources().getDrawable(resId));
	}

	public void setTextColor(int color) {
		this.textColor = color;
	}

	public void setTextHSpace(int spacing) {
		this.horizontalSpacing = spacing;
	}

	public void setTextPadding(int left, int top, int right, int bottom) {
		this.paddingLeft = left;
		this.paddingTop = top;
		this.paddingRight = right;
		this.paddingBottom = bottom;
	}

	public void setTextSize(float size) {
		this.textSize = size;
	}

	public void setTextVSpace(int spacing) {
		this.verticalSpacing = spacing;
	}

	/**
	 * Clearing rows makes buildView rebuild even when the width is unchanged.
	 */
	public void setTextValues(String[] texts) {
		this.texts = texts;
		this.rows = null;
		clear();
		requestLayout();
	}
}
