/*
 * Reader plugin that wires a rotate button so that each tap flips the reader between full-screen
 * and normal mode.
 */
package com.nd.hy.android.reader.plugins.setting;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.hy.android.reader.plugins.ReaderPlugin;
import com.nd.hy.reader.R;

/**
 * 全屏切换
 */
public class FullScreenPlugin extends ReaderPlugin implements View.OnClickListener {

    private ImageButton mBtnRotate;

    public FullScreenPlugin(PluginContext context, PluginEntry entry) {
        super(context, entry);
    }

    @Override
    public void onBindView(View v) {
        super.onBindView(v);

        // The cast expects the bound layout to hold an ImageButton with this id. The plugin
        // registers itself as its click handler.
        mBtnRotate = (ImageButton) this.findViewById(R.id.btn_rotate);
        mBtnRotate.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Reads the current mode and sets its opposite, so every click toggles.
        setFullScreen(!isFullScreen());
    }

}
