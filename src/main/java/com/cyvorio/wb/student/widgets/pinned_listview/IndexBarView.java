/*
 * Draws one label per section from top to bottom in a narrow bar, and turns a touch at height y
 * into a section. setData copies each letter row's label and list position in the same order, so
 * letters and positions share indexes. The owning PinnedHeaderListView lays the bar out at its
 * right edge, draws it, and passes touch events to onTouch. A gesture that starts within the bar's
 * width is followed until it lifts or is cancelled, and each of its events selects the section
 * under the finger.
 */
package com.cyvorio.wb.student.widgets.pinned_listview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.cyvorio.wb.student.base.bean.PinyinIndexModel;

import java.util.ArrayList;
import java.util.List;

/**
 * The letters of a PinnedHeaderListView's sections, top to bottom; touching a letter selects its
 * section in the list.
 */
public class IndexBarView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Parallel to positions: letters.get(i) is the label of the section whose row is
     * positions.get(i).
     */
    private final List<String> letters = new ArrayList<String>();
    private final List<Integer> positions = new ArrayList<Integer>();
    private PinnedHeaderListView listView;
    /**
     * Decided on ACTION_DOWN; later events of the same gesture follow this flag even after the
     * finger leaves the bar.
     */
    private boolean touching;

    public IndexBarView(Context context) {
        super(context);
        init();
    }

    public IndexBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        paint.setColor(0xFF2E9BE6);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    /**
     * items are the list's rows, indexList the positions of its letter rows.
     */
    public void setData(PinnedHeaderListView listView, List items, List indexList) {
        this.listView = listView;
        letters.clear();
        positions.clear();
        // Each entry must be an Integer that is a valid index into items, and the row at that
        // index must be a PinyinIndexModel; otherwise a cast or index exception is thrown.
        for (Object index : indexList) {
            int position = (Integer) index;
            letters.add(((PinyinIndexModel) items.get(position)).getName());
            positions.add(position);
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Fixed width of 24 dp; the height is whatever size the parent's spec offers.
        int width = (int) (24 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(width, MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (letters.isEmpty()) {
            return;
        }
        float cell = (float) getHeight() / letters.size();
        // Each label gets an equal share of the height, but no more than 1.6 text sizes, so a few
        // labels stack from the top instead of spreading out. For example, 600 px high with 5
        // letters and 30 px text gives a share of 120 and a cell of 48. Each label's baseline sits
        // at the bottom of its cell.
        float cellHeight = Math.min(cell, paint.getTextSize() * 1.6f);
        for (int i = 0; i < letters.size(); i++) {
            canvas.drawText(letters.get(i), getWidth() / 2f, cellHeight * (i + 1), paint);
        }
    }

    /**
     * Handles a touch at x, y (in this bar's coordinates); false when it is not for the bar.
     */
    boolean onTouch(MotionEvent event, float x, float y) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // The empty check keeps the lookups below away from empty lists.
            touching = x >= 0 && x <= getWidth() && !letters.isEmpty();
        }
        if (!touching) {
            return false;
        }
        float cellHeight = Math.min((float) getHeight() / letters.size(), paint.getTextSize() * 1.6f);
        // Uses the same cell height as onDraw, so the touched index matches the drawn label.
        // Out-of-range y is clamped: with cells of 48 and 5 letters, y=300 gives 6, clamped to 4.
        int index = Math.max(0, Math.min(letters.size() - 1, (int) (y / cellHeight)));
        listView.setSelection(positions.get(index));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            touching = false;
        }
        return true;
    }
}
