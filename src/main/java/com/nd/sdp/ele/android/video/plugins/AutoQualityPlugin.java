/*
 * Shows a one-time prompt offering to switch the video to automatic quality, with a close icon and
 * an auto-quality label that both dismiss it. Once the user taps either one, mHasNotify blocks
 * every later show call, and any change of video position also hides the prompt. Only the
 * auto-quality label tells the app's NotificationService to change quality automatically.
 */
package com.nd.sdp.ele.android.video.plugins;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;

/**
 * 自动播放对应视频插件
 * 处理自动解码后提示用户自动切换对应码率的视频
 */
public class AutoQualityPlugin extends VideoPlugin implements View.OnClickListener {


    // 关闭按钮
    private ImageView mIvClose;
    // 自动清晰度选择
    private TextView mTvAuto;
    // 是否已经通知過用户了
    private boolean mHasNotify = false;

    public AutoQualityPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        mIvClose = (ImageView) findViewById(R.id.iv_close);
        mTvAuto = (TextView) findViewById(R.id.tv_auto_quality);

        // 设置按钮点击监听
        mIvClose.setOnClickListener(this);
        mTvAuto.setOnClickListener(this);
    }

    @Override
    public void show() {
        // The flag is never reset, so after any click the prompt stays hidden for this plugin's
        // lifetime.
        if (mHasNotify) {
            return;
        }
        super.show();
    }

    @Override
    public void onVideoPositionChanged() {
        super.onVideoPositionChanged();

        hide();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        mHasNotify = true;

        hide();

        // 选择了自动清晰度，否则只是关闭提示框
        if (id == R.id.tv_auto_quality) {
            NotificationService.get(getAppId()).onQualityAutoChange();
        }
    }
}
