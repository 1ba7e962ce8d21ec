package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.views.common.StudyTabItem;

/**
 * Told when the study page switches to another tab.
 */
public interface OnStudyTabItemChangeListener {

    void onStudyTabChanged(StudyTabItem tabItem);
}
