/*
 * Shows a list of local image paths, passed under "list", in a pager that starts at "index".
 * Replace, delete and process actions change imagePaths in place and set dataChanged. finish
 * reports the list to changeListener only when something changed. With showPreview set, the edit
 * toolbar is hidden.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.base.util.ImageLoader;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.IconTextItem;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * @描述: 手机中的图片浏览
 */
public class ImagePreviewEditFragment extends BaseUIFragment {
    /**
     * view pager
     */
    private ViewPager pager;
    /**
     * index view
     */
    TextView indexView;
    /**
     * page count
     */
    private TextView countView;
    /**
     * toolbar
     */
    private View toolbar;
    /**
     * headbar
     */
    private View headerBar;
    /**
     * image paths 图片的路径
     */
    ArrayList imagePaths = new ArrayList();
    /**
     * 对话框
     */
    Dialog dialog;
    /**
     * 判断是不是预览模式 默认是false
     */
    private boolean showPreview;
    /**
     * adapter
     */
    private ImagePreviewPagerAdapter adapter;
    /**
     * 有没有图片被改变了 默认是false
     */
    private boolean dataChanged = false;
    /**
     * 监听器
     */
    private ImageListCallback changeListener;

    /**
     * toolbar上的点击事件
     */
    private View.OnClickListener clickListener = new ToolbarClickListener(this);

    /**
     * 开启处理页
     */
    void openProcessPage() {
        Bundle args = new Bundle();
        // Passes the current page's path and position, together with the total count, to the
        // processing page.
        args.putString("path", (String) imagePaths.get(pager.getCurrentItem()));//图片路径
        args.putInt("index", pager.getCurrentItem());//当前的页数
        args.putInt("size", imagePaths.size());//页数的总数
        ImageProcessFragment processFragment = (ImageProcessFragment) Fragment.instantiate(getActivity(),
                ImageProcessFragment.class.getName(), args);
        processFragment.setSaveCallback(new ImagePreviewStringListener(this));
        showFragment(processFragment);
    }

    /**
     * 显示保存图片的对话框
     *
     * @param image 图片
     */
    void showSaveDialog(Bitmap image) {
        List list = new ArrayList();
        // Offers a single save item, and BitmapSaveItemListener receives the bitmap to save.
        list.add(new IconTextItem("保存到本地", ""));
        dialog = DialogHelper.createSimpleListDialog(getActivity(), null,
                list, new BitmapSaveItemListener(this, image));
        if (!dialog.isShowing())
            dialog.show();
    }

    /**
     * 显示删除的确认框
     */
    void showDeleteConfirm() {
        // A dialog still showing is dismissed before the confirm dialog replaces it.
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        dialog = DialogHelper.createMessageDialog(getActivity(), "提示", "确定", "取消",
                "确定要删除吗？", new ImagePreviewDialogListener(this));
        dialog.show();
    }

    /**
     * 替换图片
     */
    void replaceImage(String path) {
        // Replaces the path at the same position, so order is kept. For example, replacing index 1
        // of [a,b,c] with d gives [a,d,c].
        int index = pager.getCurrentItem();
        imagePaths.remove(index);
        imagePaths.add(index, path);
        adapter.notifyDataSetChanged();
        dataChanged = true;
    }

    /**
     * 删除当前图片
     */
    void deleteCurrentImage() {
        // Removes the current path, updates the count and deletes its cached file. When the list
        // becomes empty the page finishes, and because dataChanged is set, the listener then
        // receives the empty list.
        int index = pager.getCurrentItem();
        String path = (String) imagePaths.remove(index);
        countView.setText(imagePaths.size() + "");
        adapter.notifyDataSetChanged();
        deleteFile(path);
        dataChanged = true;
        if (imagePaths.size() == 0)
            finish();
    }

    @Override
    public void onCreateImpl(Bundle savedInstanceState) {
        super.onCreateImpl(savedInstanceState);
        setSlideable(true);
        if (getArguments() != null) {
            if (getArguments().containsKey("showPreview"))
                showPreview = getArguments().getBoolean("showPreview");
        }
    }

    /**
     * 初始化View
     *
     * @param rootView view
     */
    private void initViews(View rootView) {
        headerBar = rootView.findViewById(R.id.rl_header_bar);
        toolbar = rootView.findViewById(R.id.ll_preview_toolbar);
        countView = (TextView) rootView.findViewById(R.id.tv_preview_count);
        indexView = (TextView) rootView.findViewById(R.id.tv_preview_index);
        // The index always starts at "1", whichever start page is passed in.
        indexView.setText("1");
        pager = (ViewPager) rootView.findViewById(R.id.vp_preview_pager);
        pager.setOnPageChangeListener(new ImagePreviewPageChangeListener(this));
        rootView.findViewById(R.id.iv_preview_replace).setOnClickListener(clickListener);
        rootView.findViewById(R.id.iv_preview_delete).setOnClickListener(clickListener);
        rootView.findViewById(R.id.iv_preview_process).setOnClickListener(clickListener);
        if (showPreview) {
            toolbar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewCreatedImpl(View rootView, Bundle savedInstanceState) {
        super.onViewCreatedImpl(rootView, savedInstanceState);
        initViews(rootView);
        loadImages();
    }

    /**
     * 加载图片
     */
    @SuppressWarnings("unchecked")
    private void loadImages() {
        Bundle args = getArguments();
        // The list from the arguments becomes imagePaths, so later edits change that ArrayList.
        imagePaths = args.getStringArrayList("list");
        int currentIndex = args.getInt("index", 0);
        // An empty or missing list closes the page at once.
        if (imagePaths == null || imagePaths.size() == 0) {
            finish();
            return;
        }
        // The adapter is created only once, and the start page is applied only then. A recreated
        // view reattaches the existing adapter with its edited data.
        if (adapter == null) {
            adapter = new ImagePreviewPagerAdapter(this, getActivity(), imagePaths);
            pager.setAdapter(adapter);
            pager.setCurrentItem(currentIndex);
        } else {
            pager.setAdapter(adapter);
        }
        countView.setText(imagePaths.size() + "");
    }

    /**
     * set listener
     *
     * @param l listener
     */
    public void setOnChangeListener(ImageListCallback l) {
        changeListener = l;
    }

    /**
     * 删除本地缓存
     *
     * @param path remote path
     */
    private void deleteFile(String path) {
        // Only the cached copy for the path is removed, and only when it exists.
        File file = ImageLoader.getInstance().getCacheFile(path);
        if (file != null && file.exists()) {
            file.delete();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The callback runs after super.finish and only if a replace or delete happened.
        if (changeListener != null && dataChanged) {
            changeListener.onImagesChanged(imagePaths);
        }
    }

    @Override
    public View onCreateViewImpl(Bundle savedInstanceState) {
        View view = View.inflate(getActivity(), R.layout.layout_image_preview_fragment, null);
        return view;
    }

}
