/*
 * Full-screen image preview. It pages through the image_url_array argument in a ViewPager,
 * starting at start_position, and passes the image_url_array_correct list to the adapter. It shows
 * a current-page label next to the total count and offers a dialog that saves a bitmap locally.
 * initViews must run before loadImages, because loadImages uses the pager and counter views.
 */
package com.cyvorio.wb.student.modules.analyze;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.DialogHelper;
import com.cyvorio.wb.student.modules.common2.IconTextItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePreviewFragment extends BaseUIFragment {
  private ViewPager imagePager;
  private TextView pageCounter;
  Dialog saveDialog;

  private AnalyzeImagePagerAdapter imageAdapter;

  private void loadImages() {
    ArrayList<String> urls = null;
    ArrayList<String> urlsCorrect = null;
    int position = 0;
    Bundle args = getArguments();

    if (args != null) {
      urls = args.getStringArrayList("image_url_array");
      urlsCorrect = args.getStringArrayList("image_url_array_correct");
      position = args.getInt("start_position", 0);
    }

    // With no arguments or an empty URL list, the fragment closes at once.
    if ((urls == null) || (urls.size() == 0)) {
      finish();
      return;
    }

    // The adapter is created once per view, and start_position is applied only then.
    // onDestroyViewImpl clears it, so a recreated view builds a fresh one.
    if (this.imageAdapter == null) {
      this.imageAdapter = new AnalyzeImagePagerAdapter(this, getActivity(), urls, urlsCorrect);

      this.imagePager.setAdapter(this.imageAdapter);
      this.imagePager.setCurrentItem(position);
    }

    this.pageCounter.setText(" / " + urls.size());

    this.imageAdapter.notifyDataSetChanged();
  }

  private void showSaveDialog(final Bitmap b) {
    List<IconTextItem> items = new ArrayList<IconTextItem>();
    items.add(new IconTextItem("保存到本地", ""));

    // A new one-item dialog is built on each call, and its click listener receives the bitmap.
    this.saveDialog = DialogHelper.createSimpleListDialog(getActivity(), null, items, new SaveImageItemClickListener(this, b));

    if (!this.saveDialog.isShowing())
      this.saveDialog.show();
  }

  /**
   * Static entry point for other classes in the package to open the save dialog.
   */
  static void openSaveDialog(ImagePreviewFragment fragment, Bitmap bitmap) {
    fragment.showSaveDialog(bitmap);
  }

  private void initViews(View rootView) {
    getTitleBar().setTitle("图片预览");

    TextView p = (TextView)rootView.findViewById(R.id.page);
    // Starts at 1; PageChangeListener receives this view to update it as pages change.
    p.setText("1");
    this.pageCounter = ((TextView)rootView.findViewById(R.id.page_count));

    this.imagePager = ((ViewPager)rootView.findViewById(R.id.image));
    this.imagePager.setOnPageChangeListener(new PageChangeListener(this, p));
  }

  @Override
  public void onCreateImpl(Bundle savedInstanceState) {
    super.onCreateImpl(savedInstanceState);

    setSlideable(true);
    setTitleStyle(TITLE_STYLE_OVERLAY);
  }

  @Override
  public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
    super.onViewCreatedImpl(view, savedInstanceState);
    initViews(view);
    loadImages();
  }

  @Override
  public View onCreateViewImpl(Bundle savedInstanceState)
  {
    return View.inflate(getActivity(), R.layout.layout_image_preview, null);
  }

  @Override
  public void onDestroyViewImpl() {
    super.onDestroyViewImpl();

    this.imageAdapter = null;
    this.imagePager = null;
  }
}
