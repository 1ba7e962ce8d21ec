package com.nd.ele.android.exp.period.vp.online.result;

import android.content.Context;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicResultAndQuestionMark;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface OnlineResultContract {

    interface View extends BaseView<Presenter> {

        void setRefreshing(boolean refreshing);

        void refreshView(PeriodicResultAndQuestionMark resultAndQuestionMark);

        void showAnswerCard(List<ResultAnswerCardInfo> answerCardInfoList);

        void setResponseBtnContent(String result, String time, boolean isResultVisible);

        void showResponseBtnFragment();

        void setResponseBtnVisibility(boolean isShow);

        void setBottomBarVisibility(boolean isShow);

        void showResponseLoading(boolean isShow);

        void showShareBtn();

        void showToast(String text);

        void finishActivity();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        Context getActivity();
    }

    interface Presenter extends BasePresenter {
        void clickShareBtn(Context context);


        void start();

        void unSubscribe();

        void clickResponse();

        String getExamName();

        int getPassModel();

        void setResponseBtn(PeriodicResultAndQuestionMark data);
    }
}
