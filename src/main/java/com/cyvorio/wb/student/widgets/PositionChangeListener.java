/*
 * A callback that receives the old and the new position when a position changes.
 */
package com.cyvorio.wb.student.widgets;

public abstract interface PositionChangeListener
{
	public abstract void onPositionChanged(int oldPosition, int newPosition);
}
