/*
 * Decides whether the reader's indicator is shown after a display mode change: for reader plugins
 * it is visible only outside full screen, and other plugins use the base rule.
 */
package com.nd.hy.android.course.plugins.reader;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.sdp.ele.android.reader.core.indicator.RotateVisibleIndicator;
import com.nd.sdp.ele.android.reader.plugins.ReaderPlugin;

public class CourseReaderRotateVisibleIndicator extends RotateVisibleIndicator {
    @Override
    public boolean getVisibleOnModeChanged(Plugin plugin) {
        if(plugin instanceof ReaderPlugin){
            // 当竖屏的时候，显示 Indicator
            return !((ReaderPlugin) plugin).isFullScreen();
        }
        return super.getVisibleOnModeChanged(plugin);
    }
}
