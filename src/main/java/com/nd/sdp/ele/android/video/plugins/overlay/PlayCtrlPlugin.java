package com.nd.sdp.ele.android.video.plugins.overlay;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.engine.model.VideoState;

/**
 * 画面中央的播放按钮: 暂停或播完时显示, 点击继续播放; 播放时隐藏
 */
public class PlayCtrlPlugin extends VideoPlugin implements View.OnClickListener {

    private View mBtnPlay;

    public PlayCtrlPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnPlay = findViewById(R.id.btn_play);
        if (mBtnPlay != null) {
            mBtnPlay.setOnClickListener(this);
        }
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        hide();
    }

    @Override
    public void onVideoPause() {
        super.onVideoPause();
        show();
    }

    @Override
    public void onVideoFinish(VideoState videoState) {
        super.onVideoFinish(videoState);
        show();
    }

    @Override
    public void onClick(View v) {
        play();
    }
}
