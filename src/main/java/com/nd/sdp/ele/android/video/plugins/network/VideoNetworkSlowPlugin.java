/*
 * Shows a slow-network prompt at most once per plugin instance, and only for a video that exists
 * and is not local. Its cancel button leaves full screen and finishes the player, while its
 * continue button only dismisses the prompt. Both buttons are bound in onCreated, so clicks depend
 * on it having run.
 */
package com.nd.sdp.ele.android.video.plugins.network;

import android.view.View;
import android.widget.Button;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;

public class VideoNetworkSlowPlugin extends VideoPlugin implements View.OnClickListener{

    private Button mBtnCancle;
    private Button mBtnRetry;
    /**
     * Set on the first accepted show and never cleared here, so every later show call returns
     * early.
     */
    private boolean mHasNotify = false;

    public VideoNetworkSlowPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnCancle = (Button) findViewById(R.id.btn_cancel_play);
        mBtnRetry = (Button) findViewById(R.id.btn_continue_play);
        mBtnCancle.setOnClickListener(this);
        mBtnRetry.setOnClickListener(this);
    }

    @Override
    public void show() {
        if(mHasNotify){
            return;
        }
        if(getVideo() == null || getVideo().isLocal()){
            return;
        }

        mHasNotify = true;
        super.show();
    }

    /**
     * Every click hides the prompt first; only cancel goes on to act on the player.
     */
    @Override
    public void onClick(View view) {
        hide();
        if(view == mBtnCancle){
            if(isFullScreen()){
                setFullScreen(false);
            }

            if(getVideoPlayer() != null){
                getVideoPlayer().finish();
            }
        }
    }
}
