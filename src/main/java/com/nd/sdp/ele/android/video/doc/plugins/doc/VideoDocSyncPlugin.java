/*
 * Keeps the document page in step with video time. When the user turns to a page that does not
 * match the playback position, auto turning is disabled and the sync button is shown. Tapping the
 * button jumps to the page for the current time, re-enables auto turning and hides the button.
 * mSyncMode is true while the reader is out of step.
 */
package com.nd.sdp.ele.android.video.doc.plugins.doc;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;

import java.util.List;

public class VideoDocSyncPlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnSync;

    private boolean mSyncMode = false;

    public VideoDocSyncPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnSync = (ImageButton) findViewById(R.id.btn_sync);
        mBtnSync.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        mSyncMode = false;
        // With mSyncMode false, this enables auto page turning.
        VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
        try {
            // Playback time is divided by 1000 before it is compared with page durations. The raw
            // List cast works only if every page is a VideoDocPage; otherwise the lookup throws,
            // and the exception is logged here.
            int targetPage = getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000, (List) getDocument().getPageList());
            gotoPageNumber(targetPage);
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        hide();
    }

    @Override
    public boolean onBeforePageChanged(int fromPageNumber, int toPageNumber) {
        return super.onBeforePageChanged(fromPageNumber, toPageNumber);
    }

    @Override
    public void onAfterPageChanged(int toPageNumber) {
        super.onAfterPageChanged(toPageNumber);
        // While already out of step, further turns are not rechecked.
        if (mSyncMode) return;

        try {
            int targetPage = getTargetPageNumber(VideoDocPlayer.get(getAppId()).getTime() / 1000, (List) getDocument().getPageList());
            // Example: with page durations 0, 30 and 90 and playback at 45 s, the target is page
            // 1, so turning to page 2 enters sync mode.
            if (targetPage != toPageNumber) {
                mSyncMode = true;
                VideoDocPlayer.get(getAppId()).setIsAutoTurnPageEnabled(!mSyncMode);
                show();
            }
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    public int getTargetPageNumber(long newPosition, List<VideoDocPage> videoPages) throws IllegalArgumentException {
        // Stays -1 when the list is empty or the position is earlier than every duration.
        int number = -1;
        try {
            // Every page is scanned and the last one whose duration is at or before the position
            // wins, so durations need to ascend in list order.
            for (int i = 0; i < videoPages.size(); i++) {
                VideoDocPage page = videoPages.get(i);
                long nextPosition = page.getDuration();
                if (newPosition >= nextPosition) {
                    number = page.getNumber();
                }

            }
            return number;
        } catch (Exception e) {
            e.printStackTrace();
            throw new IllegalArgumentException("get target page number fail");
        }
    }
}
