package com.nd.ele.android.exp.questionnaire.vp.prepare;

import android.app.Activity;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.questionnaire.QuestionnaireDetailVo;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface QuestionnairePrepareContract {

    interface View extends BaseView<Presenter> {

        void onReadyResume();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        Activity getActivity();

        void showToast(String content);

        void refreshView(QuestionnaireDetailVo vo);

        void setResponseBtnEnable(boolean enable);

        void setResponseBtnContent(String content, boolean isCloseTime);

        void setResponseBtnContent(String content, String tip, boolean enable);

        void showResponseBtnFragment();

        void setIsRefreshByResume(boolean isRefresh);

        void setRefreshing(boolean isRefresh);

        void startResponse(String questionnaireId);

        void showResponseLoading(boolean isLoading);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void getQuestionnaireDetail();

        void clickResponseBtn();

        void handleResponseClick();

        void setResponseStatue(QuestionnaireDetailVo data);
    }
}
