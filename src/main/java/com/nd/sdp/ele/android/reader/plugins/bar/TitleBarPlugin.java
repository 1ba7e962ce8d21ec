/*
 * Shows the document title and a back button, and shows or hides itself along with the tool-bar
 * state. The title is set at bind time if a document is already available, and again after any
 * document opens, so it is filled whichever of binding and opening happens first. The back button
 * leaves full screen before it will close anything.
 */
package com.nd.sdp.ele.android.reader.plugins.bar;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.reader.R;
import com.nd.sdp.ele.android.reader.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.reader.core.model.Document;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

/**
 * 阅读器标题栏插件
 */
public class TitleBarPlugin extends ReaderPlugin implements View.OnClickListener,
        OnToolBarListener {

    private ImageButton mBtnBack;
    private TextView mTvTitle;

    public TitleBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onBindView(View view) {
        super.onBindView(view);
        mBtnBack = (ImageButton) findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);

        mBtnBack.setOnClickListener(this);
        // Covers binding after the document has already opened; otherwise onAfterDocOpen sets the
        // title later.
        if (getDocument() != null && mTvTitle != null) {
            this.mTvTitle.setText(getDocument().getTitle());
        }
    }

    @Override
    public void onAfterDocOpen(Document document) {
        super.onAfterDocOpen(document);
        if (mTvTitle != null) {
            this.mTvTitle.setText(document.getTitle());
        }
    }

    @Override
    public void onClick(View v) {

        // From full screen, back only leaves full screen; outside full screen it finishes the
        // plugin context.
        if (!isFullScreen()) {
            getPluginContext().finish();
        } else {
            setFullScreen(false);
        }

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
