/*
 * Builds the app's dialogs as static factory methods: each inflates a layout, fills its views,
 * attaches click and touch listeners bound to the returned Dialog, and leaves showing it to the
 * caller. Every dialog starts from createBaseDialog, and many content dialogs are wrapped by
 * createCustomViewDialog, which adds the optional title and up to two buttons. The loading dialog
 * also stores its text view and two scale animations in static fields, which showLoadingDelayed
 * and dismissLoading then drive, so createLoadingDialog must run before either of them. The picker
 * dialogs fill custom NumberPicker ranges from the current calendar date.
 */
package com.cyvorio.wb.student.modules.common2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.TextView;

import com.easemob.util.DensityUtil;
import com.cyvorio.base.image.DefaultImageOptions;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.bean.EnergyInfo;
import com.cyvorio.wb.student.base.bean.QuestionItem;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.modules.blockade.control.SyncController;
import com.cyvorio.wb.student.modules.blockade.widgets.PowerIndicatorView;
import com.cyvorio.wb.student.widgets.RoundedBitmapDisplayer;
import com.cyvorio.wb.student.widgets.numpicker.NumberPicker;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DialogHelper {

	/**
	 * Text view of the most recently created loading dialog. Each createLoadingDialog call
	 * replaces it, and showLoadingDelayed and dismissLoading act only on that view.
	 */
	static TextView loadingText;
	/**
	 * True from showLoadingDelayed until dismissLoading, and it guards both, so repeated calls of
	 * either do nothing. Being static, it is shared by every loading dialog.
	 */
	private static boolean loadingShowing = false;
	/**
	 * Starts the shrink animation on loadingText. showLoadingDelayed posts it with a delay and
	 * dismissLoading removes it, so a dismiss before the delay ends stops it from ever running.
	 */
	private static Runnable hideLoadingTask = new Runnable() {

		@Override
		public void run() {
			loadingText.startAnimation(zoomInAnimation);
		}

	};

	/**
	 * Set up in createLoadingDialog: zoomIn scales from 1.0 to 0.6 and zoomOut from 0.6 back to
	 * 1.0, both about the view's centre.
	 */
	static ScaleAnimation zoomInAnimation, zoomOutAnimation;

	/***
	 * 提示框
	 * 
	 * @param owner
	 * @param rightText
	 * @param callback
	 * @return
	 */
	public static Dialog createDetailDialog(final Context owner, int resId, String title, String subTitle, String leftText, String rightText, final DialogIndexListener callback) {
		View dialogView = View.inflate(owner, R.layout.dialog_detail_view, null);
		final Dialog dialog = createBaseDialog(owner);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
		ImageView image = (ImageView) dialogView.findViewById(R.id.icon_text_image);
		TextView titleView = (TextView) dialogView.findViewById(R.id.dialog_title_view);
		TextView subTitleView = (TextView) dialogView.findViewById(R.id.dialog_loading_text);
		TextView leftButton = (TextView)dialogView.findViewById(R.id.dialog_confirm_btn);
		TextView rightButton = (TextView) dialogView.findViewById(R.id.dialog_cancel_btn);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
			titleView.setVisibility(View.VISIBLE);
		} else {
			titleView.setVisibility(View.GONE);
		}
		
		if (!TextUtils.isEmpty(subTitle)) {
			subTitleView.setText(subTitle);
			subTitleView.setVisibility(View.VISIBLE);
		} else {
			subTitleView.setVisibility(View.GONE);
		}
		
		// Without left text, the left button is hidden and the right one is widened to 265dp to
		// fill the row; if the right text is also empty, both buttons end up hidden.
		if (!TextUtils.isEmpty(leftText)) {
			leftButton.setText(leftText);
		} else {
			leftButton.setVisibility(View.GONE);
			android.view.ViewGroup.LayoutParams params = rightButton.getLayoutParams();
			params.width = DensityUtil.dip2px(owner, 265);
			rightButton.setLayoutParams(params);
		}
		if (!TextUtils.isEmpty(rightText)) {
			rightButton.setText(rightText);
		} else {
			rightButton.setVisibility(View.GONE);
		}
		// -1 means no icon. Any other value must be a drawable resource that decodes to a bitmap,
		// because its width and height are read straight away.
		if (resId == -1) {
			image.setVisibility(View.GONE);
		} else {
			Bitmap selectedBitmap = BitmapFactory.decodeResource(owner.getResources(), resId);
			// Fits the icon into a box 87% of its decoded size, e.g. a 200x100 bitmap into 174x87;
			// CENTER_INSIDE keeps the aspect ratio.
			Bitmap bitmap = BitmapScaler.scaleBitmap(selectedBitmap, selectedBitmap.getWidth() * 0.87f, selectedBitmap.getHeight() * 0.87f, ScaleType.CENTER_INSIDE, false);
			image.setImageBitmap(bitmap);
		}
		// The left button gets the third-option listener and the right button the cancel listener,
		// each holding the callback and the dialog.
		leftButton.setOnClickListener(new DialogThirdOptionClickListener(callback, dialog));
		rightButton.setOnClickListener(new DialogCancelClickListener(callback, dialog));
		dialogView.setOnTouchListener(new NoOpTouchListener());
		dialog.setContentView(dialogView);
		return dialog;
	}

	/***
	 * 提示框
	 * 
	 * @param context
	 * @param groupView
	 * @param callback
	 * @return
	 */
	@SuppressLint("ClickableViewAccessibility")
	public static Dialog createCustomViewDialog(Context context, View groupView, String title, String leftBtn, String rightBtn, final DialogIndexListener callback) {
		final Dialog dialog = createBaseDialog(context);
		// The caller's view is added into prom_lay, so it must not already have a parent.
		View dialogView = View.inflate(context, R.layout.dialog_prom_view, null);
		((ViewGroup) dialogView.findViewById(R.id.prom_lay)).addView(groupView);
		dialog.setContentView(dialogView);
		View titleView = dialogView.findViewById(R.id.prom_title_lay);
		// An empty or null title hides the whole title bar, not only its text.
		if (TextUtils.isEmpty(title)) {
			titleView.setVisibility(View.GONE);
		} else {
			TextView titleTextView = (TextView) dialogView.findViewById(R.id.prom_title);
			titleTextView.setText(title);
		}
		// Outside touches cancel the dialog and so run SafeDismissCancelListener.
		dialog.setCanceledOnTouchOutside(true);
		final View divideHorizontal = dialogView.findViewById(R.id.divider_vertical);
		dialog.setOnCancelListener(new SafeDismissCancelListener());
		Window window = dialog.getWindow();
		if (window != null) {
			View decorView = window.getDecorView();
			if (decorView != null) {
				// Any touch reaching the decor view is consumed, and its ACTION_UP dismisses the
				// dialog. dismiss() does not fire the cancel listener, so SafeDismissCancelListener
				// runs only for real cancels such as the back key.
				decorView.setOnTouchListener(new OnTouchListener() {
					public boolean onTouch(View v, MotionEvent event) {
						if (event.getAction() == MotionEvent.ACTION_UP) {
							dialog.dismiss();
						}
						return true;
					}
				});
			}
		}
		// Both buttons share one ChoiceClickListener built from the callback and the dialog.
		OnClickListener listener = new ChoiceClickListener(callback, dialog);
		List<View> buttons = new ArrayList<>();
		TextView leftButton = (TextView) dialogView.findViewById(R.id.left_btn);
		// An empty label hides its button and the divider between the buttons, so the divider
		// shows only when both labels are set.
		if (!TextUtils.isEmpty(leftBtn)) {
			leftButton.setText(leftBtn);
			leftButton.setVisibility(View.VISIBLE);
			leftButton.setOnClickListener(listener);
			buttons.add(leftButton);
		} else {
			leftButton.setVisibility(View.GONE);
			divideHorizontal.setVisibility(View.GONE);
		}
		TextView rightButton = (TextView) dialogView.findViewById(R.id.right_btn);
		if (!TextUtils.isEmpty(rightBtn)) {
			rightButton.setText(rightBtn);
			rightButton.setVisibility(View.VISIBLE);
			rightButton.setOnClickListener(listener);
			buttons.add(rightButton);
		} else {
			rightButton.setVisibility(View.GONE);
			divideHorizontal.setVisibility(View.GONE);
		}
		View btnLay = dialogView.findViewById(R.id.btn_lay);
		// With neither label the whole button row is hidden; the list dialogs below rely on this
		// by passing null for both.
		if (TextUtils.isEmpty(leftBtn) && TextUtils.isEmpty(rightBtn)) {
			btnLay.setVisibility(View.GONE);
		}
		return dialog;
	}

	/***
	 * 等级选择提示框
	 * 
	 * @param context
	 * @param callback
	 * @return
	 */
	public static Dialog createGradePickerDialog(Context context, PairResultCallback callback) {
		View groupView = View.inflate(context, R.layout.view_grade_picker_dialog, null);
		final NumberPicker stagePicker = (NumberPicker) groupView.findViewById(R.id.grade_stage);
		NumberPicker levelPicker = (NumberPicker) groupView.findViewById(R.id.grade_year);
		// Gives the stage picker the two entries 初中 and 高中 and the level picker the junior grades,
		// and attaches a GradeStageChangeListener to the stage picker.
		setupLevelPickers(stagePicker, levelPicker);
		// 确定 becomes the left button and 退出 the right; StageSelectionListener is given both
		// pickers and the PairResultCallback.
		return createCustomViewDialog(context, groupView, "选择年级", "确定", "退出", new StageSelectionListener(stagePicker, levelPicker, callback));
	}

	/***
	 * 选择日期
	 * 
	 * @param context
	 * @param title
	 * @param callback
	 * @return
	 */
	public static Dialog createDatePickerDialog(Context context, String title, DialogTimeListener callback) {
		View dialogView = View.inflate(context, R.layout.dialog_data_picker_view, null);
		NumberPicker yearPicker = (NumberPicker) dialogView.findViewById(R.id.data_picker_year);
		NumberPicker monthPicker = (NumberPicker) dialogView.findViewById(R.id.data_picker_month);
		NumberPicker dayPicker = (NumberPicker) dialogView.findViewById(R.id.data_picker_day);
		// All three pickers start at today: the year covers the last 91 years, and the month and
		// day use an offset of 0 from the current date.
		fillYearPicker(yearPicker);
		fillMonthPicker(monthPicker, 0);
		fillDayPicker(dayPicker, 0);
		// 确认 is the left button and 取消 the right; DatePickerDialogListener receives the three
		// pickers and the callback.
		return createCustomViewDialog(context, dialogView, title, "确认", "取消", new DatePickerDialogListener(yearPicker, monthPicker, dayPicker, callback));
	}

	/***
	 * 图片提示框
	 * 
	 * @param context
	 * @param text
	 * @param listener
	 * @return
	 */
	public static Dialog createImageTextDialog(Context context, String image, CharSequence text, OnClickListener listener, DialogInterface.OnDismissListener dismissListener) {
		Dialog dialog = createBaseDialog(context);
		View dialogView = View.inflate(context, R.layout.dialog_image_view, null);
		((TextView) dialogView.findViewById(R.id.dialog_image_text)).setText(text);
		ImageView dialogImage = (ImageView) dialogView.findViewById(R.id.dialog_image);
		// The image loads asynchronously through a RoundedBitmapDisplayer, with default_image_head
		// passed as the default drawable.
		ImageLoader.getInstance().displayImage(image, dialogImage, R.drawable.default_image_head, new RoundedBitmapDisplayer());
		View view = dialogView.findViewById(R.id.image_confirm_btn);
		view.setOnClickListener(listener);
		dialogView.setOnTouchListener(new DialogDismissTouchListener2(dialog));
		// The caller's dismiss listener is set as given; passing null clears it.
		dialog.setOnDismissListener(dismissListener);
		dialog.setContentView(dialogView);
		return dialog;
	}

	/***
	 * 信息提示框(支持文字,标题,按钮)
	 * 
	 * @param context
	 * @param title
	 * @param negative
	 * @param positive
	 * @param content
	 * @param callback
	 * @return
	 */
	public static Dialog createMessageDialog(Context context, String title, String negative, String positive, String content, DialogIndexListener callback) {
		View groupView = View.inflate(context, R.layout.view_message_or_gravity_dialog, null);
		((TextView) groupView.findViewById(R.id.mess_grav_dialog_text)).setText(content);
		// negative becomes the left button and positive the right, following the argument order of
		// createCustomViewDialog.
		return createCustomViewDialog(context, groupView, title, negative, positive, callback);
	}

	/***
	 * 信息提示框(支持文字,标题,按钮)
	 * 
	 * @param context
	 * @param title
	 * @param negative
	 * @param positive
	 * @param content
	 * @param callback
	 * @return
	 */
	public static Dialog createGravityMessageDialog(Context context, int grivity, String title, String negative, String positive, String content, DialogIndexListener callback) {
		View groupView = View.inflate(context, R.layout.view_message_or_gravity_dialog, null);
		TextView contentView = (TextView) groupView.findViewById(R.id.mess_grav_dialog_text);
		// Any negative value selects Gravity.CENTER. Zero or more goes straight to setGravity, so
		// callers pass Gravity flags.
		if (grivity < 0) {
			contentView.setGravity(Gravity.CENTER);
		} else {
			contentView.setGravity(grivity);
		}
		contentView.setText(content);
		return createCustomViewDialog(context, groupView, title, negative, positive, callback);
	}

	/***
	 * 得分框
	 * 
	 * @param context
	 * @param score
	 * @param headUrl1
	 * @param headUrl2
	 * @param label1
	 * @param value1
	 * @param label2
	 * @param value2
	 * @param label3
	 * @param value3
	 * @param callback
	 * @return
	 */
	public static Dialog createStatsDialog(Context context, int score, String headUrl1, String headUrl2, String label1, String value1, String label2, String value2, String label3, String value3, DialogIndexListener callback) {
		View dialogView = View.inflate(context, R.layout.dialog_score_v3_view, null);
		TextView positiveButton = (TextView) dialogView.findViewById(R.id.dialog_confirm_btn);
		TextView negativeButton = (TextView) dialogView.findViewById(R.id.dialog_cancel_btn);
		TextView scoreCurrentText = (TextView) dialogView.findViewById(R.id.score_result_stats_score);
		ImageView adviserHead = (ImageView) dialogView.findViewById(R.id.score_result_stats_adviser_head);
		ImageView headImage = (ImageView) dialogView.findViewById(R.id.score_result_stats_head);
		TextView labelText1 = (TextView) dialogView.findViewById(R.id.score_result_stats_score_text_value1);
		TextView valueText1 = (TextView) dialogView.findViewById(R.id.score_result_stats_score_text_value2);
		TextView labelText2 = (TextView) dialogView.findViewById(R.id.score_result_stats_score_text_value3);
		TextView valueText2 = (TextView) dialogView.findViewById(R.id.score_result_stats_value1);
		TextView labelText3 = (TextView) dialogView.findViewById(R.id.score_result_stats_value2);
		TextView valueText3 = (TextView) dialogView.findViewById(R.id.score_result_stats_value3);
		ImageView dialogClose = (ImageView) dialogView.findViewById(R.id.score_result_stats_dialog_close);
		scoreCurrentText.setText(String.valueOf(score));
		// Both head images load asynchronously, with default_image_head passed as the default
		// drawable.
		ImageLoader.getInstance().displayImage(headUrl1, adviserHead, R.drawable.default_image_head, new DefaultImageOptions());
		ImageLoader.getInstance().displayImage(headUrl2, headImage, R.drawable.default_image_head, new DefaultImageOptions());
		// The six strings fill the text views in order: label1, value1 and label2 go to
		// score_text_value1 to 3, and value2, label3 and value3 go to stats_value1 to 3.
		labelText1.setText(label1);
		valueText1.setText(value1);
		labelText2.setText(label2);
		valueText2.setText(value2);
		labelText3.setText(label3);
		valueText3.setText(value3);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		// Outside touches don't cancel. The close icon uses DialogDismissClickListener, and the
		// two buttons get confirm and cancel listeners holding the callback and the dialog.
		dialog.setCanceledOnTouchOutside(false);
		dialogClose.setOnClickListener(new DialogDismissClickListener(dialog));
		positiveButton.setOnClickListener(new ConfirmClickListener(callback, dialog));
		negativeButton.setOnClickListener(new CancelClickListener(callback, dialog));
		dialogView.setOnTouchListener(new NoOpTouchListener2());
		dialog.setContentView(dialogView);
		return dialog;
	}

	/***
	 * 等级对话框
	 * 
	 * @param context
	 * @param questionItem
	 * @param listener
	 * @return
	 */
	public static Dialog createLevelDialog(Context context, QuestionItem questionItem, int level, OnClickListener listener) {
		View dialogView = View.inflate(context, R.layout.dialog_level_view, null);
		TextView levelText = (TextView) dialogView.findViewById(R.id.dialog_level_text);
		levelText.setText("" + level);
		// correctScore picks the level badge: 2 right, 1 repeat, 0 error, and -1 the default badge
		// with common_txt_4 text. Any other value keeps the layout's own background.
		switch (questionItem.correctScore) {
		case 2:
			levelText.setBackgroundResource(R.drawable.google_ques_item_bg_right);
			break;
		case 1:
			levelText.setBackgroundResource(R.drawable.google_ques_item_bg_repeat);
			break;
		case 0:
			levelText.setBackgroundResource(R.drawable.google_ques_item_bg_error);
			break;
		case -1:
			levelText.setTextColor(context.getResources().getColor(R.color.common_txt_4));
			levelText.setBackgroundResource(R.drawable.google_ques_item_bg_default);
			break;
		}
		GridView gridView = (GridView) dialogView.findViewById(R.id.dialog_answer_grid);
		// The adapter gets the level and the whole question item, while its rows come from
		// questionItem.children.
		QuestionNumberAdapter adapter = new QuestionNumberAdapter(context, level, questionItem);
		adapter.setItems(questionItem.children);
		gridView.setAdapter(adapter);
		View view = dialogView.findViewById(R.id.level_confirm_btn);
		view.setOnClickListener(listener);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		dialog.setOnCancelListener(new DialogDismissCancelListener());
		dialogView.setOnTouchListener(new DialogDismissTouchListener(dialog));
		return dialog;
	}

	/***
	 * 能量对话框
	 * 
	 * @param context
	 * @param energyInfo
	 * @return
	 */
	public static Dialog createPowerDialog(Context context, EnergyInfo energyInfo) {
		Dialog dialog = createBaseDialog(context);
		View dialogView = View.inflate(context, R.layout.dialog_power_view, null);
		dialog.setContentView(dialogView);
		PowerIndicatorView indicator = (PowerIndicatorView) dialogView.findViewById(R.id.dialog_indicator_view);
		Button confirm = (Button) dialogView.findViewById(R.id.power_confirm_btn);
		// The indicator shows the current energy against its ceiling.
		indicator.setLevel(energyInfo.energy, energyInfo.energyCeiling);
		TextView textView = (TextView) dialogView.findViewById(R.id.dialog_text_view);
		// The SyncController is looked up by a custom service name, so the given context must
		// answer that name with a SyncController, or controller is null.
		SyncController controller = (SyncController) context.getSystemService("com.cyvorio.wb_manual");
		SpannableString ss = new SpannableString("每" + controller.getSyncData().energyRecoverInterval + "分钟恢复1点体力值");
		StyleSpan sBold = new StyleSpan(Typeface.BOLD);
		// The fixed offsets match a one-digit interval: for 5 the text is 每5分钟恢复1点体力值, so the
		// spans [1,2) and [6,7) make the 5 and the 1 bold.
		ss.setSpan(sBold, 1, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		ss.setSpan(new StyleSpan(Typeface.BOLD), 6, 7, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(ss);
		confirm.setOnClickListener(new DialogCloseClickListener(dialog));
		return dialog;
	}

	/***
	 * 列表对话框
	 * 
	 * @param context
	 * @param items
	 * @return
	 */
	public static Dialog createSimpleListDialog(Context context, String title, List items, OnItemClickListener listener) {
		View dialogView = View.inflate(context, R.layout.dialog_simple_list_view, null);
		ListView listView = (ListView) dialogView.findViewById(R.id.prom_list);
		// The list rows come from IconTextListAdapter over the given items.
		IconTextListAdapter adapter = new IconTextListAdapter(context);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		// Null labels and a null callback make createCustomViewDialog hide the button row, so a
		// pick arrives only through the item click listener.
		return createCustomViewDialog(context, dialogView, title, null, null, null);
	}

	/***
	 * 单选对话框
	 * 
	 * @param context
	 * @param title
	 * @param position
	 * @param items
	 * @param listener
	 * @return
	 */
	public static Dialog createChoiceListDialog(Context context, String title, int position, List items, OnItemClickListener listener) {
		View dialohView = View.inflate(context, R.layout.dialog_choice_list_view, null);
		ListView listView = (ListView) dialohView.findViewById(R.id.prom_list);
		// The same context serves as the adapter's base context and its inflation context;
		// position is the row drawn as selected.
		SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, context, position);
		adapter.setItems(items);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(listener);
		// There are no buttons, so the item click listener is the only path by which a choice is
		// reported.
		return createCustomViewDialog(context, dialohView, title, null, null, null);
	}

	/***
	 * 网格对话框
	 * 
	 * @param context
	 * @param sources
	 * @param listener
	 * @return
	 */
	public static Dialog createGridDialog(Activity context, List sources, OnItemClickListener listener) {
		View dialogView = View.inflate(context, R.layout.dialog_grid_v3_view, null);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		// Outside touches cancel, and touches on the decor view go to
		// SafeDialogDismissTouchListener.
		dialog.setCanceledOnTouchOutside(true);
		Window window = dialog.getWindow();
		if (window != null) {
			View decorView = window.getDecorView();
			if (decorView != null) {
				decorView.setOnTouchListener(new SafeDialogDismissTouchListener(dialog));
			}
		}
		GridView gridView = (GridView) dialogView.findViewById(R.id.resolution_gridview);
		IconTextAdapter adapter = new IconTextAdapter(context, context);
		adapter.setItems(sources);
		// One column per item puts every source in a single row, e.g. 4 sources give 4 columns.
		gridView.setNumColumns(sources.size());
		gridView.setAdapter(adapter);
		gridView.setOnItemClickListener(listener);
		Window window2 = dialog.getWindow();
		// Replaces the scale animation from createBaseDialog: the window sits at the bottom and
		// uses the bottom-to-top animation.
		window2.setGravity(Gravity.BOTTOM);
		window2.setWindowAnimations(R.style.DialogBottomToTopAnimationTheme);
		return dialog;
	}

	/***
	 * 积分框
	 * 
	 * @param context
	 * @param results
	 * @param correctCount
	 * @param questionCount
	 * @param positive
	 * @param negtive
	 * @param callback
	 * @return
	 */
	public static Dialog createScoreDialog(Context context, int[] results, int correctCount, int questionCount, String positive, String negtive, DialogIndexListener callback) {
		View dialogView = View.inflate(context, R.layout.dialog_score_v2_view, null);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		TextView correctPrev = (TextView) dialogView.findViewById(R.id.dialog_result_corret_count_prev);
		TextView correctNext = (TextView) dialogView.findViewById(R.id.dialog_result_corret_count_next);
		TextView correct = (TextView) dialogView.findViewById(R.id.modiy_result_correct);
		TextView time = (TextView) dialogView.findViewById(R.id.modiy_result_wrong);
		TextView score = (TextView) dialogView.findViewById(R.id.modiy_result_no_write);
		TextView negativeButton = (TextView) dialogView.findViewById(R.id.btn_negative);
		TextView positiveButton = (TextView) dialogView.findViewById(R.id.btn_positive);
		// Shown as e.g. 8 and /10题 for 8 of 10 correct.
		correctPrev.setText(correctCount + "");
		correctNext.setText("/" + questionCount + "题");
		// results fills the correct, time and score views from entries 0 to 2. A shorter or null
		// array leaves the remaining views at their layout text, since the exception is only
		// logged; e.g. with length 2 the first two views are set.
		try {
			correct.setText(results[0] + "");
			time.setText(results[1] + "");
			score.setText(results[2] + "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Empty labels keep the layout's button text.
		if (!TextUtils.isEmpty(negtive)) {
			negativeButton.setText(negtive);
		}
		if (!TextUtils.isEmpty(positive)) {
			positiveButton.setText(positive);
		}
		// The negative button gets the retry listener and the positive one
		// DialogDismissClickListener22, both holding the callback and the dialog.
		negativeButton.setOnClickListener(new DialogRetryClickListener(callback, dialog));
		positiveButton.setOnClickListener(new DialogDismissClickListener22(callback, dialog));
		dialogView.setOnTouchListener(new DialogDismissTouchListener3(dialog));
		dialog.setContentView(dialogView);
		return dialog;
	}

	/***
	 * 结果框
	 * 
	 * @param context
	 * @param results
	 * @param positive
	 * @param negtive
	 * @param callback
	 * @return
	 */
	public static Dialog createResultDialog(Context context, int[] results, String positive, String negtive, DialogIndexListener callback) {
		View dialogView = View.inflate(context, R.layout.dialog_result_view, null);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		TextView correct = (TextView) dialogView.findViewById(R.id.modiy_result_correct);
		TextView wrong = (TextView) dialogView.findViewById(R.id.modiy_result_wrong);
		TextView noWrite = (TextView) dialogView.findViewById(R.id.modiy_result_no_write);
		TextView repeat = (TextView) dialogView.findViewById(R.id.modiy_result_repeat);
		TextView score = (TextView) dialogView.findViewById(R.id.modiy_result_score);
		TextView negativeButton = (TextView) dialogView.findViewById(R.id.btn_negative);
		TextView positiveButton = (TextView) dialogView.findViewById(R.id.btn_positive);
		// Five entries fill correct, wrong, unwritten, repeat and score, and the score gets a +
		// prefix, e.g. 12 shows as +12. A missing entry stops the filling at that point, and the
		// error is only logged.
		try {
			correct.setText(results[0] + "");
			wrong.setText(results[1] + "");
			noWrite.setText(results[2] + "");
			repeat.setText(results[3] + "");
			score.setText("+" + results[4]);
		} catch (Exception e) {
			e.printStackTrace();
		}
		if (!TextUtils.isEmpty(negtive)) {
			negativeButton.setText(negtive);
		}
		if (!TextUtils.isEmpty(positive)) {
			positiveButton.setText(positive);
		}
		// The negative button uses DialogConfirmClickListener and the positive one
		// DialogNeutralClickListener.
		negativeButton.setOnClickListener(new DialogConfirmClickListener(callback, dialog));
		positiveButton.setOnClickListener(new DialogNeutralClickListener(callback, dialog));
		dialogView.setOnTouchListener(new DialogDismissTouchListener22(dialog));
		dialog.setContentView(dialogView);
		return dialog;
	}

	/***
	 * 无点击事件的Loading框
	 * 
	 * @param context
	 * @param text
	 * @param callback
	 * @return
	 */
	public static Dialog createLoadingDialog(final Context context, String text, final DialogIndexListener callback) {
		View dialogView = View.inflate(context, R.layout.dialog_loading_view, null);
		// Overwrites the shared static loadingText, so once a second loading dialog is built,
		// showLoadingDelayed and dismissLoading drive only the newer one.
		loadingText = (TextView) dialogView.findViewById(R.id.dialog_loading_text);
		// Shrinks to 60% about the centre over 450ms after a 50ms start delay, and fillAfter keeps
		// it shrunk once it ends.
		zoomInAnimation = new ScaleAnimation(1.0f, 0.6f, 1.0f, 0.6f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomInAnimation.setDuration(450);
		zoomInAnimation.setStartOffset(50);
		zoomInAnimation.setFillAfter(true);
		zoomInAnimation.setInterpolator(new DecelerateInterpolator());
		zoomInAnimation.setAnimationListener(new CountdownAnimationListener());
		// Mirrors zoomIn: grows from 60% back to full size with the same timing but an
		// accelerate-decelerate curve.
		zoomOutAnimation = new ScaleAnimation(0.6f, 1.0f, 0.6f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
		zoomOutAnimation.setDuration(450);
		zoomOutAnimation.setStartOffset(50);
		zoomOutAnimation.setFillAfter(true);
		zoomOutAnimation.setInterpolator(new AccelerateDecelerateInterpolator());
		zoomOutAnimation.setAnimationListener(new LoopAnimationListener());
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		dialog.setCanceledOnTouchOutside(false);
		// A non-empty text replaces the layout's default loading message.
		if (!TextUtils.isEmpty(text)) {
			loadingText.setText(text);
		}
		dialogView.setOnTouchListener(new NoOpTouchListener3());
		dialog.setContentView(dialogView);
		dialog.setOnShowListener(new StartCountdownOnShowListener());
		dialog.setOnDismissListener(new StopCountdownOnDismissListener());
		return dialog;
	}

	/***
	 * 关闭loading
	 */
	public static void dismissLoading() {
		// Acts only after showLoadingDelayed: it cancels a start still pending, stops any running
		// animation and resets the flag so loading can be shown again.
		if (loadingShowing == true) {
			loadingText.removeCallbacks(hideLoadingTask);
			loadingText.clearAnimation();
			loadingShowing = false;
		}
	}

	/***
	 * 延时显示loading
	 * 
	 * @param delay
	 */
	public static void showLoadingDelayed(long delay) {
		if (!loadingShowing) {
			// Any earlier post is dropped first, so the task is queued at most once. With delay
			// 300 the zoom-in starts 300ms later; with 0 or less it runs at once on the calling
			// thread, which must be the UI thread for startAnimation.
			loadingText.removeCallbacks(hideLoadingTask);
			if (delay > 0) {
				loadingText.postDelayed(hideLoadingTask, delay);
			} else {
				hideLoadingTask.run();
			}
			// The flag is set while the start is still pending, so a dismissLoading before the
			// delay ends still cancels it.
			loadingShowing = true;
		}
	}

	/***
	 * 图片点击对话框
	 * 
	 * @param context
	 * @param url
	 * @param indexListener
	 *            点击监听
	 * @param callback
	 *            图片加载监听
	 * @param dismissListener
	 * @return
	 */
	public static Dialog createImageDialog(final Activity context, String url, final DialogIndexListener indexListener, final SimpleCallback callback, DialogInterface.OnDismissListener dismissListener) {
		final Dialog dialog = createBaseDialog(context);
		View dialogView = View.inflate(context, R.layout.dialog_bigimage_v2_view, null);
		// The close button uses DialogHideClickListener, while tapping the image uses
		// DialogDismissClickListener2 with the index and dismiss listeners.
		dialogView.findViewById(R.id.close_btn).setOnClickListener(new DialogHideClickListener(dialog));
		final ImageView bigImage = (ImageView) dialogView.findViewById(R.id.big_image);
		// Loads with an empty tag. BitmapLoadCallback scales the bitmap to the screen, sets it on
		// bigImage and then fires callback, so callback never runs if the load yields no bitmap.
		ImageLoader.getInstance().loadImage(url, "", new BitmapLoadCallback(context, bigImage, callback));
		bigImage.setOnClickListener(new DialogDismissClickListener2(dialog, indexListener, dismissListener));
		dialog.setContentView(dialogView);
		dialog.setOnDismissListener(dismissListener);
		return dialog;
	}

	private static void setupLevelPickers(NumberPicker grade, final NumberPicker level) {
		List<String> stages = new ArrayList<String>();
		stages.add("初中");
		stages.add("高中");
		// Stage values are list positions: 0 is 初中 and 1 is 高中.
		grade.setMinValue(0);
		grade.setMaxValue(stages.size() - 1);
		grade.setDisplayedValues(stages.toArray(new String[stages.size()]));
		// stages.get(0) is 初中, so the level picker first shows the four junior grades.
		if (stages.get(0).equals("初中")) {
			fillGradeLevels(level, true);
		} else {
			fillGradeLevels(level, false);
		}
		// The listener keeps the stage list and the level picker for later stage changes.
		grade.setOnValueChangedListener(new GradeStageChangeListener(stages, level));
	}

	private static void fillDayPicker(NumberPicker day, int offset) {
		Calendar c = Calendar.getInstance();
		// With a Gregorian calendar, DATE runs from 1 to 31, so all 31 days show whatever the
		// month. Labels are zero-padded, e.g. 05日.
		int minValue = c.getMinimum(Calendar.DATE);
		int maxValue = c.getMaximum(Calendar.DATE);
		day.setMinValue(minValue);
		day.setMaxValue(maxValue);
		List<String> values = new ArrayList<String>();
		DecimalFormat df = new DecimalFormat("00");
		for (int i = minValue; i <= maxValue; i++) {
			values.add(df.format(i) + "日");
		}
		day.setDisplayedValues(values.toArray(new String[values.size()]));
		// offset shifts the date by days before the day of month is read; 0 keeps today.
		c.add(Calendar.DATE, offset);
		day.setValue(c.get(Calendar.DATE));
	}

	private static void fillMonthPicker(NumberPicker month, int offset) {
		Calendar c = Calendar.getInstance();
		// MONTH is zero-based (0 to 11 in a Gregorian calendar), so the values stay 0 to 11 while
		// the labels add one, e.g. 0 shows 01月.
		int minValue = c.getMinimum(Calendar.MONTH);
		int maxValue = c.getMaximum(Calendar.MONTH);
		month.setMinValue(minValue);
		month.setMaxValue(maxValue);
		List<String> values = new ArrayList<String>();
		DecimalFormat df = new DecimalFormat("00");
		for (int i = minValue; i <= maxValue; i++) {
			values.add(df.format(i + 1) + "月");
		}
		month.setDisplayedValues(values.toArray(new String[values.size()]));
		// The offset is in days, so the month changes only when the shift crosses a month end,
		// e.g. 3 days from January 30 reads month 1.
		c.add(Calendar.DATE, offset);
		month.setValue(c.get(Calendar.MONTH));
	}

	private static void fillYearPicker(NumberPicker startYear) {
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		// The range is the current year Y and the 90 before it, 91 values from Y-90 to Y, labelled
		// with the plain number and starting at Y.
		int minYear = year - 90;
		startYear.setMinValue(minYear);
		startYear.setMaxValue(year);
		List<String> values = new ArrayList<String>();
		for (int i = minYear; i <= year; i++) {
			values.add(i + "");
		}
		startYear.setDisplayedValues(values.toArray(new String[values.size()]));
		startYear.setValue(c.get(Calendar.YEAR));
	}

	static void fillGradeLevels(NumberPicker grade, boolean isJunior) {
		List<String> gradeLevels = new ArrayList<String>();
		// false gives the three entries 一年级 to 三年级, and true the four entries 六年级 to 九年级; the
		// picker's values 0 to size-1 index this list.
		if (!isJunior) {
			gradeLevels.add("一年级");
			gradeLevels.add("二年级");
			gradeLevels.add("三年级");
		} else {
			gradeLevels.add("六年级");
			gradeLevels.add("七年级");
			gradeLevels.add("八年级");
			gradeLevels.add("九年级");
		}
		// The selection goes back to 0, the first grade, on every refill.
		grade.setValue(0);
		grade.setMinValue(0);
		// The range is set before the labels, so the 3 or 4 labels match the new 0 to size-1
		// range.
		grade.setMaxValue(gradeLevels.size() - 1, false);
		grade.setDisplayedValues(gradeLevels.toArray(new String[gradeLevels.size()]));
	}

	private static Dialog createBaseDialog(Context context) {
		// Every dialog here uses Theme_Dialog and the scale window animation; createGridDialog
		// later swaps the animation.
		Dialog dialog = new Dialog(context, R.style.Theme_Dialog);
		dialog.getWindow().setWindowAnimations(R.style.DialogScaleAnimationTheme);
		return dialog;
	}

	public static Dialog createIconTextDialog(Context context, int resId, String title, String button, DialogIndexListener indexCallback) {
		View dialogView = View.inflate(context, R.layout.layout_icon_text_dialog, null);
		Dialog dialog = createBaseDialog(context);
		dialog.setContentView(dialogView);
		// Outside touches don't cancel, and dialog_cancel_btn gets DialogCloseClickListener2 with
		// the callback and the dialog.
		dialog.setCanceledOnTouchOutside(false);
		TextView titleTextView = (TextView) dialogView.findViewById(R.id.dialog_title_view);
		TextView buttonTextView = (TextView) dialogView.findViewById(R.id.icon_text_button);
		ImageView iconImageView = (ImageView) dialogView.findViewById(R.id.icon_text_image);
		titleTextView.setText(title);
		buttonTextView.setText(button);
		iconImageView.setImageResource(resId);
		((TextView) dialogView.findViewById(R.id.dialog_cancel_btn)).setOnClickListener(new DialogCloseClickListener2(indexCallback, dialog));
		dialogView.setOnTouchListener(new NoOpTouchListener4());
		dialog.setContentView(dialogView);
		return dialog;
	}
}
