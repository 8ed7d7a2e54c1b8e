/*
 * Contract for receiving a named method call with string key-value arguments, a reload notice and
 * scroll position updates.
 */
package com.solsabex.framework.app.widget;

import java.util.Hashtable;

import org.json.JSONException;

public interface HybirdWebListener {
	public void callMethod(String method, Hashtable<String, String> hashtable) throws JSONException;
	
	public void onReload();

	public void onScroll(int firstVisibileItem, int visibleItemCount);
}
