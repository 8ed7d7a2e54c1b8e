/*
 * Wraps the list view's pinned-section refresh in a Runnable so it can be run later.
 */
package com.cyvorio.wb.student.widgets;

class PinnedSectionRefreshRunnable implements Runnable {
	final PinnedSectionListView listView;

	PinnedSectionRefreshRunnable(PinnedSectionListView pinnedSectionListView) {
		super();
		this.listView = pinnedSectionListView;
	}

	@Override
	public void run() {
		listView.refreshPinnedSection();
	}
}
