/*
 * Receives download events for a GIF message and switches the row between a loading bar, the
 * decoded GIF and a placeholder. onStart shows the loading bar. onComplete decodes the file at
 * filePath into a GifDrawable, or falls back to the placeholder. Each fallback installs a click
 * listener that reruns adapter.showExpressionGif with the fields kept here.
 */
package com.cyvorio.wb.student.modules.message.adapter;

import android.view.View;

import com.easemob.chat.EMMessage;
import com.solsabex.framework.utils.FileDownloadListener;
import com.cyvorio.wb.student.R;

import java.io.File;

import pl.droidsonroids.gif.GifDrawable;

class GifLoadCallback implements FileDownloadListener {

    final MessageAdapter adapter;
    final MessageViewHolder holder;
    final EMMessage message;
    final int position;
    /**
     * Local path where the downloaded GIF is expected; onComplete reads it, not the listener
     * arguments.
     */
    final String filePath;

    GifLoadCallback(MessageAdapter adapter, MessageViewHolder holder, String filePath, EMMessage message, int position) {
        this.adapter = adapter;
        this.holder = holder;
        this.filePath = filePath;
        this.message = message;
        this.position = position;
    }

    @Override
    public void onStart(long total) {
        // The GIF view is hidden while loading, so only the bar is visible until onComplete runs.
        holder.loadingBar.setVisibility(View.VISIBLE);
        holder.gifView.setVisibility(View.GONE);
    }

    @Override
    public void onProgress(long current, long total) {

    }

    @Override
    public void onComplete(boolean success) {
        if (success) {
            GifDrawable gifDrawable = null;
            try {
                File gifFile = new File(filePath);
                // If the download reports success but no file exists at filePath, gifDrawable
                // stays null and the placeholder branch runs.
                if (gifFile != null && gifFile.exists()) {
                    // The GifDrawable constructor can throw on an unreadable or invalid file; that
                    // case goes to the catch block below.
                    gifDrawable = new GifDrawable(gifFile);
                }
                if (gifDrawable != null) {
                    holder.gifView.setImageDrawable(gifDrawable);
                } else {
                    holder.gifView.setImageResource(R.drawable.ic_default_adapter_emoji);
                    // The missing-file case gets GifRetryClickListener, which reruns the same
                    // display call as the other two listeners.
                    holder.gifView.setOnClickListener(new GifRetryClickListener(this));
                }
                // These two steps run on both inner branches, so the loading bar always ends
                // hidden.
                holder.gifView.setVisibility(View.VISIBLE);
                holder.loadingBar.setVisibility(View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
                holder.gifView.setVisibility(View.VISIBLE);
                holder.loadingBar.setVisibility(View.GONE);
                holder.gifView.setImageResource(R.drawable.ic_default_adapter_emoji);
                // A decode error gets GifErrorClickListener; clicking it retries the display.
                holder.gifView.setOnClickListener(new GifErrorClickListener(this));
            }
        } else {
            // When success is false, nothing is read from disk; the placeholder and
            // GifFailClickListener are set right away.
            holder.gifView.setVisibility(View.VISIBLE);
            holder.gifView.setImageResource(R.drawable.ic_default_adapter_emoji);
            holder.loadingBar.setVisibility(View.GONE);
            holder.gifView.setOnClickListener(new GifFailClickListener(this));
        }
    }
}
