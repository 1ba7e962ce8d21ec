/*
 * Declares the view and presenter roles for an exam preparation screen. The view shows loading,
 * errors, toasts, price, VIP, discount, cart and enrolment sections, plus a response button in
 * several forms. The presenter loads the exam detail, refreshes the enrol button and enrolment
 * info, sets the response status and saves a passed tip. Both roles pass OnlineExamDetail, and
 * BaseView ties the view to its presenter.
 */
package com.nd.ele.android.exp.period.vp.offline.prepare;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * Package-private, so only types in this package can implement these roles.
 */
interface OfflinePrepareContract {
    interface View extends BaseView<Presenter> {
        void showDiscountInfoView(boolean show);

        void showVipInfoView(boolean show);

        void showErrorIndicator(Throwable throwable);

        void showToast(String msg);

        void setLoadingIndicator(boolean active);

        void setEnrollBtn(Fragment fragment);

        void showResponseLoading(boolean show);

        void showPriceInfoView(boolean show);

        void showCart(boolean show);

        void showPayinfoDivider(boolean show);

        void setPriceType(boolean show);

        void showEnrollInfoView(boolean show);

        void refreshView(OnlineExamDetail onlineExamDetail);

        void setResponseBtnEnable(boolean enable);

        Activity getActivity();

        void showResponseBtnFragment();

        void setResponseBtnContent(String content, boolean isEnable);

        /**
         * Overload that takes a time text and a price text instead of a single content string.
         */
        void setResponseBtnContent(String time, String ePrice, boolean isEnable);

        void setIsRefreshByResume(boolean isRefreshByResume);

        void setRefreshing(boolean refreshing);
    }

    interface Presenter extends BasePresenter {

        /**
         * 获取考试详情
         */
        void getOnlineExamDetail();

        /**
         * 响应点击事件
         */
        void refreEnrollBtn();

        /**
         * 考试Id
         *
         * @return 考试Id
         */
        String getExamId();

        /**
         * 考试名称
         *
         * @return 考试名称
         */
        String getExamName();

        /**
         * 设置响应状态
         *
         * @param examDetail 考试详情
         */
        void setResponseStatue(OnlineExamDetail examDetail);

        int getPassModel();

        /**
         * Receives enrolment data as a MapScriptable.
         */
        void refreshEnrollInfo(MapScriptable mapScriptable);

        void  saveExamPassedInfo(ExamPassedTipInfo passedTipInfo);
    }
}
