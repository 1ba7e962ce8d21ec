package com.nd.hy.android.platform.course.core.expand.listener;

import com.nd.hy.android.platform.course.core.model.PlatformCatalog;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;

/**
 * Course and catalog data hooks for the study page and its plugins: the update events come after a
 * load, the error events when it fails; a plugin returning true from an onBefore...Error handles the
 * error itself, so the page does not show it.
 */
public interface OnPlatformDataListener {

    /**
     * 课程信息更新
     */
    void onCourseUpdate(PlatformCourseInfo courseInfo);

    /**
     * 课程信息加载失败前事件
     *
     * @return 返回true表示已处理,不再显示错误
     */
    boolean onBeforeCourseError(Throwable error);

    /**
     * 课程信息加载失败
     */
    void onCourseError(Throwable error);

    /**
     * 目录更新
     */
    void onCatalogUpdate(PlatformCatalog catalog);

    /**
     * 目录加载失败前事件
     *
     * @return 返回true表示已处理,不再显示错误
     */
    boolean onBeforeCatalogError(Throwable error);

    /**
     * 目录加载失败
     */
    void onCatalogError(Throwable error);
}
