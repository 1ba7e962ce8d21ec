/*
 * Defines the two sides of the offline exam pre-start screen: the presenter receives user actions
 * and refreshed details, and the view shows loading, errors, details, button and cart states back
 * to it.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OfflineExamDetail;

/**
 * 线下考试答题前页面
 */
public interface OfflineExamPrepareContract {

    /**
     * Each action here is started from a screen event: menu taps, the join button, or event-bus
     * payloads.
     */
    interface Presenter extends BasePresenter {

        /**
         * 收藏考试
         */
        void collectExam();

        /**
         * 参加考试
         */
        void joinExam();

        /**
         * 电子报名凭证
         */
        void voucher();

        /**
         * 扫描
         */
        void scan();

        /**
         * 刷新考试详情
         */
        void refreshOfflineExamDetail(OfflineExamDetail offlineExamDetail);

        /**
         * 保存合格信息
         */
        void saveExamPassedInfo(ExamPassedTipInfo passedTipInfo);
    }

    /**
     * Implemented by the activity, which also supplies its Activity for navigation and dialogs.
     */
    interface View extends BaseView<Presenter> {

        /**
         * 显示正在加载的指示器
         *
         * @param isShow 是否显示
         */
        void setLoadingIndicator(boolean isShow);

        /**
         * 显示加载失败页面
         *
         * @param e 加载失败的异常信息
         */
        void showErrorIndicator(Throwable e);

        /**
         * 显示提示内容
         *
         * @param msg 错误提示内容
         */
        void showToast(String msg);

        /**
         * Takes a string resource id and shows the same message as the String version.
         */
        void showToast(int resId);

        /**
         * 刷新界面显示
         */
        void refreshView(OfflineExamDetail detail);

        /**
         * 改变收藏状态
         *
         * @param isCollect 是否已收藏
         */
        void changeCollectionStatus(boolean isCollect);

        /**
         * 设置状态按钮是否可用
         */
        void setStatusBtnEnabled(boolean enable);

        /**
         * 是否显示购物车
         */
        void showCart(boolean isShow);

        /**
         * 用户登录验证
         */
        boolean loginValidate();

        /**
         * 返回Activity
         */
        Activity getActivity();
    }

}
