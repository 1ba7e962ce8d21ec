/*
 * Extends the video document settings plugin so that each settings click, after the base handling,
 * is also reported to course analytics. Nothing else changes from the base behaviour.
 */
package com.nd.hy.android.lesson.plugins.video;

import android.view.View;

import com.nd.hy.android.lesson.core.utils.CourseAnalyticsUtil;
import com.nd.hy.android.plugin.frame.core.PluginContext;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.doc.plugins.video.VideoDocSettingPlugin;

/**
 * 课程组件播放视频文档设置插件, 继承基础插件 VideoDocSettingPlugin 并添加相关的自定义功能。
 */
public class CourseVideoDocSettingPlugin extends VideoDocSettingPlugin {


    public CourseVideoDocSettingPlugin(PluginContext pluginContext, PluginEntry entry) {
        super(pluginContext, entry);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);

        //视频文档设置
        CourseAnalyticsUtil.ele2CourseSet();
    }
}
