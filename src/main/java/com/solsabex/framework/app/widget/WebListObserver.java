/*
 * Keeps HybirdWebListView's rows in step with its adapter. A full change or a removal clears
 * rowValues and reloads every row's name text. An insertion appends rows from the given position.
 * A check pass refreshes only rows whose value changed, then calls the page's checkRows with the
 * row count.
 */
package com.solsabex.framework.app.widget;

import android.text.TextUtils;

class WebListObserver extends ListObserver {
    final HybirdWebListView listView;

    WebListObserver(HybirdWebListView hybirdwebview) {
        listView = hybirdwebview;
    }

    @Override
    public void onChanged()
    {
        listView.rowValues.clear();
        if(listView.adapter != null)
        {
            StringBuffer rows = new StringBuffer();
            for(int i = 0; i < listView.adapter.getCount(); i++)
            {
                String name = listView.adapter.getName(i);
                // Rows with an empty name are skipped, so they get no cached value and add no text
                // to the reload.
                if(!TextUtils.isEmpty(name))
                {
                    listView.rowValues.setValueAt(i, listView.adapter.getValue(i));
                    rows.append(name);
                }
            }

            listView.loadRows(rows.toString());
        }
    }

    @Override
    public void onInserted(int position)
    {
        if(listView.adapter != null)
        {
            StringBuffer rows = new StringBuffer();
            // Starts at the first new position reported by DataAdapter.addItems, so earlier rows
            // are not sent again.
            for(int i = position; i < listView.adapter.getCount(); i++)
            {
                String name = listView.adapter.getName(i);
                if(!TextUtils.isEmpty(name))
                {
                    String value = listView.adapter.getValue(i);
                    listView.rowValues.setValueAt(i, value);
                    rows.append(name);
                }

            }

            listView.appendRows(rows.toString());
        }
    }

    @Override
    public void onRemoved(int position)
    {
        // A removal shifts the indices of later rows, so the whole list is rebuilt rather than one
        // row removed.
        onChanged();
    }

    @Override
    public void onRowsChecked()
    {
        if(listView.adapter != null)
        {
            for(int i = 0; i < listView.adapter.getCount(); i++)
            {
                String value = listView.adapter.getValue(i);
                // Only rows whose value changed since the last check are refreshed
                if(!TextUtils.isEmpty(value) && !value.equals((String)listView.rowValues.valueAt(i)))
                {
                    listView.rowValues.setValueAt(i, value);
                    listView.updateRow(i, listView.adapter.getName(i));
                }
            }

            listView.callJsMethod("checkRows", String.valueOf(listView.adapter.getCount()));
        }
    }
}
