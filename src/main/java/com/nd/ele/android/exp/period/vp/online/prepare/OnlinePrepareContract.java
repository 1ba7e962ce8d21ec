/*
 * Model-view-presenter contract for the online exam prepare page. The presenter drives the View
 * side. The View renders the exam detail, price, VIP, discount and enrollment panels, and the
 * reminder state. It also handles the response button with its timers, upload status, and
 * navigation, and it exposes its Activity. The Presenter side receives view requests: loading the
 * exam detail and upload tasks, handling the response, share and upload-list taps, and opening
 * normal or game answering. BaseView<Presenter> ties each view to this presenter type.
 */
package com.nd.ele.android.exp.period.vp.online.prepare;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.data.model.PeriodicUploadTaskInfo;
import com.nd.ele.android.exp.data.model.ExamPassedTipInfo;
import com.nd.ele.android.exp.data.model.period.OnlineExamDetail;
import com.nd.ele.android.exp.period.vp.online.result.ResultAnswerCardInfo;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

import java.util.ArrayList;
import java.util.List;

/**
 * Package-private, so only types in the prepare package can implement or refer to it.
 */
interface OnlinePrepareContract {
    interface View extends BaseView<Presenter> {
        void refreshView(OnlineExamDetail examDetail);

        void showExamRemindStatus(boolean isSubscribed);

        void showAnswerCard(List<ResultAnswerCardInfo> list, boolean isContinue);

        void setPriceType(boolean isPaid);

        void showEnrollInfoView(boolean isVisible);

        void showVipInfoView(boolean isVisible);

        void showPriceInfoView(boolean isVisible);

        void showDiscountInfoView(boolean isVisible);

        void showCart(boolean isVisible);

        void showPayinfoDivider(boolean isVisible);

        void showFieldTime(OnlineExamDetail examDetail);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void setRefreshing(boolean isRefreshing);

        /**
         * One overload takes a limit text and whether continuing is allowed. The other takes a
         * flag for a next-exam prompt.
         */
        void setResponseBtnContent(String btnTxt, String limit, boolean canContinue);

        void setResponseBtnContent(String btnTxt, boolean isNextExamPrompt);

        void setResponseBtnEnable(boolean isEnable);

        /**
         * Both timer methods take their duration as a long.
         */
        void startContinueTimeCount(long millisInFuture);

        void showAnalyseBtn(String btnTxt);

        void goResponse();

        void startNextExamCountDown(long millisInFuture);

        void showToast(String message);

        void showShareBtn();

        void showResponseLoading(boolean isShow);

        void showUploadList(boolean isShown, int taskNumber);

        void showWrongQuestionBtn(boolean isShow);

        void showFaqBtn(boolean isShow);

        void setEnrollBtn(Fragment fragment);

        /**
         * Takes an ArrayList rather than a List, so callers must pass that concrete type.
         */
        void goToUploadListActivity(ArrayList<PeriodicUploadTaskInfo> list);

        void setIsRefreshByResume(boolean isRefreshByResume);

        void refreshExamReminder(OnlineExamDetail examDetail);

        void setIsFromGameResponseActivity(boolean isFromGameResponse);

        void dismissAnalyseBtn();

        void showResponseBtnFragment();

        void finishPage();

        void showAnswerModeDialog();

        /**
         * Matches Fragment's getActivity signature, since FragmentActivity is an Activity. A
         * Fragment implementing View therefore meets this method without extra code.
         */
        Activity getActivity();
    }

    interface Presenter extends BasePresenter {
        /**
         * Takes the same OnlineExamDetail type that the view's refreshView, showFieldTime and
         * refreshExamReminder receive, so one detail object can serve both sides.
         */
        void setResponseStatue(OnlineExamDetail examDetail);

        void getQuestionMarkAndAnalysisStrategy(String batchId, boolean isManual);

        void getOnlineExamDetail();

        void getUploadTaskInfo(boolean force);

        void refreEnrollBtn();

        void subscribeExamReminder(boolean isSubscribed);

        void refreshEnrollInfo(MapScriptable data);

        void saveExamPassedInfo(ExamPassedTipInfo examPassedInfo);

        String getExamId();

        String getExamName();

        int getPassModel();

        /**
         * One overload takes an exam mode string and the other takes none. goNormalAnswerPage is
         * the counterpart for the normal option.
         */
        void goGameAnswerPage();

        void goGameAnswerPage(String examMode);

        void goNormalAnswerPage();

        void showAiBackTip();

        void changeToNextExam();

        void onUploadStateChanged(String examId);

        /**
         * This is the only presenter method that receives a Context. The other presenter methods
         * take no Context.
         */
        void clickShareBtn(Context context);

        void clickResponseBtn();

        void onClickUploadList();
    }
}
