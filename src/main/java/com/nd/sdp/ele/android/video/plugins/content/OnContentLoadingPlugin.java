package com.nd.sdp.ele.android.video.plugins.content;

import android.widget.TextView;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.R;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnVideoCateChangeListener;
import com.nd.sdp.ele.android.video.core.model.Quality;
import com.nd.sdp.ele.android.video.tools.VideoCategoryHelper;

/**
 * 切换清晰度/音轨时的提示层: 切换时显示"正在切换到 xx", 新视频开始播放后隐藏
 */
public class OnContentLoadingPlugin extends VideoPlugin implements OnVideoCateChangeListener {

    public OnContentLoadingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onVideoCateChanged(String oldCategory, String newCategory) {
        show();
        showSpecText(oldCategory, newCategory);
    }

    /**
     * 提示切换到的清晰度; key 由 VideoCategoryHelper.getMapKey 生成
     */
    protected void showSpecText(String oldCategory, String newCategory) {
        TextView tvTip = (TextView) findViewById(R.id.tv_tip);
        if (tvTip == null || newCategory == null) {
            return;
        }
        try {
            Quality quality = Quality.map(Integer.parseInt(VideoCategoryHelper.getQualityIdFromKey(newCategory)));
            tvTip.setText(getContext().getString(R.string.plt_vd_quality_changing,
                    getContext().getString(quality.getResourceId())));
        } catch (RuntimeException e) {
            tvTip.setText(null);
        }
    }

    @Override
    public void onVideoPlayStart() {
        super.onVideoPlayStart();
        hide();
    }
}
