package com.nd.hy.android.lesson.core.expand.listener;

/**
 * Implemented by the activity that hosts the chapter page: told once the chapter list is shown.
 */
public interface OnChapterReady {

    void onChapterReady();
}
