package com.nd.sdp.ele.android.video.plugins.setting;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.VideoPlugin;
import com.nd.sdp.ele.android.video.core.NotificationService;
import com.nd.sdp.ele.android.video.core.listener.OnToolBarListener;

/**
 * 设置面板(倍率、清晰度、画面比例等选项所在的面板). 显示时收起工具栏, 工具栏再次出现时收起自己;
 * 点击面板空白处收起.
 */
public class VideoSettingPlugin extends VideoPlugin implements OnToolBarListener, View.OnClickListener {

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
    public void show() {
        super.show();
        NotificationService.get(getAppId()).onToolBarStateChanged(false);
    }

    @Override
    public void onClick(View v) {
        hide();
    }

    @Override
    public void onToolBarActionStart() {
    }

    @Override
    public void onToolBarStateChanged(boolean visible) {
        if (visible) {
            hide();
        }
    }

    @Override
    public void onToolBarActionEnd() {
    }
}
