/*
 * Shows one image in a crop view with cancel and confirm buttons. onCreateViewImpl inflates the
 * layout, onViewCreatedImpl binds the views and gives both buttons one shared click listener, and
 * onActivityCreatedImpl reads the image path from the arguments. When a path is present, cropImage
 * asks Universal Image Loader to load it at screen size and passes ClipImageLoadListener and
 * ClipProgressListener, both built with this fragment. A caller sets an OnImageBytesListener
 * through setCallback before showing the fragment, as PhotoPickFragment does after a camera shot.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.edmodo.cropper.CropImageView;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageSize;

/**
 * 显示一张图片，可拉动边框裁剪
 */
public class PhotoPickClipFragment extends BaseUIFragment {
	
	ImageView imageView;
	CropImageView cropView;
	LinearLayout buttonLayout;
	private TextView leftButton;
	private TextView rightButton;

	/**
	 * Stays null unless the caller uses setCallback.
	 */
	OnImageBytesListener callback;
	
	private String imagePath;
	
	/**
	 * One listener instance serves both the cancel and the confirm button.
	 */
	private View.OnClickListener buttonClickListener = new ClipFragmentClickListener(this);

	private void cropImage() {
		// Stops loading once the fragment is detached, because getResources is not available then.
		if (!isAdded()) {
			return;
		}
		// The target size is the screen in pixels, for example 1080 by 1920, so the image is
		// loaded at a size suited to the display and not at full camera resolution.
		int screenWidth = getResources().getDisplayMetrics().widthPixels;
		int screenHeight = getResources().getDisplayMetrics().heightPixels;
		//根据屏幕大小获取最佳图片大小进行剪切
		ImageSize cameraSize = new ImageSize(screenWidth, screenHeight);
		ImageLoader.getInstance().loadImage(imagePath, cameraSize, ImageUtils2.defaultImageOptions,
				new ClipImageLoadListener(this),
				new ClipProgressListener(this));
	}

	@Override
	public void onCreateImpl(Bundle args) {
		super.onCreateImpl(args);
		setSlideable(true);
	}

	@Override
	public void onViewCreatedImpl(View contentView, Bundle bundle) {
		super.onViewCreatedImpl(contentView, bundle);
		
		cropView = (CropImageView) contentView.findViewById(R.id.crop_image);
		cropView.setDrawingCacheEnabled(true);
		
		imageView = (ImageView) contentView.findViewById(R.id.clip_image);
		buttonLayout = (LinearLayout) contentView.findViewById(R.id.clip_button_layout);
		
		leftButton = (TextView) contentView.findViewById(R.id.clip_cancel);
		rightButton = (TextView) contentView.findViewById(R.id.clip_confirm);

		leftButton.setOnClickListener(buttonClickListener);
		rightButton.setOnClickListener(buttonClickListener);
	}
	
	public void setCallback(OnImageBytesListener callback){
		this.callback = callback;
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		return View.inflate(getActivity(), R.layout.fragment_photo_pick_clip, null);
	}
	
	@Override
	public void onActivityCreatedImpl(Bundle args) {
		super.onActivityCreatedImpl(args);
		// The key matches the one PhotoPickFragment puts in its bundle; if the key is missing,
		// nothing is loaded and the crop view stays empty.
		imagePath = getArguments().getString("BUNDLE_KEY_IMAGE_URI");
		if (imagePath != null) {
			cropImage();
		}
	}
}
