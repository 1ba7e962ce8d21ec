package com.nd.ele.android.exp.period.vp.period.result;

import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PeriodResultContract {

    interface View extends BaseView<Presenter> {

        void setRefreshing(boolean refreshing);

        void refreshView(PeriodicResultAndQuestionMark periodicResultAndQuestionMark);

        void addResultAnswerCardInfos(List<ResultAnswerCardInfo> answerCardInfoList);

        void setResponseBtnContent(String content, boolean btnEnable);

        void setResponseBtnContent(String btnContent, String tips, boolean btnEnable);

        void showResponseLoading(boolean isLoading);

        void showResponseBtnFragment();

        void setResponseBtnVisibility(boolean visible);

        void setBottomBarVisibility(boolean visible);

        void showShareBtn();

        void showToast(String toastTxt);

        void finishActivity();

        void setLoadingMoreIndicator(boolean isLoadingMore);

        void setLoadingIndicator(boolean isLoading);

        void showErrorIndicator(Throwable exception);

        void onBtnClick();

        Context getActivity();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        int getPassModel();

        void onLoadingMore(int pageNo);

        void clickResponse();

        void clickShareBtn(Context context);

        String getExamName();
    }
}
