/*
 * Defines the contract between the periodic-exam prepare screen and its presenter. The presenter
 * loads the exam detail, decides the button text, enable state and navigation, and pushes those
 * results into the view through these callbacks. The view sends user actions back through the
 * presenter's methods.
 */
package com.nd.ele.android.exp.period.vp.period.prepare;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicExamDetail;

interface PeriodPrepareContract {
    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void refreshView(PeriodicExamDetail examInfo);

        void setEnrollBtn(Fragment defaultBtnFragment);

        void setIsRefreshByResume(boolean isRefreshByResume);

        void setRefreshing(boolean refreshing);

        Activity getActivity();

        /**
         * The note is a second line under the button label. The presenter passes null here when
         * there is nothing to add, for example a first attempt with unlimited chances.
         */
        void setResponseBtnContent(String content, String noteContent, boolean clickable);

        void showToast(String message);

        void setResponseBtnContent(String content, boolean clickable);

        void showResponseBtnFragment();

        void startResponse(String examId);

        void setResponseBtnEnable(boolean b);

        void showResponseLoading(boolean b);

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter extends BasePresenter {
        void refreEnrollBtn();

        void handleResponseClick();

        String getExamId();

        /**
         * Recomputes the response button's label, note and clickability from a detail's user
         * status. The presenter calls it again after launching or failing a response, so the
         * button reflects the cached detail.
         */
        void setResponseStatue(PeriodicExamDetail periodicExamDetail);

        void getPeriodExamDetail();

        void clickResponseBtn();

        int getPassModel();
    }

}
