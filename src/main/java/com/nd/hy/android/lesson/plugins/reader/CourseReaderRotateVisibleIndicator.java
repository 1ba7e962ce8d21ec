/*
 * Decides plugin visibility when the reader changes display mode: reader plugins are hidden in
 * full screen and shown otherwise, while other plugins follow the base rule.
 */
package com.nd.hy.android.lesson.plugins.reader;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.reader.core.indicator.RotateVisibleIndicator;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

// 阅读器插件在全屏时隐藏
public class CourseReaderRotateVisibleIndicator extends RotateVisibleIndicator {
    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        if (plugin instanceof ReaderPlugin) {
            return !((ReaderPlugin)plugin).isFullScreen();
        }
        return super.getVisibleOnModeChanged(plugin);
    }
}
