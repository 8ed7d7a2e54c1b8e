/*
 * Reads per-text styling from custom XML attributes into fields and works out the width available
 * for content, while drawing is left to RelativeLayout. The width is layout_width minus the
 * horizontal margins and the view's own padding. When layout_width cannot be read as a dimension,
 * the screen width is used instead.
 */
package com.cyvorio.wb.student.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.cyvorio.wb.student.R;

/**
 * 
 * 多行文本显示控件，文本大小，背景，颜色，行间距，文本间距等都可以在布局中定义
 * 文本显示的视图宽度可以根据实际需要定义所占宽度
 *
 */
public class MultipleTextView extends RelativeLayout {
	/**文字颜色*/
	private int textColor;
	/**文字大小*/
	private float textSize;
	/**横向之间间距*/
	private int spaceHorizontal;
	/**纵向行间距*/
	private int  spaceVertical;
	/**背景*/
	private Drawable background;
	/***内间距*/
	private int paddingLeft;
	private int paddingTop;
	private int paddingRight;
	private int paddingBottom;
	/***是否在一行显示所有*/
	private boolean singleLine;
	/**可用视图宽度*/
	private int availableWidth;
	
	private Context context;

	public MultipleTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MultipleTextView);
		//解析获取自定义属性的值
		textColor = a.getColor(0, Color.GREEN);
		textSize = a.getDimension(1, 24);
		// The attribute arrives in pixels (default 24 px) and is stored after conversion to sp.
		textSize = pxToSp(context, textSize);
		spaceHorizontal = a.getDimensionPixelSize(2, 0);
		spaceVertical = a.getDimensionPixelSize(3, 0);
		background = a.getDrawable(4);
		paddingLeft = a.getDimensionPixelSize(5, 0);
		paddingTop = a.getDimensionPixelSize(6, 0);
		paddingRight = a.getDimensionPixelSize(7, 0);
		paddingBottom = a.getDimensionPixelSize(8, 0);
		singleLine = a.getBoolean(9, false);
		a.recycle();
		TypedArray ids = context.obtainStyledAttributes(attrs, new int[]{
				android.R.attr.id, // 0 identifier
				android.R.attr.background, // 1 background
				android.R.attr.layout_width, // 2 width
				android.R.attr.layout_height, // 3 height
				android.R.attr.layout_marginLeft, // 4
				android.R.attr.layout_marginRight // 5
		});
		try {
			// An absent layout_width yields -1 here, and margins and padding are still subtracted
			// from it.
			availableWidth = ids.getDimensionPixelSize(2, -1);
		} catch (Exception e) {
			// 宽度无法按尺寸读取时（如wrap_content和fill_parent）取屏幕宽度
			availableWidth = getResources().getDisplayMetrics().widthPixels;
		}
		int mLeft = ids.getDimensionPixelSize(4, 0);
	    int mRight = ids.getDimensionPixelSize(5, 0);
	    // getPaddingLeft and getPaddingRight are the view's own padding, not the paddingLeft and
	    // paddingRight fields, which hold per-text padding. Example: 720 px wide with margins of
	    // 16 and 16 and no padding gives 688.
	    availableWidth = availableWidth - mLeft - mRight - getPaddingLeft() - getPaddingRight();
		ids.recycle();

	}
	
	/**
	 * Divides by scaledDensity and rounds half up: 48 px at 2.0 gives 24.0 + 0.5, truncated to 24.
	 */
	public static int pxToSp(Context context, float pxValue) {
        final float scale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / scale + 0.5f);
    }
	
	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);

	}
	
}
