/*
 * Pairs a presenter with a view for the prepare screen. The view, implemented by the activity,
 * asks for exam detail and forwards clicks, and the presenter pushes back detail, button content,
 * loading, refresh and error states.
 */
package com.nd.ele.android.exp.ability.vp.prepare;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ability.AbilityExamDetail;

interface AbilityPrepareContract {
    interface Presenter extends BasePresenter {
        void getExamDetail();
        /**
         * Called by the activity's startResponse after it disables the button and flags a reload
         * for the next resume.
         */
        void handleResponseClick();
        void setResponseStatue(AbilityExamDetail periodicExamDetail);
        void clickResponseBtn();
        void onResume();
        /**
         * Called by the activity when it is offered a fragment of the type already shown in the
         * right slot.
         */
        void refreEnrollBtn();
        /**
         * Read by the view after each detail refresh to configure the history screen.
         */
        int getPassModel();
        String getExamId();
    }

    interface View extends BaseView<Presenter> {
        void startResponse(String responseStyle);
        void showResponseLoading(boolean show);
        void setEnrollBtn(Fragment fragment);
        void showResponseBtnFragment();
        void refreshView(AbilityExamDetail allPeriodicExamDetail);
        void setResponseBtnContent(String buttonStr, boolean enabled);
        void setResponseBtnContent(String buttonStr, String tips, boolean enabled);
        void setResponseBtnEnable(boolean enabled);
        void showToast(String text);
        /**
         * Lets the presenter ask for a detail reload on the next resume.
         */
        void setIsRefreshByResume(boolean refresh);
        void setRefreshing(boolean refreshing);
        void setLoadingIndicator(boolean active);
        void showErrorIndicator(Throwable e);
        Activity getActivity();
    }
}
