package com.nd.sdp.android.im.split_screen;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * Controls one main page and one split page inside a FragmentActivity.
 */
public interface ISplitControllable {

    /**
     * 初始化 分屏的 前提条件！！！ 分屏的容器 是 全屏的 ScreenContainer
     */
    void init(FragmentActivity activity);

    /**
     * 获取当前分屏的位置
     */
    public int getSplitGravity();

    /**
     * 打开分屏 页面
     */
    boolean openSplit(Fragment page);

    /**
     * 替换到分屏
     */
    boolean nextSplitPage(Fragment page);

    /**
     * 主屏 切换 页面
     */
    boolean nextMainPage(Fragment page);

    /**
     * 注册屏幕变化监听
     */
    void registerScreenChangeListener(String tag, OnScreenChangeListener l);

    /**
     * Removes the listener registered under this tag.
     */
    void unregisterScreenChangeListener(String tag);

    /**
     * 关闭分屏
     */
    boolean closeSplit();

    /**
     * Hides the split page without removing it, so showSplit can bring it back.
     */
    boolean hideSplit();

    boolean showSplit();
}
