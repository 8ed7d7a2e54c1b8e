/*
 * Draws falling sprites over a view. A background HandlerThread runs SnowFallHandler, which drives
 * two self-rescheduling message loops while running is true. Message 1 adds count new flakes every
 * 200 ms. Message 2 requests a redraw and prunes flakes every 20 ms. startSnow starts both loops
 * and stopSnow ends them. The flakes Vector is written on the handler thread and read by onDraw on
 * the UI thread. Detaching quits the thread, and a later attach builds a new one and resumes the
 * loops if the snow is still running.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SnowFall extends View {

	/**
	 * Number of flakes created per message-1 batch, set by startSnow.
	 */
	private int count;

	private Handler handler;
	private HandlerThread thread;
	private int[] snowRes = new int[] { R.drawable.piece_1, R.drawable.piece_2,
			R.drawable.piece_3, R.drawable.piece_4, R.drawable.piece_5,
			R.drawable.piece_6, R.drawable.piece_7, R.drawable.piece_8,
			R.drawable.piece_9, R.drawable.piece_10, R.drawable.piece_11,
			R.drawable.piece_12 };
	/**
	 * Decoded bitmaps, kept index-for-index with snowRes.
	 */
	private Bitmap[] bitmaps = new Bitmap[snowRes.length];
	private Vector<Snowflake> flakes = new Vector<Snowflake>();
	/**
	 * Written from the caller's thread and read on the handler thread, hence volatile.
	 */
	private volatile boolean running = false;

	public SnowFall(Context context) {
		super(context);
		initSnow();
	}

	public SnowFall(Context context, AttributeSet attrs) {
		super(context, attrs);
		initSnow();
	}

	public SnowFall(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initSnow();
	}

	/**
	 * Runs on the handler thread. Each case re-posts its own message only while running, which is
	 * what keeps each loop going.
	 */
	void handleMessage(android.os.Message msg) {
		Message message = null;
		switch (msg.what) {
		case 1:
			addFlakes();
			if (running) {
				message = handler.obtainMessage(1);
				handler.sendMessageDelayed(message, 200);
			}
			break;
		// postInvalidate, not invalidate, because this code is off the UI thread.
		case 2:
			postInvalidate();
			if (running) {
				if (!flakes.isEmpty()) {
					removeOffscreenFlakes();
				}
				message = handler.obtainMessage(2);
				handler.sendMessageDelayed(message, 20);
			}
			break;
		default:
			break;
		}
	}

	private void initSnow() {
		for (int i = 0; i < snowRes.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), snowRes[i]);
		}
		// The thread is started in the constructor so that startSnow can post messages even before
		// the view is attached.
		thread = new HandlerThread("handler_snow");
		thread.start();
		handler = new SnowFallHandler(this, thread.getLooper());
	}

	/**
	 * Rect.contains counts the left and top edges as inside and the right and bottom edges as
	 * outside, so a flake at x == width is removed. Hidden flakes are removed too. Removal happens
	 * in one removeAll call after the scan, so indices stay stable during the loop.
	 */
	private void removeOffscreenFlakes() {
		int len = flakes.size();
		List<Snowflake> removed = new ArrayList<Snowflake>();
		Rect rect = new Rect(0, 0, getWidth(), getHeight());
		for (int i = 0; i < len; i++) {
			Snowflake flake = flakes.get(i);
			Point point = flake.getPosition();
			if (!rect.contains(point.x, point.y) || !flake.isVisible()) {
				removed.add(flake);
			}
		}
		flakes.removeAll(removed);
	}

	/**
	 * Each flake starts at a random x within the top 10 dp and ends at a random x in the bottom
	 * quarter. With a height of 800, endY = (int)(200*r) + 600, which lies in 600–799.
	 */
	private void addFlakes() {
		boolean isLeftToRight = true;
		for (int i = 0; i < count; i++) {
			Bitmap bitmap = null;
			Point from = null;
			Point to = null;
			int startX = (int) (getWidth() * Math.random());
			int startY = (int) (Math.random() * UIUtils.dipToPx(10.0F));
			int endX = (int) (getWidth() * Math.random());
			int endY = ((int) (getHeight() / 4 * Math.random())) + (getHeight() * 3 / 4);
			// Math.random() is below 1, so the index stays within 0 to length-1.
			bitmap = bitmaps[(int) (Math.random() * bitmaps.length)];
			from = new Point(startX, startY);
			to = new Point(endX, endY);
			Snowflake flake = new Snowflake(this, bitmap, from, to);
			flakes.add(flake);
			isLeftToRight = !isLeftToRight;
		}

	}

	/**
	 * True from startSnow until stopSnow.
	 */
	public boolean isFalling() {
		return running;
	}

	/**
	 * Only pending adds are removed. The redraw loop sees running as false on its next run,
	 * repaints once more and stops. Existing flakes remain in the list.
	 */
	public void stopSnow() {
		running = false;
		handler.removeMessages(1);
	}

	/**
	 * Posts one message of each kind to start both loops immediately on the handler thread.
	 */
	public void startSnow(int cont) {
		this.running = true;
		this.count = cont;
		handler.obtainMessage(1).sendToTarget();
		handler.obtainMessage(2).sendToTarget();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// thread is null only after a detach, so this runs on reattach and not on the first
		// attach.
		if (thread == null) {
			thread = new HandlerThread("handler_snow");
			thread.start();
			handler = new SnowFallHandler(this, thread.getLooper());
			if (running) {
				handler.obtainMessage(1).sendToTarget();
				handler.obtainMessage(2).sendToTarget();
			}
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// Quitting the looper drops its pending messages. handler keeps pointing at the dead
		// looper until the next attach replaces it.
		thread.quit();
		thread = null;
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Size is read once. If the handler thread removes flakes after that read, get throws and
		// the catch skips the rest of this frame's flakes.
		Vector<Snowflake> draw = flakes;
		int len = draw.size();
		for (int i = 0; i < len; i++) {
			try {
				draw.get(i).draw(canvas);
			} catch (Exception e) {

			}
		}
	}

	/**
	 * Replaces the sprite set and decodes it at once. Flakes added after this call pick from the
	 * new bitmaps.
	 */
	public void setmSnowRes(int[] mSnowRes) {
		this.snowRes = mSnowRes;
		bitmaps = new Bitmap[snowRes.length];
		for (int i = 0; i < snowRes.length; i++) {
			bitmaps[i] = BitmapFactory.decodeResource(getResources(), snowRes[i]);
		}
	}
}
