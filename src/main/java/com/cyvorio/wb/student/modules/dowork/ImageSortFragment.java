/*
 * Shows the image paths from the "datas" argument in a drag grid so they can be reordered. A "完成"
 * action in the header is handled by ImageSortConfirmClickListener, which receives this fragment.
 * The adapter and the callback from setSortCallback are kept in package-private fields.
 * getUIFragmentHelper must return a BlockadePageHelper, or the cast throws.
 */
package com.cyvorio.wb.student.modules.dowork;

import android.os.Bundle;
import android.view.View;

import com.solsabex.framework.app.fragment.BaseUIFragment;
import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.BlockadePageHelper;
import com.cyvorio.wb.student.modules.dowork.sort.SortImageAdapter;
import com.cyvorio.wb.student.widgets.dragsort.DragGridView;

public class ImageSortFragment extends BaseUIFragment {
	SortImageAdapter imageAdapter;

	ListSelectionCallback sortCallback;

	@Override
	public void onCreateImpl(Bundle savedInstanceState) {
		super.onCreateImpl(savedInstanceState);
		setSlideable(true);
		setTitleStyle(0);
	}

	@Override
	public void onViewCreatedImpl(View view, Bundle savedInstanceState) {
		super.onViewCreatedImpl(view, savedInstanceState);
		getTitleBar().setTitle("图片排序");
		((BlockadePageHelper) getUIFragmentHelper()).getHeaderWidget().setRightTextAction("完成", new ImageSortConfirmClickListener(this));
		DragGridView gridView = (DragGridView) view.findViewById(R.id.image_sort_grid);
		gridView.setDragResponseMS(0);
		imageAdapter = new SortImageAdapter(getActivity());
		imageAdapter.setItems(getArguments().getStringArrayList("datas"));
		gridView.setAdapter(imageAdapter);
	}

	public void setSortCallback(ListSelectionCallback listener) {
		sortCallback = listener;
	}

	@Override
	public View onCreateViewImpl(Bundle savedInstanceState) {
		View view = View.inflate(getActivity(), R.layout.layout_do_homework_image_sort, null);
		return view;
	}
}
