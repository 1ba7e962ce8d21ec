/*
 * Declares the view for the course detail screen. It covers the page states: loading, content,
 * generic and network errors, unavailable course, an enroll prompt, and a bottom status view with
 * an image, a message and an optional retry. It also covers the header, made of the cover, intro
 * video, header menu and tabs, and the bottom study area, which takes lists of fragments and
 * titles plus the user's progress.
 */
package com.nd.sdp.android.coursev5.presenter.main;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.sdp.android.coursev5.data.model.BizCourseInfo;
import com.nd.sdp.android.coursev5.data.model.CourseHeaderMenuItem;
import com.nd.sdp.android.coursev5.data.model.TabItem;
import com.nd.sdp.android.coursev5.data.model.UserProgress;
import com.nd.smartcan.appfactory.mvpextend.IBaseView;

import java.util.List;

public interface ICourseDetailView extends IBaseView {
    void showEnrollView(String msg);
    /**
     * 显示底部状态视图
     */
    void showStatusView(String img, String msg, boolean canRetry);
    /**
     * 显示 loading
     */
    void showLoading();
    /**
     * 显示内容
     */
    void showContent();
    /**
     * 显示错误视图
     */
    void showError(Throwable throwable);


    /**
     * 显示网络错误视图
     */
    void showNetworkError();

    /**
     * 显示课程已下线视图
     */
    void showCourseUnavailable(String msg);

    /**
     * 结束页面
     */
    void finishActivity();

    void showTabs(List<TabItem> pages);

    /**
     * 切换到目录标签
     */
    void switchToCatalogTab(int activityCount);

    void showCourseInfo(BizCourseInfo courseInfo);

    void showCover(String imageUrl);

    void showToast(String errorMsg);

    void showIntroVideo(boolean introVideoAvailable);

    void showBottomStudyView(BizCourseInfo info);

    void showBottomLeftView(List<Fragment> fragments, List<String> titles);

    void showStudyProgress(UserProgress progress);

    void showBottomErrorView();


    void initHeaderMenu(List<CourseHeaderMenuItem> list);

    /**
     * Context is exposed here as getContext, while ICourseCatalogView names the same kind of
     * accessor getCurContext.
     */
    Context getContext();
}
