package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.views.common.StudyTabItem;

/**
 * Told when the study page switches to another tab (catalogue, notes, Q&A, ...).
 */
public interface OnStudyTabItemChangeListener {

    /**
     * 学习页签切换
     *
     * @param currentStudyTabItem 当前页签
     */
    void onStudyTabChanged(StudyTabItem currentStudyTabItem);
}
