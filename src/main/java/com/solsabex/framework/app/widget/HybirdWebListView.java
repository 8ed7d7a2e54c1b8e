package com.solsabex.framework.app.widget;

import android.content.Context;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * A HybirdWebView that shows the rows of a DataAdapter in its page: the page's functions
 * loadRows(html), appendRows(html), updateRow(html) and checkRows(count) draw them. Calls made
 * before the page has finished loading wait until it has.
 */
public class HybirdWebListView extends HybirdWebView {
    DataAdapter adapter;
    /**
     * The value each row had when it was last drawn, by row index.
     */
    final RowValues rowValues = new RowValues();
    private final WebListObserver observer = new WebListObserver(this);
    private final List<String> pendingScripts = new ArrayList<String>();
    private boolean pageReady = false;

    public HybirdWebListView(Context context) {
        super(context);
    }

    public HybirdWebListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(DataAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.removeObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.addObserver(observer);
            observer.onChanged();
        }
    }

    public DataAdapter getAdapter() {
        return adapter;
    }

    void loadRows(String html) {
        callJsMethod("loadRows", html);
    }

    void appendRows(String html) {
        callJsMethod("appendRows", html);
    }

    void updateRow(int index, String html) {
        runScript("updateRow(" + index + "," + org.json.JSONObject.quote(html == null ? "" : html) + ")");
    }

    @Override
    public void callJsMethod(String method, String argument) {
        runScript(method + "(" + (argument == null ? "" : org.json.JSONObject.quote(argument)) + ")");
    }

    private void runScript(String script) {
        if (!pageReady) {
            pendingScripts.add(script);
            return;
        }
        evaluateJavascript(script, new StringValueCallback(this));
    }

    @Override
    public void loadUrl(String url) {
        pageReady = false;
        super.loadUrl(url);
    }

    @Override
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType, String encoding, String historyUrl) {
        pageReady = false;
        super.loadDataWithBaseURL(baseUrl, data, mimeType, encoding, historyUrl);
    }

    /**
     * The page has finished loading: the waiting calls run now.
     */
    @Override
    int getWebViewSize() {
        int size = super.getWebViewSize();
        pageReady = true;
        List<String> scripts = new ArrayList<String>(pendingScripts);
        pendingScripts.clear();
        for (String script : scripts) {
            runScript(script);
        }
        return size;
    }

    /**
     * Row values by row index; rows never set read as null.
     */
    static class RowValues {
        private final List<String> values = new ArrayList<String>();

        void setValueAt(int index, String value) {
            while (values.size() <= index) {
                values.add(null);
            }
            values.set(index, value);
        }

        Object valueAt(int index) {
            return index < values.size() ? values.get(index) : null;
        }

        void clear() {
            values.clear();
        }
    }
}
