/*
 * Slide settings panel for course video, built on the base video-doc settings plugin; its click
 * handler only forwards to the base class, so it behaves exactly as the base does.
 */
package com.nd.sdp.android.efv.plugin;

import android.view.View;

import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;

/**
 * 幻灯片设置界面
 */
public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin {

    public CourseVideoDocSettingPlugin(PluginContext context, PluginEntry pluginEntry) {
        super(context, pluginEntry);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);

    }
}
