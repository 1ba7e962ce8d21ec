package com.nd.hy.android.plugin.frame.core.model;

import android.view.Gravity;
import android.view.ViewGroup;

import java.io.Serializable;
import java.util.HashMap;

/**
 * 插件条目: 插件配置文件中的一个 plugin 节点.
 * 位置与大小可在运行时由指示器({@link #indicator})按显示模式改写.
 */
public class PluginEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 插件标识, 如 "@+id/reader_ctrl_bar", 同一应用内唯一 */
    public String id;
    /** 插件类名, 须有 (PluginContext, PluginEntry) 公开构造函数 */
    public String plugin;
    /** 为 false 时不创建插件 */
    public boolean enable = true;
    /** 应用启动后是否立即显示 */
    public boolean autoStart;
    /** 是否放在对话框层 */
    public boolean dialog;
    /** 对话框层中是否模态: 点击外部时隐藏 */
    public boolean modal;
    /** 是否相对于插件应用的容器定位(否则相对于屏幕) */
    public boolean relativeToContext = true;
    /** 插件容器(FrameLayout)的 view id */
    public int layout;
    /** 插件视图的布局资源, 指示器可按模式另给 */
    public int view;
    /** 指示器类名, 可为空 */
    public String indicator;
    public int width = ViewGroup.LayoutParams.MATCH_PARENT;
    public int height = ViewGroup.LayoutParams.MATCH_PARENT;
    public int gravity = Gravity.TOP | Gravity.LEFT;
    public int left;
    public int top;
    public int right;
    public int bottom;
    /** 配置中其余的属性 */
    public HashMap<String, String> params = new HashMap<>();

    public String getParam(String key) {
        return params.get(key);
    }

    @Override
    public String toString() {
        return "PluginEntry{id=" + id + ", plugin=" + plugin + "}";
    }
}
