package com.nd.hy.android.lesson.core.views.common;

/**
 * Told when the study page comes to the front, goes to the back, or is destroyed, so a playing
 * resource can resume or pause.
 */
public interface OnFrontChangeListener {

    void onFrontResume();

    void onFrontPause();

    void onFrontDestroy();
}
