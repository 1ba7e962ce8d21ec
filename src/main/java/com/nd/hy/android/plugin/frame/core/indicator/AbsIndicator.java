package com.nd.hy.android.plugin.frame.core.indicator;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

import com.nd.hy.android.plugin.frame.core.Plugin;

/**
 * 指示器: 按插件应用的显示模式决定插件用哪个布局、是否显示.
 * 条目的 indicator 属性给出类名, 须有无参构造函数.
 */
public abstract class AbsIndicator {

    /**
     * 插件视图的布局资源; 默认为条目中配置的布局
     */
    public int genLayoutId(Plugin plugin) {
        return plugin.getPluginEntry().view;
    }

    /**
     * 显示模式改变后插件是否显示; 默认保持当前状态
     */
    protected boolean getVisibleOnModeChanged(Plugin plugin) {
        return plugin.isVisible();
    }

    /**
     * 为 true 时, 模式改变后即使插件未显示, 只要 getVisibleOnModeChanged 为 true 也显示出来
     */
    public boolean isVisibleAlwaysIfNeed() {
        return false;
    }

    /**
     * 窗口(屏幕)大小
     */
    protected Point getWindowSize(Plugin plugin) {
        Context context = plugin.getPluginContext().getContext();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Point point = new Point();
        windowManager.getDefaultDisplay().getSize(point);
        return point;
    }

    public boolean visibleOnModeChanged(Plugin plugin) {
        return getVisibleOnModeChanged(plugin);
    }
}
