/*
 * Places the "exercise completed" plugin with the same full-screen and normal rules as the answer
 * indicator. It also sets relativeToContext to false for the centered modal and to true for the
 * full-area view. It stays visible across mode changes, and genLayoutId writes the placement into
 * the PluginEntry before returning the layout id.
 */
package com.nd.sdp.ele.android.video.exercise.indicator;

import android.view.Gravity;
import android.view.ViewGroup;

import com.nd.hy.android.plugin.frame.core.Plugin;
import com.nd.hy.android.plugin.frame.core.indicator.AbsIndicator;
import com.nd.hy.android.plugin.frame.core.model.PluginEntry;
import com.nd.sdp.ele.android.video.exercise.R;

/**
 * <pre>
 * 习题结束后，提示习题已完成
 * </pre>
 */
public class QuestionAnsweredIndicator extends AbsIndicator {
    @Override
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return true;
    }

    @Override
    public int genLayoutId(Plugin plugin) {
        // 全屏时居中以模态框显示，否则铺满播放区域
        if (plugin.getPluginContext().isFullScreen()) {

            PluginEntry pluginEntry = plugin.getPluginEntry();
            pluginEntry.width = plugin.getPluginContext().getContext().getResources()
                    .getDimensionPixelSize(R.dimen.plt_vd_exercise_common_width);
            pluginEntry.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            pluginEntry.gravity = Gravity.CENTER;
            pluginEntry.modal = true;
            // relativeToContext is written in both branches, so switching modes always overwrites
            // the value set by the other branch.
            pluginEntry.relativeToContext = false;
            return R.layout.plt_vd_exercise_answered_large;
        }

        PluginEntry pluginEntry = plugin.getPluginEntry();
        pluginEntry.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pluginEntry.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pluginEntry.gravity = Gravity.TOP | Gravity.LEFT;
        pluginEntry.modal = false;
        pluginEntry.relativeToContext = true;

        return R.layout.plt_vd_exercise_answered;
    }
}
