/*
 * Holds a list for a list-style view and reports each change to registered ListObserver objects
 * through a ListObservable. setItems supplies the list and fires a full change, while addItems,
 * addItem and removeItem edit that same list and report the affected position. Subclasses give
 * each row's name and value.
 */
package com.solsabex.framework.app.widget;

import android.content.Context;

import java.util.List;

public abstract class DataAdapter
{
    protected Context context;
    private List items;
    private final ListObservable observable;

    public DataAdapter(Context context)
    {
        observable = new ListObservable();
        this.context = context;
    }

    public void addItems(List list)
    {
        int i;
        // Nothing is added until setItems has supplied a list. The count taken before appending is
        // the first new position: 3 items plus 2 more reports 3.
        if(items != null)
        {
            i = getCount();
            items.addAll(list);
            if(observable != null)
                observable.notifyItemsInserted(i);
        }
    }

    public void addItem(Object obj)
    {
        addItems(java.util.Collections.singletonList(obj));
    }

    public void addObserver(ListObserver observer)
    {
        observable.registerObserver(observer);
    }

    public abstract String getName(int i);

    public int getCount()
    {
        int count;
        if(items == null)
            count = 0;
        else
            count = items.size();
        return count;
    }

    public List getItems()
    {
        return items;
    }

    public Object getItem(int position)
    {
        Object obj;
        if(items == null || position >= items.size())
            obj = null;
        else
            obj = items.get(position);
        return obj;
    }

    public abstract String getValue(int i);

    public void notifyRowsChecked()
    {
        if(observable != null)
            observable.notifyRowsChecked();
    }

    public void removeItem(Object obj)
    {
        if(items.contains(obj))
        {
            // The index is read before removal so observers get the position the item held. Both
            // indexOf and remove act on the first equal item.
            int i = items.indexOf(obj);
            items.remove(obj);

            if(observable != null)
                observable.notifyItemRemoved(i);
        }
    }

    public void removeObserver(ListObserver observer)
    {
        observable.unregisterObserver(observer);
    }

    public void setItems(List list)
    {
        items = list;
        if(observable != null)
        {
            observable.notifyDataChanged();

        }
    }
}
