/*
 * Shows a 1-based "current / total" page label in a button and hides or shows it along with the
 * video toolbar. Page-turn checks and notices are forwarded to this app's VideoDocNotification
 * service, whose answer decides whether a turn goes ahead.
 */
package com.nd.sdp.ele.android.video.doc.plugins.doc;

import android.widget.Button;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocNotification;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;

public class MinPageNumberPlugin extends ReaderPlugin implements OnToolBarListener {

    private Button mBtnPage;
    private boolean mIsToolBarVisible = true;

    public MinPageNumberPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public boolean onBeforePageChanged(int fromPageNumber, int toPageNumber) {
        // The notification service's result is returned unchanged; this plugin adds no check of
        // its own.
        return VideoDocNotification.getVideoNotificationService(getAppId()).onBeforePageChanged(fromPageNumber, toPageNumber);
    }

    @Override
    public void onAfterPageChanged(int toPageNumber) {
        super.onAfterPageChanged(toPageNumber);
        VideoDocNotification.getVideoNotificationService(getAppId()).onAfterPageChanged(toPageNumber);
        if (mBtnPage != null) {
            // toPageNumber is 0-based, so page 0 of a 12-page document shows "1 / 12". The null
            // check covers page changes that arrive before onCreated.
            mBtnPage.setText((toPageNumber + 1) + " / " + VideoDocPlayer.get(getAppId()).getPageCount());
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnPage = (Button) findViewById(R.id.btn_page);
        // There is no null check here, so the layout must contain btn_page.
        mBtnPage.setText((VideoDocPlayer.get(getAppId()).getPageNumber() + 1) + " / " + VideoDocPlayer.get(getAppId()).getPageCount());
    }

    @Override
    public void onToolBarStateChanged(boolean show) {
        mIsToolBarVisible = show;
        // The label follows the toolbar: hidden when the bar hides and shown when it shows.
        if (!show) {
            hide();
        } else {
            show();
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }

}
