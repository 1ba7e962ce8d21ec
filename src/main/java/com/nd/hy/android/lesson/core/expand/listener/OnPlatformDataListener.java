package com.nd.hy.android.lesson.core.expand.listener;

import com.nd.hy.android.lesson.core.model.PlatformCourseInfo;
import com.nd.hy.android.lesson.core.model.tree.PlatformChapterTree;

/**
 * Course and catalog data hooks: the study page passes each loaded course info and catalog (or
 * its error) to the listeners; an onBefore* hook returning true means the error was handled.
 */
public interface OnPlatformDataListener {

    /**
     * 课程信息更新
     */
    void onCourseUpdate(PlatformCourseInfo courseInfo);

    /**
     * 课程信息加载失败前事件
     *
     * @return 返回true表示已处理该错误
     */
    boolean onBeforeCourseError(Throwable throwable);

    /**
     * 课程信息加载失败
     */
    void onCourseError(Throwable throwable);

    /**
     * 课程目录更新
     */
    void onCatalogUpdate(PlatformChapterTree catalog);

    /**
     * 课程目录加载失败前事件
     *
     * @return 返回true表示已处理该错误
     */
    boolean onBeforeCatalogError(Throwable throwable);

    /**
     * 课程目录加载失败
     */
    void onCatalogError(Throwable throwable);
}
