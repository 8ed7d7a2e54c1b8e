/*
 * Keeps the pinned section in step with the adapter: any data change or invalidation makes the
 * list view refresh its pinned section.
 */
package com.cyvorio.wb.student.widgets;

import android.database.DataSetObserver;

class PinnedSectionDataObserver extends DataSetObserver {
	final PinnedSectionListView listView;

	PinnedSectionDataObserver(PinnedSectionListView pinnedSectionListView) {
		super();
		this.listView = pinnedSectionListView;
	}

	@Override
	public void onChanged() {
		listView.refreshPinnedSection();
	}

	@Override
	public void onInvalidated() {
		listView.refreshPinnedSection();
	}
}
