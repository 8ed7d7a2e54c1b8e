/*
 * Lets the user pick photos from the device gallery, grouped by bucket folders, or take a new one
 * with the camera. loadFolders queries MediaStore once to build the folder list with counts and
 * thumbnails, headed by an all-photos entry, while a CursorLoader fills the grid for the folder
 * chosen by folderIndex. Check boxes in the grid add and remove PhotoSource entries in
 * pickedPhotos up to maxCount, and each change updates the preview label and the header action. A
 * camera result opens PhotoPickClipFragment for cropping in single mode, or hands the photo to
 * pickListener and closes the page in multi mode.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.common2.EventLogger;
import com.cyvorio.wb.student.modules.common2.PhotoFileHelper;
import com.cyvorio.wb.student.modules.photopick.adapter.AllPhotoAdapter;
import com.cyvorio.wb.student.modules.photopick.adapter.FolderAdapter;
import com.cyvorio.wb.student.modules.photopick.adapter.PhotoAdapter;
import com.cyvorio.wb.student.modules.photopick.model.PhotoFolder;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PhotoPickFragment extends BaseUIFragment 
	implements LoaderManager.LoaderCallbacks<Cursor> {

	/**
	 * Request code for the camera intent; onActivityResult handles only results with this code.
	 */
	private final int requestCode = 21;
	/**
	 * Name of the first folder entry, which holds all images; the header also shows it before any
	 * folder is chosen.
	 */
	private final String allPhotosName = "所有图片";

	private GridView photoGridView; //所有图片
	private ListView folderListView; //目录列表

	TextView folderNameView;
	View folderListPanel;
	PhotoAdapter photoAdapter;
	FolderAdapter folderAdapter;

	/**
	 * Zero selects the all-photos entry, which loadFolders puts first whenever the gallery has
	 * images; any other index makes onCreateLoader filter by bucket.
	 */
	int folderIndex = 0; //目录index
	PickResultListener pickListener; //返回监听
	private TextView previewButton; //右下角预览选中
	private Uri cameraUri; //拍照后的uri
	int maxCount = 4; //最大选择个数
	/**
	 * Holds PhotoSource items and is replaced by the EXTRA_PICKED argument when one is given.
	 */
	ArrayList pickedPhotos = new ArrayList(); //已选中的图片
	boolean singleMode = false; //单选
	boolean previewing = false;
	boolean hasLoaded = false; //已交出选择结果

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		setAnimationType(0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back closes an open folder panel and consumes the key; otherwise the base class handles
		// it.
		if(keyCode == KeyEvent.KEYCODE_BACK
				&& folderListPanel.getVisibility()==View.VISIBLE) {
			hideFolderList(); //如果展开目录，点返回则收起目录
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public View onCreateViewImpl(Bundle bundle) {
		//接收参数
		Bundle args = getArguments();
		// Without arguments the page allows four picks in multi-select mode.
		maxCount = args.getInt("EXTRA_MAX", 4);
		singleMode = args.getBoolean("EXTRA_MODE_SINGLE");
		Serializable extra = args.getSerializable("EXTRA_PICKED");
		if(extra!=null) {
			pickedPhotos = (ArrayList) extra;
		}

		getTitleBar().setTitle("图片");
		if(!singleMode) { //多选有右上角完成按钮
			((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget()
					.setRightTextAction("完成", new PickSubmitClickListener(this));
		}

		View view = View.inflate(getActivity(), R.layout.fragment_photo_pick, null);

		//所有图片
		photoGridView = (GridView) view.findViewById(R.id.photopick_grid);
		//目录listview
		folderListView = (ListView) view.findViewById(R.id.photo_folder_list);

		//覆盖物，点击收起
		folderListPanel = view.findViewById(R.id.photo_folder_panel);
		// The overlay and the folder-name header share one toggle listener, so tapping either one
		// opens or closes the folder list.
		folderListPanel.setOnClickListener(panelClickListener);

		//顶上目录名字按钮
		folderNameView = (TextView) view.findViewById(R.id.photo_folder_name);
		folderNameView.setText(allPhotosName);
		view.findViewById(R.id.photo_folder_container).setOnClickListener(panelClickListener);


		previewButton = (TextView) view.findViewById(R.id.photopick_preview);
		if(singleMode) { //单选没有右下角预览
			previewButton.setVisibility(View.GONE);
		} else {
			previewButton.setVisibility(View.VISIBLE);
			previewButton.setOnClickListener(new PickDoneClickListener(this));
		}

		return view;
	}

	@Override
	public void onActivityCreatedImpl(Bundle savedInstanceState) {
		super.onActivityCreatedImpl(savedInstanceState);
		((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(false);
		((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setBackListener(new ToggleBackListener(this));
		loadFolders(); //加载目录
		initPhotoLoader(); //加载所有照片
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// cameraUri is empty if the fragment was recreated while the camera ran, so it is restored
		// from the argument that openCamera stored.
		if (requestCode == this.requestCode && resultCode == Activity.RESULT_OK) {
			if (cameraUri == null) {
				cameraUri = getArguments().getParcelable("EXTRA_CAMERA_URI");
			}

			if(singleMode) {
				PhotoPickClipFragment fragment = (PhotoPickClipFragment) newFragment(getActivity(),
						PhotoPickClipFragment.class, null);
				fragment.setCallback(new FragmentSaveCallback(this));
				Bundle bundle = new Bundle();
				// The clip fragment gets a file URI string built from the photo's path, under the
				// key it reads in onActivityCreatedImpl.
				bundle.putString("BUNDLE_KEY_IMAGE_URI", PhotoSource.toFileUri(cameraUri.getPath()));
				fragment.setArguments(bundle);
				showFragment(fragment); //弹出截图框
			} else { //多选不用裁剪
				// Multi mode returns the uncropped photo as a URI string.
				PhotoSource photo = new PhotoSource(cameraUri.toString());
				if (pickListener != null) { //多选直接返回图片
					pickListener.onPhotoPicked(photo);
				}
				finish(); //多选关闭这个页面
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * Called on each loader result; it builds a new adapter around the new cursor each time
	 * instead of swapping cursors, using AllPhotoAdapter only for the all-photos entry.
	 */
	public void setPhotoAdapter(Loader<Cursor> loader, Cursor cursor) {
		//所有照片特殊处理
		if (isAllPhotosFolder()) {
			photoAdapter = new AllPhotoAdapter(this.getActivity(), cursor, false, this.singleMode, this);
		} else {
			photoAdapter = new PhotoAdapter(this.getActivity(), cursor, false, this.singleMode, this);
		}
		photoGridView.setAdapter(photoAdapter);
		photoGridView.setOnItemClickListener(photoClickListener);
	}

	public void setPickListener(PickResultListener l) {
		this.pickListener = l;
	}

	/****************************************** 目录相关 ************************************/
	//覆盖物，点击收起
	private View.OnClickListener panelClickListener = new ToggleOverlayClickListener(this); //覆盖物点击后收起

	//点击展开/收起目录
	static class ToggleOverlayClickListener implements View.OnClickListener {
		final PhotoPickFragment fragment;
		ToggleOverlayClickListener(final PhotoPickFragment fragment) {
			this.fragment=fragment;
		}
		@Override
		public void onClick(View view) {
			// The panel's visibility decides the direction, so one listener both opens and closes
			// the list.
			if (fragment.folderListPanel.getVisibility() == View.VISIBLE) { //收起
				fragment.hideFolderList();
			} else { //展开
				fragment.showFolderList();
			}
		}
	};

	//目录点击
	private AdapterView.OnItemClickListener folderClickListener = new FolderItemClickListener(this);

	/**
	 * This method leaves visibility as it is and only attaches OverlayAnimationListener to the
	 * panel's out animation, while showFolderList sets the panel visible itself.
	 */
	final void hideFolderList() {
		Animation listAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.photo_folder_out);
		Animation panelAnimation = AnimationUtils
				.loadAnimation(getActivity(), R.anim.photo_folder_panel_out);
		panelAnimation.setAnimationListener(new OverlayAnimationListener(this));

		folderListView.startAnimation(listAnimation);
		folderListPanel.startAnimation(panelAnimation);
	}

	final void showFolderList() {
		Animation listAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.photo_folder_in);
		Animation panelAnimation = AnimationUtils.loadAnimation(getActivity(),
				R.anim.photo_folder_panel_in);
		folderListView.startAnimation(listAnimation);
		folderListPanel.startAnimation(panelAnimation);
		// Visibility is set after the animations start, so the panel is shown while its in
		// animation runs.
		folderListPanel.setVisibility(View.VISIBLE);
	}

	/****************************************照片相关 *****************************************/

	ArrayList<PhotoSource> getPickedPhotos() {
		return pickedPhotos;
	}

	/**
	 * A duplicate path is not added again, but the header action is enabled in either case.
	 */
	private void addPickedPath(String path) {
		if (!isPicked(path)) {
			pickedPhotos.add(new PhotoSource(path));
		}
		((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(true);
	}

	/**
	 * Removes only the first match, which is enough because addPickedPath keeps paths unique.
	 */
	private void removePickedPath(String path) {
		for (int i = 0; i < pickedPhotos.size(); i++) {
			PhotoSource photoSource = (PhotoSource) pickedPhotos.get(i);
			if (photoSource.path.equals(path)) {
				pickedPhotos.remove(i);
				break;
			}
		}
	}

	//显示照片
	private GridView.OnItemClickListener photoClickListener= new GridItemClickListener(this);


	public boolean isPicked(String path) {
		for (PhotoSource photoSource : getPickedPhotos()) {
			if (photoSource.path.equals(path)) {
				return true;
			}
		}
		return false;
	}

	//照片点击
	public void onPhotoChecked(View view) {
		// The check box's tag holds the PickItemHolder of its grid cell, which gives the path and
		// the overlay view to toggle.
		PickItemHolder holder = (PickItemHolder) view.getTag();
		if (((CheckBox) view).isChecked()) {
			// At the limit the box is unchecked again and a toast is shown; for example, with
			// maxCount 4 a fifth check is undone.
			if (getPickedPhotos().size() >= maxCount) {
				((CheckBox) view).setChecked(false);
				String des = String.format("最多只能选择%d张", maxCount);
				Toast.makeText(getActivity(), des, Toast.LENGTH_LONG).show();
				return;
			}
			addPickedPath(holder.path);
			holder.itemView.setVisibility(View.VISIBLE);
		} else {
			removePickedPath(holder.path);
			holder.itemView.setVisibility(View.INVISIBLE);
		}
		((BaseAdapter)folderListView.getAdapter()).notifyDataSetChanged();
		updatePreviewText();
		refreshTitleMoreState();
	}

	/**
	 * Title more button is enabled only when there are picked photos.
	 */
	final void refreshTitleMoreState() {
		// Header action is turned off when nothing is picked and on otherwise.
		int c = getPickedPhotos().size();
		if(c == 0) {
			((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(false);
		} else {
			((BlockadePageHelper)getUIFragmentHelper()).getHeaderWidget().setTitleMoreEnable(true);
		}
	}

	final void updatePreviewText() {
		// Shows the picked count over the limit; for example, two picks with a limit of four give
		// 预览(2/4).
		previewButton.setText(String.format("预览(%d/%d)", getPickedPhotos().size(), maxCount));
	}

	/**
	 * Builds the folder list from one pass over the gallery, newest images first.
	 */
	private void loadFolders() {
		String[] projection = {
				MediaStore.Images.ImageColumns._ID,
				MediaStore.Images.Media.DATA,
				MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
		};
		Map<String, Integer> folderCounts = new LinkedHashMap<String, Integer>();
		Map<String, PhotoSource> folderImages = new LinkedHashMap<String, PhotoSource>();
		Cursor cursor = getActivity().getContentResolver().query(
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
				"", null, MediaStore.Images.Media.DATE_ADDED + " DESC");
		// A null cursor means the gallery can't be queried, so a toast is shown and the folder
		// list gets no adapter.
		if(cursor==null) {
			ToastUtils.showToast(getActivity(), "相册不可用");
			return;
		}
		// For example, rows newest-first A/x, B/y, A/z produce all-photos (x, 3), A (x, 2) and B
		// (y, 1).
		while (cursor.moveToNext()) {
			String bucketName = cursor.getString(2);
			// The first row seen for a bucket is its newest image, so it becomes the folder
			// thumbnail and later rows only raise the count; LinkedHashMap keeps buckets in the
			// order their newest images appear.
			if (!folderCounts.containsKey(bucketName)) {
				folderCounts.put(bucketName, 1);
				folderImages.put(bucketName, new PhotoSource(cursor.getString(1)));
			} else {
				Integer count = folderCounts.get(bucketName);
				folderCounts.put(bucketName, count + 1);
			}
		}
		ArrayList<PhotoFolder> folders = new ArrayList<PhotoFolder>();
		// The all-photos entry uses the newest image overall and the total row count; an empty
		// gallery adds no entries at all.
		if (cursor.moveToFirst()) {
			PhotoSource thumb = new PhotoSource(cursor.getString(1));
			int allCount = cursor.getCount();
			folders.add(new PhotoFolder(allPhotosName, thumb, allCount));
		}
		for (String folderName : folderCounts.keySet()) {
			PhotoSource path = folderImages.get(folderName);
			Integer count = folderCounts.get(folderName);
			PhotoFolder folder = new PhotoFolder(folderName, path, count);
			folders.add(folder);
		}
		cursor.close();
		folderAdapter = new FolderAdapter(folders);
		folderListView.setAdapter(folderAdapter);
		folderListView.setOnItemClickListener(folderClickListener);
	}

	/**
	 * The same three columns as in loadFolders, used by the grid's CursorLoader.
	 */
	private String[] projection = {
			MediaStore.Images.ImageColumns._ID,
			MediaStore.Images.Media.DATA,
			MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME
	};

	@Override
	public Loader<Cursor> onCreateLoader(int id, Bundle args) {

		//what selection action
		String what = "";
		String[] whatArgs = null;
		// Other folders are filtered by bucket display name, taken from the folder adapter's
		// selected name and not from folderIndex.
		if (!isAllPhotosFolder()) {
			what = String.format("%s=?", MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME);
			whatArgs = new String[] {
					String.valueOf(((FolderAdapter)folderListView.getAdapter()).getSelectedFolderName())
			};
		}
		return new CursorLoader(getActivity(),
				MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, what,
				whatArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
		setPhotoAdapter(loader, data);
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {
		// Drops the cursor from the grid adapter when the loader resets.
		photoAdapter.swapCursor(null);
	}

	/** True if current folder is All Photos.*/
	final boolean isAllPhotosFolder() {
		return folderIndex == 0;
	}

	private void initPhotoLoader() {
		// Loader id 0 is the only loader here; its cursor arrives in onLoadFinished.
		getLoaderManager().initLoader(0, null, PhotoPickFragment.this);
	}

	public void openCamera() {
		Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
		cameraUri = PhotoFileHelper.createPhotoUri();
		// If no photo URI can be created, the camera is not started and no event is logged.
		if(cameraUri!=null) {
			intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
			// return-data false asks the camera app to write to EXTRA_OUTPUT rather than return a
			// bitmap.
			intent.putExtra("return-data", false);
			// The URI is also stored in the arguments so onActivityResult can recover it if
			// cameraUri was lost.
			getArguments().putParcelable("EXTRA_CAMERA_URI", cameraUri);
			startActivityForResult(intent, this.requestCode);

			Map<String, String> map = new HashMap<String, String>();
			map.put("key_question_camera", "click");
			EventLogger.logEvent("b_do_homework", map);
		}
	}
}
