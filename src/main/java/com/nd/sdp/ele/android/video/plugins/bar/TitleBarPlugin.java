package com.nd.sdp.ele.android.video.plugins.bar;

import android.view.View;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.core.model.Video;

/**
 * 播放器标题栏插件: 返回按钮和视频标题, 随工具栏一起显示/隐藏
 */
public class TitleBarPlugin extends VideoPlugin implements View.OnClickListener, OnToolBarListener {

    private View mBtnBack;
    private TextView mTvTitle;

    public TitleBarPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        mBtnBack = findViewById(R.id.btn_back);
        mTvTitle = (TextView) findViewById(R.id.tv_title);
        if (mBtnBack != null) {
            mBtnBack.setOnClickListener(this);
        }
    }

    @Override
    public void onAfterVideoPlay(Video video, long currentPosition) {
        super.onAfterVideoPlay(video, currentPosition);
        if (mTvTitle != null && video != null) {
            mTvTitle.setText(video.getTitle());
        }
    }

    /**
     * Back first leaves full screen. It closes the player only when not in full screen.
     */
    @Override
    public void onClick(View v) {
        if (isFullScreen()) {
            setFullScreen(false);
        } else {
            getVideoPlayer().finish();
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

    /**
     * Shows or hides this bar together with the other tool bars.
     */
    @Override
    public void onToolBarStateChanged(boolean visible) {
        if (visible) {
            show();
        } else {
            hide();
        }
    }

    @Override
    public void onToolBarActionEnd() {
    }
}
