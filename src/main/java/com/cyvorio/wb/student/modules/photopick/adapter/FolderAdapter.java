/*
 * Lists photo folders in a chooser and marks the selected one. selectFolder stores the chosen
 * folder's name and redraws. getView then shows the check mark on each row whose name matches, so
 * selection follows the name, not the index. Each row keeps its FolderViewHolder as the view tag,
 * so lookups by id happen only when a row is first inflated.
 */
package com.cyvorio.wb.student.modules.photopick.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cyvorio.wb.student.R;
import com.cyvorio.wb.student.modules.common2.ImageUtils2;
import com.cyvorio.wb.student.modules.photopick.model.PhotoFolder;
import com.cyvorio.wb.student.modules.photopick.model.PhotoSource;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.util.ArrayList;

public class FolderAdapter extends BaseAdapter{
	
	ArrayList folders = new ArrayList();
	/**
	 * Name of the chosen folder, compared against each folder's name while rows are drawn.
	 */
	private String selectedName = "";
	
	public FolderAdapter(ArrayList folders){
		this.folders = folders;
	}
	
	public String getSelectedFolderName(){
		return this.selectedName;
	}
	
	public void selectFolder(int position){
		// Positions at or past the end are ignored, and the current selection stays as it was.
		if(position < getCount()){
			selectedName = ((PhotoFolder)folders.get(position)).getName();
			notifyDataSetChanged();
		}
	}
	
	@Override
	public int getCount() {
		return folders.size();
	}

	@Override
	public Object getItem(int position) {
		return folders.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());
		// A reused row already carries its holder in the tag, so only new rows are inflated and
		// wired up.
		if(null == convertView){
			convertView = inflater.inflate(R.layout.item_common_photofolder, parent, false);
			FolderViewHolder folderViewHolder = new FolderViewHolder();
			folderViewHolder.image = (ImageView) convertView.findViewById(R.id.iv_photo_folder);
			folderViewHolder.title = (TextView) convertView.findViewById(R.id.tv_photo_title);
			folderViewHolder.countText = (TextView) convertView.findViewById(R.id.tv_photo_count);
			folderViewHolder.checkMark = convertView.findViewById(R.id.checkbox);
			convertView.setTag(folderViewHolder);
		}
		FolderViewHolder folderViewHolder = (FolderViewHolder) convertView.getTag();
		
		PhotoFolder photoFolder = (PhotoFolder) folders.get(position);
		String coverPath = photoFolder.getCoverPath();
		int count = photoFolder.getCount();
		folderViewHolder.title.setText(photoFolder.getName());
		// Shows the photo count followed by the 张 suffix, e.g. 12 becomes "12张".
		folderViewHolder.countText.setText(String.format("%d张", count));
		
		ImageLoader imageLoader = ImageLoader.getInstance();
		imageLoader.init(ImageLoaderConfiguration.createDefault(convertView.getContext()));
		// The cover path is turned into a file URI and loaded by Universal Image Loader with the
		// shared default options.
		imageLoader.displayImage(PhotoSource.toFileUri(coverPath), folderViewHolder.image, ImageUtils2.defaultImageOptions);
		
		// INVISIBLE rather than GONE keeps the check mark's space, so row layout does not shift
		// when the selection changes.
		if(photoFolder.getName().equals(selectedName)){
			folderViewHolder.checkMark.setVisibility(View.VISIBLE);
		}else{
			folderViewHolder.checkMark.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}
}
