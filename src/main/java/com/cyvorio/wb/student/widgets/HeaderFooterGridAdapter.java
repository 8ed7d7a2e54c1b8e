/*
 * Wraps a list adapter for a multi-column grid, with header rows before its items and footer rows
 * after them. Each header or footer fills one whole row of numColumns cells. The first cell shows
 * the info's container and the rest are invisible fillers, so the wrapped items begin on a row
 * boundary. Every positional method splits a position into header cells, wrapped items and footer
 * cells with the same arithmetic. It subtracts the header cell count before asking the wrapped
 * adapter, and a null wrapped adapter counts as zero items.
 */
package com.cyvorio.wb.student.widgets;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ListAdapter;
import android.widget.WrapperListAdapter;

import java.util.ArrayList;
import java.util.Iterator;

class HeaderFooterGridAdapter implements Filterable, WrapperListAdapter {
	/**
	 * Carries this adapter's own change notices, such as a new column count; changes to the
	 * wrapped adapter reach the same observers through its own registration.
	 */
	private final DataSetObservable observable;
	private final ListAdapter wrapped;
	private final boolean filterable;
	/**
	 * Cells per grid row, at least 1; header and footer counts are multiplied by it to get their
	 * cell counts.
	 */
	private int numColumns;
	boolean allItemsEnabled;
	ArrayList headers;
	ArrayList footers;

	public HeaderFooterGridAdapter(ArrayList headerViewInfos,
			ArrayList footerViewInfos, ListAdapter adapter) {
		this.observable = new DataSetObservable();
		this.numColumns = 1;
		this.wrapped = adapter;
		this.filterable = adapter instanceof Filterable;

		if (headerViewInfos == null) {
			throw new IllegalArgumentException(
					"headerViewInfos cannot be null");
		}
		this.headers = headerViewInfos;
		this.footers = footerViewInfos;
		// The non-short-circuit & still scans both lists, and a null list counts as all enabled.
		this.allItemsEnabled = this.areAllEnabled(this.headers)
				& this.areAllEnabled(this.footers);
	}

	/**
	 * Returns false at the first info whose enabled flag is false; a null or empty list yields
	 * true. Entries are cast to HeaderViewInfo.
	 */
	private boolean areAllEnabled(ArrayList infos) {
		Iterator iterator;
		if (infos != null) {
			iterator = infos.iterator();

			while (iterator.hasNext()) {
				if (!((HeaderViewInfo) iterator.next()).enabled) {
					return false;
				}
			}
		}
		return true;
	}

	public int getHeadersCount() {
		return this.headers.size();
	}

	public void setNumColumns(int columnsCount) {
		// Rejects 0 and negative counts. Observers are notified only when the value actually
		// changes.
		if (columnsCount < 1) {
			throw new IllegalArgumentException("Number of columns must be 1 or more");
		}
		if (this.numColumns != columnsCount) {
			this.numColumns = columnsCount;
			this.notifyDataSetChanged();
		}
	}

	@Override
	public boolean areAllItemsEnabled() {
		if (wrapped != null) {
			// With a wrapped adapter, true only when every header and footer is enabled and the
			// wrapped adapter reports all items enabled; without one, true.
			return this.allItemsEnabled ? this.wrapped
					.areAllItemsEnabled() : false;
		}
		return true;

	}

	public int getFootersCount() {
		return this.footers.size();
	}

	public void notifyDataSetChanged() {
		this.observable.notifyChanged();
	}

	@Override
	public int getCount() {
		if (wrapped != null) {
			// Example: 1 header, 3 columns, 6 items and 1 footer give 3 + 3 + 6 = 12. The item
			// count itself is not padded to whole rows.
			return this.getHeadersCount() * numColumns + (this.getFootersCount() * numColumns) + this.wrapped.getCount();
		} else {
			return this.getHeadersCount() * numColumns + (this.getFootersCount() * numColumns);
		}
	}

	@Override
	public Filter getFilter() {
		return this.filterable ? ((Filterable) this.wrapped).getFilter()
				: null;
	}

	@Override
	public Object getItem(int position) {
		Object object;
		int headerCount = this.getHeadersCount();
		int headerCellCount = this.numColumns * headerCount;

		// Header cells come first. The first cell of each row returns that header's data and
		// filler cells return null.
		if (position < headerCellCount) {
			object = position % numColumns == 0 ? ((HeaderViewInfo) headers
					.get(position / numColumns)).data
					: null;
		} else if (position >= (wrapped == null ? 0 : wrapped.getCount())
				+ (this.getHeadersCount() * numColumns)) {
			// The footer index subtracts the items and the header cells, then divides by the
			// column count. In the 12-cell example, position 9 gives (9−6−3)/3 = 0.
			object = position % numColumns == 0 ? ((HeaderViewInfo) footers
					.get((position
							- (wrapped != null ? this.wrapped.getCount() : 0) - (this
							.getHeadersCount() * numColumns)) / numColumns)).data
					: null;
		} else {
			int adjustedPosition = position - headerCellCount;

			if (wrapped != null && adjustedPosition < this.wrapped.getCount()) {
				object = this.wrapped.getItem(adjustedPosition);
			} else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}
		return object;
	}

