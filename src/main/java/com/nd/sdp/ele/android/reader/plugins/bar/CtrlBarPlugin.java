/*
 * Drives a page seek bar and a "page / total" label. The bar's range is set to the page count once
 * a document opens, and the bar follows page changes made elsewhere. Dragging updates the label
 * live, but a page jump is requested only on release; if the jump is vetoed, the bar snaps back to
 * the page remembered when the drag began. Drag start and end are broadcast as tool-bar actions,
 * and the bar shows or hides itself on tool-bar state changes.
 */
package com.nd.sdp.ele.android.reader.plugins.bar;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.NotificationService;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 阅读器导航栏插件
 */
public class CtrlBarPlugin extends ReaderPlugin implements SeekBar.OnSeekBarChangeListener, OnToolBarListener {

    protected SeekBar mSeekBarReader;
    protected TextView mTvPageNumber;
    /**
     * The page to restore the bar to if a jump is refused. It is captured when a drag starts and
     * kept in step with programmatic progress changes.
     */
    protected int currentPage;

    public CtrlBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mSeekBarReader = (SeekBar) findViewById(R.id.sb_document);
        mSeekBarReader.setOnSeekBarChangeListener(this);
        mTvPageNumber = (TextView) findViewById(R.id.tv_page_number);
        // The range stays at zero until onAfterDocOpen supplies the page count.
        mSeekBarReader.setMax(0);
        mSeekBarReader.setProgress(0);
    }

    @Override
    public void onAfterDocOpen(Document document) {
        super.onAfterDocOpen(document);
        if (mSeekBarReader != null) {
            mSeekBarReader.setMax(getPageCount());
            setPageNumber(getCurrentPageNumber());
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress 0 is skipped, so the label is never set to page zero, including during the
        // reset in onBindView.
        if (progress == 0) {
            return;
        }
        // Only programmatic moves, such as the one from onAfterPageChanged, update currentPage;
        // user drags leave the restore point alone.
        if (!fromUser) {
            currentPage = progress;
        }
        setPageNumber(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        currentPage = seekBar.getProgress();
        NotificationService.get(getAppId()).onToolBarActionStart();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Example: at page 3, releasing the bar at 7 calls gotoPageNumber(7), and if that is
        // vetoed the bar returns to 3. Releasing back on page 3 requests nothing.
        if (getCurrentPageNumber() != seekBar.getProgress()) {
            if (!gotoPageNumber(seekBar.getProgress())) {
                seekBar.setProgress(currentPage);
            }
        }
        // Sent whether or not the page changed, pairing with the start notification sent in
        // onStartTrackingTouch.
        NotificationService.get(getAppId()).onToolBarActionEnd();
    }

    @Override
    public void onAfterPageChanged(int newPageNumber) {
        super.onAfterPageChanged(newPageNumber);
        if (mSeekBarReader != null) {
            mSeekBarReader.setProgress(newPageNumber);
        }
    }

    /**
     * The label shows the page, a slash, then the bar's max; for example, page 4 of a 12-page
     * document shows "4 / 12".
     */
    private void setPageNumber(int pageNumber) {
        mTvPageNumber.setText(String.valueOf(pageNumber) + " / "
                + mSeekBarReader.getMax());
    }

    @Override
    public void onToolBarStateChanged(boolean isEnable) {
        if (isEnable) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarActionEnd() {
    }
}
