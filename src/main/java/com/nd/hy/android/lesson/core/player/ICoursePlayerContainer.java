/*
 * Declares what a player host must offer: starting from a config bundle, querying and switching
 * full screen, stopping, finishing normally or silently, and back handling.
 */
package com.nd.hy.android.lesson.core.player;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

/**
 * 课程播放器容器，一个容器可能是一个Activity，也可能是一个Fragment。
 */
public interface ICoursePlayerContainer
{

    void start(Bundle config);

    FragmentManager getSupportFragmentManager();

    boolean isFullScreen();

    void setFullScreen(boolean isFullScreen);

    void stop();

    void finish();

    void finishSilence();

    Activity getActivity();

    void onBackPressed();
}
