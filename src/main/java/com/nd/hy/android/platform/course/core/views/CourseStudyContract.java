/*
 * Pairs the presenter and view of the course study screen. The presenter loads course info and
 * catalogs, runs a pre-study rule check and can retry loading. The view shows loading, content or
 * error states, toasts, auto-play and redirects. Because the view also extends
 * OnPlatformDataListener and ICourseStudyPolicy, one implementation receives platform data
 * callbacks and serves as the study policy.
 */
package com.nd.hy.android.platform.course.core.views;

import com.nd.hy.android.elearning.course.data.model.CourseInfo;
import com.nd.hy.android.platform.course.core.expand.listener.OnPlatformDataListener;
import com.nd.hy.android.platform.course.core.model.PlatformCourseInfo;
import com.nd.hy.android.platform.course.core.views.base.BasePresenter;
import com.nd.hy.android.platform.course.core.views.base.BaseView;
import com.nd.hy.android.platform.course.core.views.common.ICourseStudyPolicy;

/**
 * 课程学习页面 接口
 */
public interface CourseStudyContract {

    /**
     * Loading and data operations driven by the view; getCourseInfo returns the course info the
     * presenter holds.
     */
    interface Presenter extends BasePresenter {

        /**
         * 请求课程目录
         */
        void requestCatalogs();

        /**
         * 绑定课程目录
         */
        void bindCatalogs();

        /**
         * 请求课程信息
         */
        void requestCourseInfo();

        /**
         * 获取课程信息
         *
         * @return 课程信息
         */
        CourseInfo getCourseInfo();

        /**
         * 重试加载数据
         */
        void retry();

        /**
         * 学习前置校验
         *
         * @param requestCourse 是否需要在校验成功后请求课程
         */
        void requestActionRule(boolean requestCourse);

    }

    /**
     * One object acts as the screen's view, as a platform data listener and as a course study
     * policy.
     */
    interface View extends BaseView<Presenter>, OnPlatformDataListener, ICourseStudyPolicy {

        //显示加载中
        void showLoading();

        //显示可见
        void showContent();

        //显示加载错误
        void showError(Throwable error);

        /**
         * Text toast; the overload below takes a string resource id instead.
         */
        void showToast(String msg);

        void showToast(int resId);

        //回到到frament的backpressed事件
        void backPressed();

        /**
         * 自动播放
         *
         * @param courseInfo 课程信息
         */
        void autoPlay(PlatformCourseInfo courseInfo);

        /**
         * 重定向
         *
         * @param from 重定向方式
         */
        void redirect(String from);

        /**
         * 初始化课程学习拓展
         */
        void initCourseStudyExpander();

        /**
         * Re-declared from an extended interface so course loading failures reach this view
         * through the same contract as its other display calls.
         */
        @Override
        void onCourseError(Throwable error);

        /**
         * 设置重新创建Fragment的标志
         *
         * @param reCreate 重建
         */
        void setReCreateFlag(boolean reCreate);

    }
}
