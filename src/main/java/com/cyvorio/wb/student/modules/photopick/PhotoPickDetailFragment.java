/*
 * Pages through photos one at a time and edits the shared pick list. onCreateImpl reads the
 * arguments and fills photoPaths, either from ALL_DATA or from a MediaStore query.
 * onViewCreatedImpl wires the pager, check box and done button to helper listeners, which call
 * back into isPicked, the add and remove methods, and onPagerPageChanged. Each change to
 * pickedPhotos is reported through refreshListener. A pick is matched by converting the path with
 * PhotoSource.toFileUri.
 */
package com.cyvorio.wb.student.modules.photopick;

import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;

import java.util.ArrayList;

/**
 * 大图浏览选择：一页一张图片，勾选框选中/取消当前图片，右上角完成
 *
 * The photos paged through are ALL_DATA when given, otherwise the images of FOLDER_NAME (every
 * image when it is empty), newest first, starting at PHOTO_BEGIN. PICK_DATA is the picker's own
 * pick list and is changed in place; EXTRA_MAX caps it.
 */
public class PhotoPickDetailFragment extends BaseUIFragment {

    /**
     * These package-private fields let the pager adapter and listeners created in
     * onViewCreatedImpl reach them.
     */
    ViewPager pager;
    DetailPagerAdapter pagerAdapter;
    /**
     * Holds PhotoSource items. It is replaced by PICK_DATA when that is given, so the add and
     * remove methods change the caller's list in place.
     */
    ArrayList pickedPhotos = new ArrayList(); //已选中的图片
    int maxCount = 4; //最大选择个数
    OnPickConfirmListener confirmListener; //完成监听
    private OnDataChangedListener refreshListener; //选择变化监听
    private CheckBox checkBox;
    /**
     * The page at position i shows photoPaths.get(i). The list is filled before the view is built.
     */
    private ArrayList<String> photoPaths = new ArrayList<String>(); //浏览的图片
    private int beginIndex = 0;

    public void setRefreshCallback(OnDataChangedListener listener) {
        this.refreshListener = listener;
    }

    public void setConfirmCallback(OnPickConfirmListener listener) {
        this.confirmListener = listener;
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        Bundle args = getArguments();
        // Without arguments nothing is loaded. getPhotoCount is then 0, and the picks stay in the
        // fragment's own empty list.
        if (args == null) {
            return;
        }
        maxCount = args.getInt("EXTRA_MAX", 4);
        beginIndex = args.getInt("PHOTO_BEGIN", 0);
        if (args.getSerializable("PICK_DATA") != null) {
            pickedPhotos = (ArrayList) args.getSerializable("PICK_DATA");
        }
        ArrayList allPhotos = (ArrayList) args.getSerializable("ALL_DATA");
        if (allPhotos != null) {
            // A copy, so a photo unpicked here keeps its page.
            for (Object photo : allPhotos) {
                photoPaths.add(((PhotoSource) photo).path);
            }
        } else {
            // A null or empty FOLDER_NAME loads every image.
            loadFolderPhotos(args.getString("FOLDER_NAME"));
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        return View.inflate(getActivity(), R.layout.fragment_photo_pick_detail, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
        super.onViewCreatedImpl(view, savedInstanceState);
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget()
                .setRightTextAction("完成", new DetailConfirmClickListener(this));
        checkBox = (CheckBox) view.findViewById(R.id.photo_detail_check);
        checkBox.setOnClickListener(new DetailCheckClickListener(this));
        pager = (ViewPager) view.findViewById(R.id.photo_detail_pager);
        pagerAdapter = new DetailPagerAdapter(this, getChildFragmentManager());
        pager.setAdapter(pagerAdapter);
        pager.addOnPageChangeListener(new DetailPageChangeListener(this));
        // A PHOTO_BEGIN out of range falls back to the first page, for example 7 with 5 photos, or
        // -1. The false argument jumps there without animating.
        int current = beginIndex >= 0 && beginIndex < getPhotoCount() ? beginIndex : 0;
        pager.setCurrentItem(current, false);
        // Called directly because the pager reports no change for a page it already shows, such as
        // page 0. Without this call the title and check box would stay unset.
        onPagerPageChanged(current);
        updatePreviewText();
    }

    /**
     * The images of one bucket, or every image for an empty name, in the grid's order.
     */
    private void loadFolderPhotos(String folderName) {
        String selection = null;
        String[] selectionArgs = null;
        if (!TextUtils.isEmpty(folderName)) {
            // The folder name is bound through "=?" and selectionArgs, so a name containing quotes
            // needs no escaping.
            selection = MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME + "=?";
            selectionArgs = new String[] {folderName};
        }
        Cursor cursor = getActivity().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[] {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA}, selection,
                selectionArgs, MediaStore.Images.Media.DATE_ADDED + " DESC");
        // ContentResolver.query may return null, for example without storage access. The pager
        // then stays empty.
        if (cursor == null) {
            return;
        }
        while (cursor.moveToNext()) {
            // Column 1 is DATA, the file path. It is stored as a file URI so it matches the form
            // PhotoSource paths take.
            photoPaths.add(PhotoSource.toFileUri(cursor.getString(1)));
        }
        cursor.close();
    }

    public int getPhotoCount() {
        return photoPaths.size();
    }

    public String getPhotoPathAt(int position) {
        // An out-of-range position gives an empty string instead of throwing.
        if (position < 0 || position >= photoPaths.size()) {
            return "";
        }
        return photoPaths.get(position);
    }

    boolean isPicked(String path) {
        for (Object photo : pickedPhotos) {
            // Compares each stored PhotoSource path with the argument converted by toFileUri,
            // scanning the picks one by one.
            if (((PhotoSource) photo).path.equals(PhotoSource.toFileUri(path))) {
                return true;
            }
        }
        return false;
    }

    void addPickedPhtoPath(String path) {
        // A photo already picked is not added twice, but listeners are still told of the change.
        if (!isPicked(path)) {
            pickedPhotos.add(new PhotoSource(path));
        }
        notifyPicksChanged();
    }

    void removePickedPath(String path) {
        String uri = PhotoSource.toFileUri(path);
        // Removes only the first matching entry. The break ends the loop before the removal shifts
        // the later indexes.
        for (int i = 0; i < pickedPhotos.size(); i++) {
            if (((PhotoSource) pickedPhotos.get(i)).path.equals(uri)) {
                pickedPhotos.remove(i);
                break;
            }
        }
        notifyPicksChanged();
    }

    private void notifyPicksChanged() {
        if (refreshListener != null) {
            refreshListener.onDataChanged();
        }
    }

    /**
     * The title's done button shows how many are picked of the maximum, e.g. 完成(2/4).
     */
    void updatePreviewText() {
        ((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget()
                .setRightText(String.format("完成(%d/%d)", pickedPhotos.size(), maxCount));
    }

    /**
     * The title shows the page number, and the check box whether that photo is picked.
     */
    void onPagerPageChanged(int index) {
        // The page number is 1-based: index 2 of 5 photos shows "3/5".
        getTitleBar().setTitle((index + 1) + "/" + getPhotoCount());
        checkBox.setChecked(isPicked(getPhotoPathAt(index)));
    }
}
