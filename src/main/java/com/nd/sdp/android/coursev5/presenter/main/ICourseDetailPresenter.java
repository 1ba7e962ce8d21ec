/*
 * Declares the presenter for the course detail screen, started with a course id. It requests
 * course data, reacts to resume with a needRefresh flag, and handles sharing (with or without
 * explicit title, content and url), playback from a ResPlayParam, downloads, tab selection, the
 * intro video, the shopping cart and quitting study. getCatalogPresenter exposes a nested
 * ICourseCatalogPresenter.
 */
package com.nd.sdp.android.coursev5.presenter.main;

import com.google.android.material.tabs.TabLayout;
import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.ResPlayParam;
import com.nd.sdp.android.coursev5.presenter.catalog.ICourseCatalogPresenter;
import com.nd.smartcan.appfactory.mvpextend.IBasePresenter;

public interface ICourseDetailPresenter extends IBasePresenter {
    void start(String courseId);

    void onResume();

    void request();

    void setNeedRefresh(boolean needRefresh);

    void shareCourse();

    void shareCourse(String title, String content, String url);

    void playActivity(ResPlayParam param);

    /**
     * 点击下载按钮
     */
    void goDownload();

    /**
     * tab 点击回调
     */
    void onTabSelected(TabLayout.Tab tab);

    ICourseCatalogPresenter getCatalogPresenter();

    /**
     * 课程简介回调
     */
    void showCourseInfo(BizCourseInfo info);

    void playIntroVideo();

    /**
     * 购物车回调
     */
    void showShoppingCar(boolean needShow);

    /**
     * 退出学习回调
     */
     void quitStudy();
}
