package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;
import com.nd.sdp.ele.android.video.tools.PluginUtil;

/**
 * 设置按钮: 点击打开(再点收起)设置面板, 即插件 {@link #SETTING_PANEL_PLUGIN_ID}, 倍率、清晰度、画面比例等
 * 设置项嵌在面板中; 随工具栏一起显示/隐藏.
 */
public class VideoSettingPlugin extends VideoPlugin implements OnToolBarListener, View.OnClickListener {

    /**
     * 设置面板在插件配置中的 id
     */
    public static final String SETTING_PANEL_PLUGIN_ID = "@+id/video_setting_panel";

    public VideoSettingPlugin(PluginContext pluginContext, PluginEntry pluginEntry) {
        super(pluginContext, pluginEntry);
    }

    @Override
    public void onCreated() {
        super.onCreated();
        if (getView() != null) {
            getView().setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        Plugin panel = PluginUtil.getPlugin(getAppId(), SETTING_PANEL_PLUGIN_ID);
        if (panel == null) {
            return;
        }
        if (panel.isVisible()) {
            panel.hide();
        } else {
            panel.show();
        }
    }

    @Override
    public void onToolBarActionStart() {
    }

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
