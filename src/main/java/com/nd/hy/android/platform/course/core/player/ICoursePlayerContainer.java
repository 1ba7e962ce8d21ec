package com.nd.hy.android.platform.course.core.player;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * @Description 进课程启动播放器容器
 */
public interface ICoursePlayerContainer {

    /**
     * Starts the player from a configuration bundle.
     */
    void start(Bundle bundle);

    Activity getActivity();

    /**
     * 是否全屏显示
     *
     * @return 是否全屏显示
     */
    boolean isFullScreen();

    /**
     * 返回退出播放
     * <p>全屏状态
     * <p>退出全屏
     * <p>普通状态
     * <p>直接退出播放器
     *
     * @see ICoursePlayerContainer#isFullScreen()  是否全屏显示
     */
    void onBackPressed();

    /**
     * 设置全屏状态
     *
     * @param fullScreen true 全屏展示
     */
    void setFullScreen(boolean fullScreen);

    /**
     * 终止播放
     */
    void stop();

    /**
     * 结束播放
     */
    void finish();

    /**
     * 重置到普通状态
     *
     * @see ICoursePlayerContainer#stop()
     */
    void finishSilence();

    FragmentManager getSupportFragmentManager();
}
