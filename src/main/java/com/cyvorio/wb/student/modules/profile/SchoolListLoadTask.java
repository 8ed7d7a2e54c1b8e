/*
 * Fetches the school list for one area key on a background thread and sorts it by pinyin. It then
 * builds a sectioned list in which a header item precedes each first-letter group, along with the
 * positions of those headers. The callback gets showLoading before the work, and both lists after
 * it on the UI thread unless the task was cancelled. An AsyncTask instance executes only once, so
 * the fields serve a single load.
 */
package com.cyvorio.wb.student.modules.profile;

import android.os.AsyncTask;

import com.solsabex.framework.network.ApiRequester;
import com.cyvorio.wb.student.base.api.ApiUrls;
import com.cyvorio.wb.student.base.bean.PinyinIndexModel;
import com.cyvorio.wb.student.base.bean.SchoolListResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SchoolListLoadTask extends AsyncTask<String, Void, Void> {

	/**
	 * Sectioned output, with header items interleaved among the schools.
	 */
	private ArrayList mSchoolItems = new ArrayList();
	/**
	 * Positions in mSchoolItems of each header item, in order.
	 */
	private ArrayList mIndexList = new ArrayList();
	private SchoolListCallback listCallback;
	
	public SchoolListLoadTask(SchoolListCallback callback) {
		this.listCallback = callback;
	}

	protected Void loadSchools(String... params) {
		
		// Cleared first, so a failed or empty response yields empty lists, which
		// SchoolSelectCallback treats as a failure.
		mSchoolItems.clear();
		mIndexList.clear();
		
		String url = ApiUrls.getSchoolUrl(params[0]);

		ApiRequester requester = new ApiRequester();

		SchoolListResult result = (SchoolListResult) requester.request(url, new SchoolListResult(), -1L);

		// A null or unavailable result leaves both lists empty.
		if (result != null && result.isAvailable()) {
			List dataList = result.schoolList;
			if (dataList.size() > 0) {
				Collections.sort(dataList, new PinyinComparator(this));
				String firstPinyin = "";
				// a section header item is inserted before the first school of each letter group
				for (int i = 0; i < dataList.size(); i++) {
					PinyinIndexModel item = (PinyinIndexModel) dataList.get(i);
					String pinyin = item.getFirstLetter();
					if (!firstPinyin.equals(pinyin)) {
						PinyinIndexModel mool = new PinyinIndexModel("", pinyin);
						mool.setPinyin(pinyin);
						mSchoolItems.add(mool);
						mSchoolItems.add(item);
						// Records the header's position, e.g. groups A with two schools then B
						// with one give items [A, a1, a2, B, b1] and indexes [0, 3].
						mIndexList.add(mSchoolItems.indexOf(mool));
						firstPinyin = pinyin;
					} else {
						mSchoolItems.add(item);
					}
				}
			}
		}
		
		return null;
	}
	
	@Override
	protected void onPreExecute() {
		listCallback.showLoading();
		super.onPreExecute();
	}
	
	@Override
	protected Void doInBackground(String... params) {
		return loadSchools(params);
	}
	
	@Override
	protected void onPostExecute(Void result) {
		deliverResult(result);
	}
	
	private void deliverResult(Void result) {
		// A cancelled task skips delivery to the callback.
		if (!isCancelled()) {
			listCallback.onSchoolsLoaded(mSchoolItems, mIndexList);
		}
		
		super.onPostExecute(result);
	}
}
