package com.cyvorio.wb.student.modules.dowork.imagepicker;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.solsabex.framework.utils.ToastUtils;
import com.cyvorio.wb.student.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks up to MAX_COUNT images of the device: a grid of all images (ImagesLoader) with a check on
 * each, a pager to view them (all images from a grid tap, the chosen ones from the preview
 * button), and a done button that hands the chosen file paths to the OnImageListChangeListener.
 */
public class MultiImagesPickerFragment extends BaseUIFragment
        implements ImageClickListener, LoaderManager.LoaderCallbacks {
    private static final int MAX_COUNT = 4;

    OnImageListChangeListener listener = null;
    /**
     * Paths of the chosen images, in the order they were chosen.
     */
    List selectedImages = new ArrayList();
    int selectedCount = 0;
    private ArrayList images = null;
    private ImageGridFragment gridFragment = null;
    private DisplayImageOptions displayOptions = null;
    private TextView countView;
    private TextView doneView;

    public void setOnImageListChangeListener(OnImageListChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onCreateImpl(Bundle bundle) {
        super.onCreateImpl(bundle);
        // Sets up the image loader that the grid and the pager display through.
        com.cyvorio.wb.student.base.util.ImageLoader.getInstance();
        displayOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.default_boys_loading)
                .showImageOnFail(R.drawable.default_boys_loading)
                .cacheInMemory(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    @Override
    public View onCreateViewImpl(Bundle bundle) {
        return View.inflate(getActivity(), R.layout.layout_multi_images_picker, null);
    }

    @Override
    public void onViewCreatedImpl(View view, Bundle bundle) {
        super.onViewCreatedImpl(view, bundle);
        getTitleBar().setTitle(getString(R.string.multi_images_picker_please_choose_pic));
        countView = (TextView) view.findViewById(R.id.multi_images_picker_count);
        TextView previewView = (TextView) view.findViewById(R.id.multi_images_picker_preview);
        doneView = (TextView) view.findViewById(R.id.multi_images_picker_done);
        previewView.setOnClickListener(new ClearSelectionClickListener(this));
        doneView.setOnClickListener(new ConfirmClickListener(this));
        refreshState();
        gridFragment = new ImageGridFragment();
        gridFragment.setDisplayOptions(displayOptions);
        gridFragment.setItemClickListener(this);
        getChildFragmentManager().beginTransaction().replace(R.id.multi_images_picker_grid, gridFragment).commit();
        getLoaderManager().initLoader(0, null, this);
    }

    /**
     * Shows how many images are chosen; the done button looks active only when there is one.
     */
    void refreshState() {
        selectedCount = selectedImages.size();
        if (selectedCount > 0) {
            countView.setText(getString(R.string.multi_images_picker_has_chose) + " " + selectedCount + "/"
                    + MAX_COUNT + " " + getString(R.string.multi_images_picker_picture_unit));
            doneView.setBackgroundResource(R.drawable.multi_images_picker_done_active);
        } else {
            countView.setText(R.string.multi_images_picker_please_choose_pic);
            doneView.setBackgroundResource(R.drawable.multi_images_picker_done_normal);
        }
    }

    /**
     * Opens the pager at position: over all images when all is true, otherwise over the chosen
     * ones only (deselecting there takes an image out of the pager).
     */
    void showImagePager(boolean all, int position) {
        ArrayList pagerImages = new ArrayList();
        for (Object image : images) {
            if (all || ((ImageBean) image).isSelected()) {
                pagerImages.add(image);
            }
        }
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("datas", pagerImages);
        bundle.putBoolean("all", all);
        bundle.putInt("position", position);
        ImagePagerFragment pagerFragment = newFragment(getActivity(), ImagePagerFragment.class, bundle);
        pagerFragment.setDisplayOptions(displayOptions);
        pagerFragment.setSelectListener(this);
        showFragment(pagerFragment);
    }

    @Override
    public void onImageClick(int position) {
        showImagePager(true, position);
    }

    @Override
    public boolean selectImage(ImageBean image) {
        if (selectedImages.size() >= MAX_COUNT) {
            ToastUtils.showToast(getActivity(), getString(R.string.multi_images_picker_arrive_limit_count, MAX_COUNT));
            return false;
        }
        image.setSelected(true);
        selectedImages.add(image.getPath());
        refreshState();
        return true;
    }

    @Override
    public boolean deselectImage(ImageBean image) {
        image.setSelected(false);
        selectedImages.remove(image.getPath());
        refreshState();
        return true;
    }

    @Override
    public Loader onCreateLoader(int id, Bundle args) {
        return new ImagesLoader(getActivity());
    }

    @Override
    public void onLoadFinished(Loader loader, Object data) {
        // On a restart the loader hands back the list the grid already shows.
        if (data == images) {
            return;
        }
        images = (ArrayList) data;
        // A new load brings new beans: the chosen paths keep their checks.
        for (Object image : images) {
            ((ImageBean) image).setSelected(selectedImages.contains(((ImageBean) image).getPath()));
        }
        gridFragment.setImages(images);
    }

    @Override
    public void onLoaderReset(Loader loader) {
        // The loader clears its list on reset, so the grid lets go of it.
        images = null;
        gridFragment.setImages(null);
    }
}
