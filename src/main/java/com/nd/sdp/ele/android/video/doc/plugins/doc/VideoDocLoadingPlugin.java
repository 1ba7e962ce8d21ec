/*
 * Extends the reader's loading indicator with its own state (started, complete, failed). On
 * failure it shows a failed message, and tapping the progress text reopens the document. A
 * completed document is handed to VideoDocPlayer. After completion, plugin mode changes no longer
 * reach the base loading plugin.
 */
package com.nd.sdp.ele.android.video.doc.plugins.doc;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.DocLoadingPlugin;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;

public class VideoDocLoadingPlugin extends DocLoadingPlugin implements View.OnClickListener {

    /**
     * The values only tell the states apart and are compared only with one another.
     */
    private static int STATE_LOADING_FAILED = 0;
    private static int STATE_LOADING_COMPLETE = 1;
    private static int STATE_LOADING_START = 2;

    private int mLoadingState = STATE_LOADING_START;

    public VideoDocLoadingPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Tapping the progress text retries in any state, not just after a failure.
        mTvProgress.setOnClickListener(this);
        // Shows a failure that onError recorded before the progress view existed.
        if (mLoadingState == STATE_LOADING_FAILED) {
            mTvProgress.setText(getContext().getString(R.string.hy_rd_doc_loading_failed));
            mLoading.setVisibility(View.GONE);
            mLoadingState = STATE_LOADING_FAILED;
        }
    }

    @Override
    public void onDocLoadingStart() {
        super.onDocLoadingStart();
        // The text change is posted to the view so it runs on the UI thread.
        onStart();
    }

    @Override
    public void onDocLoadingFailed(Exception e) {
        // The base failure handler is not called; this plugin's own failed message takes its
        // place.
        onError();
    }

    @Override
    public void onDocLoadingComplete(Document document) {
        super.onDocLoadingComplete(document);
        // The state is set before the document reaches the player, so later mode changes skip the
        // base handler.
        mLoadingState = STATE_LOADING_COMPLETE;
        VideoDocPlayer.get(getAppId()).setDocument(document);
    }

    @Override
    public void onClick(View view) {
        getReaderPlayer().reOpen();
    }

    private void onStart() {
        if (mTvProgress != null) {
            mTvProgress.post(new Runnable() {
                @Override
                public void run() {
                    mTvProgress.setText(getContext().getString(R.string.hy_rd_doc_loading));
                    mLoading.setVisibility(View.VISIBLE);
                    mLoadingState = STATE_LOADING_START;
                }
            });
        }
    }

    private void onError() {
        if (mTvProgress != null) {
            mTvProgress.post(new Runnable() {
                @Override
                public void run() {
                    mTvProgress.setText(getContext().getString(R.string.hy_rd_doc_loading_failed));
                    mLoading.setVisibility(View.GONE);
                    mLoadingState = STATE_LOADING_FAILED;
                }
            });
        } else {
            // With no view yet, only the state is recorded, and onCreated shows the message later.
            mLoadingState = STATE_LOADING_FAILED;
        }
    }

    @Override
    public void onModeChanged(Mode mode) {
        // After a successful load, the base loading view gets no more mode updates.
        if (mLoadingState != STATE_LOADING_COMPLETE) {
            super.onModeChanged(mode);
        }
    }
}
