package com.solsabex.framework.app.widget;

import android.text.TextUtils;

/**
 * Keeps the web page's rows in step with the adapter. Rows with an empty name are skipped, so they
 * are neither rendered nor recorded in rowValues.
 */
class WebListObserver extends ListObserver {
    final HybirdWebListView listView;

    WebListObserver(HybirdWebListView hybirdwebview) {
        listView = hybirdwebview;
    }

    @Override
    public void onChanged()
    {
        // rowValues is rebuilt from scratch so that no value from a removed row stays behind at a
        // stale index.
        listView.rowValues.clear();
        if(listView.adapter != null)
        {
            // Names are joined with no separator. For example, names "a", "" and "c" give "ac",
            // and only indices 0 and 2 get a value.
            StringBuffer stringbuilder = new StringBuffer();
            for(int i = 0; i < listView.adapter.getCount(); i++)
            {
                String s = listView.adapter.getName(i);
                if(!TextUtils.isEmpty(s))
                {
                    listView.rowValues.setValueAt(i, listView.adapter.getValue(i));
                    stringbuilder.append(s);
                }
            }

            listView.loadRows(stringbuilder.toString());
        }
    }

    @Override
    public void onInserted(int position)
    {
        if(listView.adapter != null)
        {
            StringBuffer stringbuilder = new StringBuffer();
            // Only the rows from the insertion point onward are sent, and they are appended.
            // Earlier rows and their stored values are left untouched.
            for(int i = position; i < listView.adapter.getCount(); i++)
            {
                String s = listView.adapter.getName(i);
                if(!TextUtils.isEmpty(s))
                {
                    String s1 = listView.adapter.getValue(i);
                    listView.rowValues.setValueAt(i, s1);
                    stringbuilder.append(s);
                }

            }

            listView.appendRows(stringbuilder.toString());
        }
    }

    @Override
    public void onRemoved(int i)
    {
        // A removal shifts every later index, so the whole list is re-rendered rather than
        // patched.
        onChanged();
    }

    @Override
    public void onRowsChecked()
    {
        if(listView.adapter != null)
        {
            for(int i = 0; i < listView.adapter.getCount(); i++)
            {
                String s = listView.adapter.getValue(i);
                // Only rows whose value changed since the last check are refreshed
                if(!TextUtils.isEmpty(s) && !s.equals((String)listView.rowValues.valueAt(i)))
                {
                    listView.rowValues.setValueAt(i, s);
                    listView.updateRow(i, listView.adapter.getName(i));
                }
            }

            // The page is told the current row count as a decimal string, even when no row
            // changed.
            listView.callJsMethod("checkRows", String.valueOf(listView.adapter.getCount()));
        }
    }
}
