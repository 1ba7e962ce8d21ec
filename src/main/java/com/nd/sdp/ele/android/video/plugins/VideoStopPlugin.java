/*
 * Wires the stop button in the plugin's layout to the video engine's onStop. The button lookup in
 * onCreated assumes the layout contains btn_stop.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.view.View;
import android.widget.ImageButton;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoStopPlugin extends VideoPlugin implements View.OnClickListener {

    private ImageButton mBtnStop;

    public VideoStopPlugin(PluginContext pContext, PluginEntry entry) {
        super(pContext, entry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnStop=(ImageButton)findViewById(R.id.btn_stop);
        mBtnStop.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // When there is no player or engine, the NullPointerException is swallowed and the click
        // does nothing.
        try {
            getVideoPlayer().getVideoEngine().onStop();
        }catch (NullPointerException e){

        }
    }
}
