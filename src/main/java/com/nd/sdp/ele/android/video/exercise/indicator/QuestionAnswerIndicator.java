/*
 * Places the exercise answer plugin. In full screen it becomes a centered modal box with a width
 * taken from a dimension resource and wrap-content height. Otherwise it is a non-modal view that
 * fills the playback area from the top-left. It stays visible across mode changes, and genLayoutId
 * writes the placement into the plugin's PluginEntry as well as returning the layout id.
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
 * 点播的习题
 * </pre>
 */
public class QuestionAnswerIndicator extends AbsIndicator {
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
            return R.layout.plt_vd_exercise_answer_large;
        }

        // Both branches write the same four PluginEntry fields, so the branch that ran last
        // decides them all.
        PluginEntry pluginEntry = plugin.getPluginEntry();
        pluginEntry.width = ViewGroup.LayoutParams.MATCH_PARENT;
        pluginEntry.height = ViewGroup.LayoutParams.MATCH_PARENT;
        pluginEntry.gravity = Gravity.TOP | Gravity.LEFT;
        pluginEntry.modal = false;

        return R.layout.plt_vd_exercise_answer;
    }
}
