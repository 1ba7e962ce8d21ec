/*
 * Declares the presenter side of the course catalog screen. It is started with an activity set id,
 * a current activity id and a course-changed flag, and it requests and shows a CourseCatalogV2
 * tree. It finds the last played node in that tree, updates progress one StudyItemInfo at a time,
 * plays or resumes nodes, and handles row clicks by list position.
 */
package com.nd.sdp.android.coursev5.presenter.catalog;

import com.nd.sdp.android.coursev5.data.model.CatalogNodeV2;
import com.nd.sdp.android.coursev5.data.model.CourseCatalogV2;
import com.nd.sdp.android.coursev5.data.model.StudyItemInfo;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;

public interface ICourseCatalogPresenter extends IBasePresenter {
    void start(String aSetId, String currentActivityId, boolean hasCourseChanged);
    void request();
    /**
     * 查找最近观看 activity 回调
     */
    CatalogNodeV2 searchLastPlay(CourseCatalogV2 tree);

    void updateItemProgress(StudyItemInfo item);

    /**
     * 恢复上次观看 activity
     */
    void resumeLastActivity(CatalogNodeV2 node);
    /**
     * 播放 activity
     */
    void playActivity(CatalogNodeV2 node);
    /**
     * 播放上次学习的 activity
     */
    void playLastActivity();

    /**
     * 数据变动
     */
    void showCatalog(CourseCatalogV2 tree);

    /**
     * 点击二级目录节点
     */
    void onClickItem(int position);
}