	@Override
	public long getItemId(int position) {
		int headerCount = this.getHeadersCount() * numColumns;
		// Header cells, footer cells, fillers and any position without a wrapped item all report
		// −1.
		long itemId = -1L;
		if (this.wrapped != null && position >= headerCount) {
			int adjustedPosition = position - headerCount;
			if (adjustedPosition < this.wrapped.getCount()) {
				itemId = this.wrapped.getItemId(adjustedPosition);
			}
		}
		return itemId;
	}

	@Override
	public int getItemViewType(int position) {
		int headerCount = this.getHeadersCount() * numColumns;
		int viewType;

		// Fillers get type index wrapped.getViewTypeCount(), or 1 with no wrapped adapter.
		// getViewTypeCount reserves this extra type, so fillers are recycled only among
		// themselves.
		if (position < headerCount && position % numColumns != 0) {
			viewType = this.wrapped == null ? 1 : this.wrapped
					.getViewTypeCount();
		} else {
			if (wrapped != null && position >= headerCount) {
				int adjustedPosition = position - headerCount;
				if (adjustedPosition < this.wrapped.getCount()) {
					viewType = this.wrapped.getItemViewType(adjustedPosition);
					return viewType;
				}
			}

			if (position >= (this.wrapped != null ? this.wrapped.getCount() : 0)
					+ this.getHeadersCount() * numColumns && position % numColumns != 0) {
				viewType = this.wrapped == null ? 1 : this.wrapped
						.getViewTypeCount();
			} else {
				// −2 is AdapterView.ITEM_VIEW_TYPE_HEADER_OR_FOOTER, given to the first cell of
				// each header and footer row. Views of that type are kept out of the recycler.
				viewType = -2;
			}
		}

		return viewType;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int headerCount = this.getHeadersCount();
		int headerCellCount = headerCount * numColumns;
		View view;
		if (position < headerCellCount) {
			ViewGroup container = ((HeaderViewInfo) headers
					.get(position / numColumns)).container;

			if (position % numColumns == 0) {
				view = container;
			} else {
				if (convertView == null) {
					view = new View(parent.getContext());
				} else {
					view = convertView;
				}
				// Fillers stay invisible but take the container's current height, so the row lines
				// up with the header. A container that has not been laid out yet has height 0.
				view.setVisibility(View.INVISIBLE);
				view.setMinimumHeight(container.getHeight());
			}
		} else if (position >= (wrapped == null ? 0 : wrapped.getCount())
				+ (this.getHeadersCount() * numColumns)) {
			ViewGroup container = ((HeaderViewInfo) footers
					.get((position
							- (wrapped != null ? this.wrapped.getCount() : 0) - (this
							.getHeadersCount() * numColumns)) / numColumns)).container;

			if (position % numColumns == 0) {
				view = container;
			} else {
				if (convertView == null) {
					view = new View(parent.getContext());
				} else {
					view = convertView;
				}
				view.setVisibility(View.INVISIBLE);
				view.setMinimumHeight(container.getHeight());
			}
		} else {
			int adjustedPosition = position - headerCellCount;

			if (wrapped != null && adjustedPosition < this.wrapped.getCount()) {
				view = this.wrapped.getView(adjustedPosition, convertView, parent);
			} else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}
		return view;
	}

	@Override
	public int getViewTypeCount() {
		// The wrapped adapter's types plus one for fillers; with no wrapped adapter, 2.
		return this.wrapped != null ? 1 + this.wrapped.getViewTypeCount() : 2;
	}

	@Override
	public ListAdapter getWrappedAdapter() {
		return this.wrapped;
	}

	@Override
	public boolean hasStableIds() {
		return this.wrapped != null ? this.wrapped.hasStableIds() : false;
	}

	@Override
	public boolean isEmpty() {
		// Empty only when there are no wrapped items and no header or footer rows.
		return (this.wrapped == null || this.wrapped.isEmpty())
				&& this.getHeadersCount() == 0 && this.getFootersCount() == 0;
	}

	@Override
	public boolean isEnabled(int position) {
		boolean enabled = true;
		int headerCount = this.getHeadersCount() * this.numColumns;
		if (position < headerCount) {
			// Filler cells are never enabled. A header's first cell follows its info's enabled
			// flag.
			enabled = position % numColumns == 0 && ((HeaderViewInfo) headers
					.get(position / numColumns)).enabled;
		} else if (position >= (wrapped == null ? 0 : wrapped.getCount())
				+ (this.getHeadersCount() * this.numColumns)) {
			return position % numColumns == 0
					&& ((HeaderViewInfo) footers
					.get((position - (wrapped == null ? 0
					: this.wrapped.getCount()) - (this
					.getHeadersCount() * this.numColumns))
					/ numColumns)).enabled;
		} else {
			int adjustedPosition = position - headerCount;
			if (wrapped != null && adjustedPosition < this.wrapped.getCount()) {
				enabled = this.wrapped.isEnabled(adjustedPosition);
			} else {
				throw new ArrayIndexOutOfBoundsException(position);
			}
		}
		return enabled;
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
		// Registering on both objects lets an observer hear column-count changes and wrapped item
		// changes; unregistering mirrors this.
		this.observable.registerObserver(observer);
		if (this.wrapped != null) {
			this.wrapped.registerDataSetObserver(observer);
		}
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
		this.observable.unregisterObserver(observer);
		if (this.wrapped != null) {
			this.wrapped.unregisterDataSetObserver(observer);
		}
	}
}
