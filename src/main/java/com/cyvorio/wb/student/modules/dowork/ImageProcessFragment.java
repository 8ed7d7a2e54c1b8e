/*
 * Lets the user edit one image before handing it back. It loads the picture named by the "path"
 * argument on the calling thread, then offers the original view, a brightened copy, cropping and
 * rotation. On submit it writes the working bitmap to a file. originalBitmap stays as loaded,
 * while currentBitmap holds the working result, and resetState copies the original back into it.
 * editMode decides what back and submit do: while cropping they end the crop, otherwise they close
 * the page or save. Work that follows the crop and rotate animations is posted on handler 300 ms
 * later.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.UIUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.base.util.BitmapScaler;
import com.cyvorio.wb.student.base.util.StorageUtils;
import com.cyvorio.wb.student.widgets.CropImageView;

public class ImageProcessFragment extends BaseUIFragment implements View.OnClickListener {
	CropImageView cropView;

	ImageView imageView;

	private ImageView originalIcon;

	private ImageView enhanceIcon;

	private TextView originalLabel;

	private TextView enhanceLabel;

	private FrameLayout container;

	private StringResultCallback saveCallback;

	/**
	 * Counts rotate taps since the last reset. rotate takes it from 0 up to 5 and then wraps it to
	 * 1, and resetState puts it back to 0.
	 */
	private int rotateStep;

	Bitmap currentBitmap;

	ImageView headerIcon;

	ImageProcessMode editMode;

	/**
	 * Number of "too small to crop" toasts shown. startCrop stops showing them once this reaches
	 * 4, and resetState or showEnhanced set it to 0.
	 */
	private int imageCropCount;

	/**
	 * Blocks a second brightening until the original is shown again. showEnhanced clears it and
	 * resetState sets it.
	 */
	private boolean canEnhance = true;

	private Handler handler;

	private TextView submitButton;

	/**
	 * The image as loaded. Nothing here draws into it, so showOriginal can always return to it.
	 */
	private Bitmap originalBitmap;

	private View bottomBar;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		initViews(view);
	}

	public void setSaveCallback(StringResultCallback listener) {
		saveCallback = listener;
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_do_homework_image_process, null);
		return view;
	}

	protected void setSubmitText(String text) {
		if (submitButton != null) {
			submitButton.setText(text);
		}
	}

	@Override
	public void onDestroyImpl() {
		super.onDestroyImpl();

		if (originalBitmap != null && !originalBitmap.isRecycled()) {
			originalBitmap = null;
		}

		if (currentBitmap != null && !currentBitmap.isRecycled()) {
			currentBitmap = null;
		}
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.photo_edit_back:
			// While cropping, back leaves the crop without applying it instead of closing the
			// page.
			if (editMode == ImageProcessMode.CROP) {
				finishCrop(false);
			} else {
				finish();
			}
			break;

		case R.id.photo_edit_submit:
			confirmEdit();
			break;

		case R.id.bottom_menu_original_layout:
			showOriginal();
			break;

		case R.id.bottom_menu_enhance_layout:
			if (canEnhance) {
				applyEnhance();
			}
			break;

		case R.id.bottom_menu_crop_layout:
			startCrop();
			break;

		case R.id.bottom_menu_rotate_layout:
			rotate();
			break;
		}

	}

	private void confirmEdit() {
		// While cropping, submit applies the crop region. In every other mode it saves
		// currentBitmap and closes the page.
		switch (editMode) {
		case CROP:
			finishCrop(true);
			break;
		default:
			saveImage();
			break;
		}
	}

	/**
	 * The storage toast stops the save. Any exception skips finish(), so the page stays
	 * open.
	 */
	private void saveImage() {
		try {
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
				Toast.makeText(getActivity(), "SD卡不存在,不能保存该图片", Toast.LENGTH_SHORT).show();
				return;
			}
			if (saveCallback != null && currentBitmap != null && !currentBitmap.isRecycled()) {
				String imagePath = StorageUtils.getImagesDir().getAbsolutePath() + StorageUtils.FILE_SEPARATOR +
						System.currentTimeMillis() + "_cache";
				BitmapScaler.saveBitmap(currentBitmap, imagePath, 100, false);
				saveCallback.onResult("file://" + imagePath);
			}
			// Reached even when no callback is set or the bitmap is missing or recycled, so the
			// page then closes without writing a file.
			finish();
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getActivity(), "保存图片失败,请重试", Toast.LENGTH_SHORT).show();
		}
	}

	private void showOriginal() {
		// resetState points currentBitmap back at originalBitmap, which drops any crop and
		// brightening before the preview shows the original.
		resetState();
		imageView.setImageBitmap(originalBitmap);

		imageView.setVisibility(View.VISIBLE);
		invalidateCropView();
		cropView.setVisibility(View.GONE);
		setToolItemActive(enhanceIcon, R.drawable.btn_popup_enhance, enhanceLabel, false);
		setToolItemStyle(originalIcon, R.drawable.btn_popup_original_enable, originalLabel, true);
	}

	private void invalidateCropView() {
		cropView.invalidate();
	}

	private void rotate() {
		if (currentBitmap == null) {
			Toast.makeText(getActivity(), "图片不存在,请重新获取", Toast.LENGTH_SHORT).show();
			return;
		}
		// rotateStep runs 1, 2, 3, 4, 5 and then returns to 1.
		if (rotateStep <= 4) {
			rotateStep++;
		} else {
			rotateStep = 1;
		}
		Animation animation = AnimationUtils.loadAnimation(getActivity(), R.anim.rotate_360_degree);
		animation.setInterpolator(new LinearInterpolator());
		imageView.startAnimation(animation);
		// The rotate step is posted 300 ms later, after the spin animation has started on the
		// preview.
		handler.postDelayed(new ImageRotateRunnable(this), 300);
	}

	/**
	 * True only when both sides fit within two thirds of the space. Example: a screen width of
	 * 1080 and a container height of 1500 give limits of 720 and 1000. A 700x900 bitmap is then
	 * too small, but a 700x1200 one is not. Before layout the container height is 0, so the height
	 * test passes only for a height of 0.
	 */
	private boolean isImageTooSmall() {
		return currentBitmap.getWidth() <= UIUtils.getScreenWidth(getActivity()) * 2 / 3 &&
				currentBitmap.getHeight() <= (container.getHeight() * 2 / 3);
	}

	private void resetState() {
		rotateStep = 0;
		imageCropCount = 0;
		canEnhance = true;
		editMode = ImageProcessMode.ORIGNAL;
		currentBitmap = originalBitmap;
		// Greys the enhance item. showOriginal then sets its icon and label colour again through
		// setToolItemActive.
		enhanceLabel.setTextColor(Color.parseColor("#8f9199"));
		enhanceIcon.setImageResource(R.drawable.btn_popup_enhance_disable);
	}

	private void showLoadError() {
		Toast.makeText(getActivity(), "获取图片失败,请重试", Toast.LENGTH_SHORT).show();
		// Closes the page, so initViews binds no views or listeners after a load failure.
		finish();
	}

	private void initViews(View view) {
		Bundle bundle = getArguments();
		int index = bundle.getInt("index", -1);
		int size = bundle.getInt("size", 1);
		String imagePath = bundle.getString("path");
		this.imagePath = imagePath;
		// 检查imagePath是否有效
		if (TextUtils.isEmpty(imagePath)) {
			showLoadError();
		} else {
			try {
				// A Throwable here, such as an OutOfMemoryError, is caught and leaves
				// originalBitmap null, which then takes the error path below.
				originalBitmap = ImageLoader.getInstance().loadImageSync(imagePath);
			} catch (Throwable throwable) {
				throwable.printStackTrace();
			}
			if (originalBitmap == null) {
				showLoadError();
			} else {
				// Created on the thread running initViews, so every delayed runnable posted later
				// runs on that thread.
				handler = new Handler();
				currentBitmap = originalBitmap;
				imageView = (ImageView) view.findViewById(R.id.photo_edit_preview);

				container = (FrameLayout) view.findViewById(R.id.photo_edit_container);

				imageView.setImageBitmap(originalBitmap);
				cropView = (CropImageView) view.findViewById(R.id.photo_edit_image);

				bottomBar = view.findViewById(R.id.photo_edit_bottom_layout);
				view.findViewById(R.id.photo_edit_back).setOnClickListener(this);

				TextView headerTitle = (TextView) view.findViewById(R.id.photo_edit_title);
				headerTitle.setText("图片编辑");

				submitButton = (TextView) view.findViewById(R.id.photo_edit_submit);
				submitButton.setOnClickListener(this);
				// The page starts in ORIGNAL mode, with the original tool highlighted and the
				// submit text set.
				editMode = ImageProcessMode.ORIGNAL;
				setSubmitText("提交");

				headerIcon = (ImageView) view.findViewById(R.id.photo_edit_index);
				originalIcon = (ImageView) view.findViewById(R.id.bottom_menu_original_icon);
				originalLabel = (TextView) view.findViewById(R.id.bottom_menu_original_text);
				view.findViewById(R.id.bottom_menu_original_layout).setOnClickListener(this);
				enhanceIcon = (ImageView) view.findViewById(R.id.bottom_menu_enhance_icon);
				enhanceLabel = (TextView) view.findViewById(R.id.bottom_menu_enhance_text);
				view.findViewById(R.id.bottom_menu_enhance_layout).setOnClickListener(this);

				view.findViewById(R.id.bottom_menu_crop_layout).setOnClickListener(this);
				view.findViewById(R.id.bottom_menu_rotate_layout).setOnClickListener(this);
				setToolItemStyle(originalIcon, R.drawable.btn_popup_original_enable, originalLabel, true);
			}
		}
	}

	private String imagePath;

	private void applyEnhance() {
		// Brightens whatever currentBitmap holds, so a cropped image stays cropped. showEnhanced
		// clears canEnhance, so the result is not brightened twice.
		editMode = ImageProcessMode.ENHANCE;
		showEnhanced();
		currentBitmap = brighten(currentBitmap);
		imageView.setImageBitmap(currentBitmap);
	}

	private void showEnhanced() {
		imageCropCount = 0;
		canEnhance = false;
		invalidateCropView();
		cropView.setVisibility(View.GONE);
		imageView.setVisibility(View.VISIBLE);
		setToolItemActive(enhanceIcon, R.drawable.btn_popup_enhance_enable, enhanceLabel, true);
		setToolItemStyle(originalIcon, R.drawable.btn_popup_original, originalLabel, false);
	}

	/**
	 * Draws the bitmap into a new ARGB_8888 bitmap through a colour matrix. The matrix multiplies
	 * red, green and blue by 1.7322835 and keeps alpha, and each channel result is clamped to 255.
	 * Example: a channel of 100 becomes about 173, and one of 200 becomes 255. The input bitmap is
	 * left unchanged.
	 */
	private Bitmap brighten(Bitmap bitmap) {

		Bitmap outputBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(),
				Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(outputBitmap);
		Paint paint = new Paint();
		paint.setAntiAlias(true);
		float brightness = 1.7322835f;
		ColorMatrix brightnessMatrix = new ColorMatrix();
		ColorMatrix colorMatrix = new ColorMatrix();
		brightnessMatrix.reset();
		brightnessMatrix.setScale(brightness, brightness, brightness, 1);
		colorMatrix.reset();
		colorMatrix.postConcat(brightnessMatrix);
		paint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
		canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
		return outputBitmap;
	}

	/**
	 * Starts the slide-in animation and applies the visibility at once. A null view is ignored.
	 */
	private void animateVisibilityIn(Context context, View view, int visibility) {
		if (view != null) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_in_from_bottom);
			view.startAnimation(animation);
			view.setVisibility(visibility);
		}
	}

	private void animateVisibilityOut(Context context, View view, int visibility) {
		if (view != null) {
			Animation animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_bottom);
			view.startAnimation(animation);
			view.setVisibility(visibility);
		}
	}

	/**
	 * Both branches set the icon from resId. The active flag only picks white or light translucent
	 * white for the label.
	 */
	private void setToolItemStyle(ImageView icon, int resId, TextView label, boolean active) {
		if (active) {
			label.setTextColor(getResources().getColor(R.color.white));
			icon.setImageResource(resId);
		} else {
			label.setTextColor(getResources().getColor(R.color.light_transparent_white));
			icon.setImageResource(resId);
		}
	}

	private void setToolItemActive(ImageView icon, int resId, TextView label, boolean active) {
		if (active) {
			label.setTextColor(getResources().getColor(R.color.white));
			icon.setImageResource(resId);
		} else {
			label.setTextColor(getResources().getColor(R.color.light_transparent_white));
			icon.setImageResource(resId);
		}
	}

	/**
	 * With applyCrop true, currentBitmap becomes the crop region. With false, it keeps the bitmap
	 * from before cropping. ImageOriginalModeRunnable is posted 300 ms after the bottom bar
	 * animation starts.
	 */
	private void finishCrop(boolean applyCrop) {
		if (applyCrop) {
			currentBitmap = cropView.getCroppedBitmap();
		}
		animateVisibilityOut(getActivity(), bottomBar, 0);
		handler.postDelayed(new ImageOriginalModeRunnable(this), 300);
	}

	private void startCrop() {
		// A too-small image only shows a toast, at most four times until the count is reset, and
		// never enters crop mode.
		if (isImageTooSmall()) {
			if (imageCropCount <= 3) {
				imageCropCount++;
				Toast.makeText(getActivity(), "作业图片太小,不能裁剪", Toast.LENGTH_SHORT).show();
			}
		} else {
			// The crop view gets the current working bitmap, so a brightened or already cropped
			// image is cropped as shown.
			cropView.setBitmap(currentBitmap);
			cropView.setVisibility(View.VISIBLE);
			imageView.setVisibility(View.GONE);
			animateVisibilityIn(getActivity(), bottomBar, View.GONE);
			handler.postDelayed(new ImageCropModeRunnable(this), 300);
		}
	}
}
