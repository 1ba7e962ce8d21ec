/*
 * Button showing "current / total" for the document's pages, refreshed on page changes, plugin
 * mode changes and video position updates. When auto turn is enabled, each position update picks a
 * page from the video time and moves the document player there. Tapping the button opens the page
 * list plugin at this button's width.
 */
package com.nd.sdp.ele.android.video.doc.plugins.video;

import android.view.View;
import android.widget.Button;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.Mode;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.core.listener.OnPageChangeListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.common.log.Logger;
import com.nd.sdp.ele.android.video.doc.R;
import com.nd.sdp.ele.android.video.doc.VideoDocPlayer;
import com.nd.sdp.ele.android.video.doc.model.VideoDocPage;

public class VideoDocPageNumber extends VideoPlugin implements View.OnClickListener, OnPageChangeListener {

    private Button mBtnPageNumber;

    /**
     * Fetched lazily by the first position update that finds a document.
     */
    private Document mDocument;

    public VideoDocPageNumber(
            PluginContext pluginContext,
            PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnPageNumber = (Button) findViewById(R.id.btn_page);
        mBtnPageNumber.setOnClickListener(this);
        setPageNumber();
    }

    @Override
    public void onModeChanged(Mode mode) {
        super.onModeChanged(mode);
        setPageNumber();
    }

    @Override
    public void onClick(View view) {
        // Looked up by id on each tap; if no such plugin is registered, the tap does nothing.
        Plugin pluginDocPage = getPluginContext().getPluginManager().getPlugin("@+id/video_doc_page_list");
        if (pluginDocPage != null) {
            // The width is set on the list's entry before show, so the list opens as wide as this
            // plugin's view.
            pluginDocPage.getPluginEntry().width = getView().getWidth();
            pluginDocPage.show(true);
        }
    }

    @Override
    public boolean onBeforePageChanged(int currentPageNumber, int newPageNumber) {
        return false;
    }

    @Override
    public void onAfterPageChanged(int newPageNumber) {
        setPageNumber();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();
    }

    @Override
    public void onVideoPositionChanged(long position) {
        super.onVideoPositionChanged(position);
        if (mDocument == null) {
            mDocument = VideoDocPlayer.get(getAppId()).getDocument();
        }

        if (mDocument != null ) {

            if (!VideoDocPlayer.get(getAppId()).isAutoTurnPageEnabled()) {
                return;
            }

            // The position is in milliseconds, and page durations are compared in whole seconds.
            long duration = position / 1000;
            int gotoNum = -1;
            // 根据播放时间查找对应页码
            for (int i = 0; i < mDocument.getPageList().size(); i++) {
                // There is no break, so the last page in list order whose duration is at or below
                // the current second wins: durations 0, 30 and 90 at 45000 ms pick the second
                // page's number.
                VideoDocPage videoDocPage = (VideoDocPage) mDocument.getPageList().get(i);
                if (duration >= videoDocPage.getDuration()) {
                    gotoNum = videoDocPage.getNumber();
                }
            }
            // -1 means no page qualifies yet, so the page and the label stay unchanged.
            if (-1 != gotoNum) {
                // Navigates only on an actual change, since this runs on every position update.
                if (VideoDocPlayer.get(getAppId()).getPageNumber() != gotoNum) {
                    VideoDocPlayer.get(getAppId()).gotoPageNumber(gotoNum);
                }
                setPageNumber();
            }
        }

    }

    private void setPageNumber() {
        if (mBtnPageNumber != null) {
            int count = VideoDocPlayer.get(getAppId()).getPageCount();
            int number = VideoDocPlayer.get(getAppId()).getPageNumber();
            number = number == 0 ? 1 : number; // 处理页码为0
            Logger.debug(this, "doc page number" + number);
            // Numbers above the count are capped: with a count of 5, page 7 shows "5 / 5".
            mBtnPageNumber.setText((number > count ? count : number) + " / " + count);
        }
    }
}
