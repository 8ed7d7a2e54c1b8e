/*
 * Header view that shows energy as energy/ceiling, level, score and coins from a SyncController
 * obtained as a system service, plus a gold-coin badge driven by stored preferences. The
 * constructor registers a SyncListener with the controller's dispatcher, and unregisterListener
 * removes it again. onFinishInflate finds the child views, sets the badge and text once, and wires
 * three child views to one shared click listener. refreshInfo can be rerun to copy fresh values
 * into the views.
 */
package com.cyvorio.wb.student.modules.blockade.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.AppPreferences;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.control.SyncListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 闯关的头
 */
public class BlockadeHeader extends RelativeLayout{


	private TextView mTitleTv;
	private TextView mSubTitleTv;
	private TextView mDescTv;
	private View mEnergyHintIv;
	private TextView mCoinCountTv;
	
	private SyncController mEnergyManager;
	/**
	 * Field initializers run before the constructor body, so mEnergyListener already exists when
	 * it is registered.
	 */
	SyncListener mEnergyListener = new HeaderRefreshCallback(this);
	View.OnClickListener mClickListener = new HeaderClickListener(this);
	View mGoldCoinIv;
	BaseUIFragment fragment;
	int fragmentIndex;
	
	public BlockadeHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		// The result of the custom service key is cast straight to SyncController; a null result
		// fails at the next line and another type fails the cast.
		mEnergyManager = (SyncController) getContext()
				.getSystemService("com.cyvorio.wb_manual");
		mEnergyManager.getSyncDispatcher().addListener(mEnergyListener);
	}

	public BlockadeHeader(Context context) {
		// Every constructor ends in the one above, so the listener is added once
		// per instance.
		this(context, null);
	}

	public BlockadeHeader(Context context, AttributeSet attrs, int defStyle) {
		this(context, attrs);
	}
	
	/**
	 * The stored stamp in "TS_GOLD_COIN" is a decimal millisecond string, and an empty value
	 * counts as 0. Only the calendar day and the hour are compared.
	 */
	private void refreshGoldCoinBadge() {
		long ts = System.currentTimeMillis();
		// A stored value that is not a plain decimal number makes parseLong throw, and nothing
		// here catches it.
		long oldTs = TextUtils.isEmpty(AppPreferences.getString("TS_GOLD_COIN")) ? 0 : Long.parseLong(AppPreferences.getString("TS_GOLD_COIN"));
		Date td = toDate(ts);
		Date oldTd = toDate(oldTs);
		SimpleDateFormat dayFmt = new SimpleDateFormat("yyyyMMdd");
		// yyyyMMdd strings have fixed width, so comparing them as text orders them by date; a
		// stored stamp of 0 is the epoch day, which makes any current day newer.
		boolean isNewDay = dayFmt.format(td).compareTo(dayFmt.format(oldTd)) > 0;
		// 跨天且在凌晨5点前：显示红点，并标记为未查看
		if (isNewDay && (td.getHours() < 5)) {
			mGoldCoinIv.setVisibility(View.VISIBLE);
			AppPreferences.putString("TS_GOLD_COIN", ts + "");
			AppPreferences.putBoolean("GOLD_COIN_ISVIEWED", false); 
		}else{
			// 跨天且已过5点，或尚未查看过：显示红点并标记为已查看；否则隐藏
			if ((isNewDay && (td.getHours() >= 5))
					|| (!AppPreferences.getBoolean("GOLD_COIN_ISVIEWED", false))) {
				mGoldCoinIv.setVisibility(View.VISIBLE);
				AppPreferences.putString("TS_GOLD_COIN", ts + "");
				AppPreferences.putBoolean("GOLD_COIN_ISVIEWED", true);
			}else{
				// Example: last stamp yesterday 23:00, now 03:00 shows the badge with viewed
				// false; opening again at 04:00 is not a new day but still unviewed, so it shows
				// and sets viewed true; at 06:00 the same day it is hidden.
				mGoldCoinIv.setVisibility(View.GONE);
			}
		}
	}
	
	final void refreshInfo() {
		try {
			StringBuilder title = new StringBuilder();
			// The title reads as "energy/energyCeiling".
			title.append(mEnergyManager.getSyncData().energy).append("/")
					.append(mEnergyManager.getSyncData().energyCeiling);
			String subTitle = String.valueOf(mEnergyManager.getSyncData().level);
			String desc = String.valueOf(mEnergyManager.getSyncData().score);
			String coinCount = String.valueOf(mEnergyManager.getSyncData().coin);
			// The hint shows while the controller's mode is positive, or until
			// "isFirstOpenEnergyList" is stored as false; a missing flag counts as true.
			if (mEnergyManager.getMode() > 0
					|| AppPreferences.getBoolean("isFirstOpenEnergyList", true)) {
				mEnergyHintIv.setVisibility(View.VISIBLE);
			} else {
				mEnergyHintIv.setVisibility(View.GONE);
			}

			mTitleTv.setText(title);
			mSubTitleTv.setText(subTitle);
			mDescTv.setText(desc);
			// mCoinCountTv is only set by setCoinCountText, which may run after inflation, so the
			// first refresh can find it null.
			if (mCoinCountTv != null) {
				mCoinCountTv.setText(coinCount);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Round-trips the timestamp through a second-resolution text form in the default time zone, so
	 * the returned Date drops milliseconds; on ParseException it returns null.
	 */
	public Date toDate(Long timestamp) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String result = sdf.format(timestamp);
        Date date = null;
        try {
            date = sdf.parse(result);
            return date;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return date;
    }

	public void unregisterListener() {
		if (mEnergyManager != null && mEnergyListener != null) {
			mEnergyManager.getSyncDispatcher().removeListener(mEnergyListener);
		}
	}
	
	public void setCoinCountText(TextView countTv) {
		this.mCoinCountTv = countTv;
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mTitleTv = (TextView) findViewById(R.id.result_title_start_end);
		mSubTitleTv = (TextView) findViewById(R.id.blockade_subtitle);
		mDescTv = (TextView) findViewById(R.id.result_desc);
		mEnergyHintIv = findViewById(R.id.iv_hint);
		mGoldCoinIv = findViewById(R.id.iv_blockadegold);
		refreshGoldCoinBadge();
		refreshInfo();

		View headControll = null;
		headControll = findViewById(R.id.blockade_hurdle_right_img);
		// All three views share mClickListener, so it has to tell them apart by view; a layout
		// missing any of these ids throws NullPointerException here.
		headControll.setOnClickListener(mClickListener);
		headControll = findViewById(R.id.blockade_big_energy_tip);
		headControll.setOnClickListener(mClickListener);
		headControll = findViewById(R.id.blockade_task_img);
		headControll.setOnClickListener(mClickListener);
	}
	
	public void bindFragment(BaseUIFragment fragment, int fragmentIndex) {
		this.fragment = fragment;
		this.fragmentIndex = fragmentIndex;
	}
}
