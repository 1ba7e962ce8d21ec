package com.nd.ele.android.exp.questionnaire.vp.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface QuestionnaireHistoryContract {

    interface View extends BaseView<Presenter> {

        void addHistoryListAndClearOld(List<UserExamSession> data);

        void addHistoryList(List<UserExamSession> data);

        void setLoadingMoreIndicator(boolean isLoadingMore);

        void setLoadingIndicator(boolean isLoading);

        void showEmpty();

        void showErrorIndicator(Throwable error);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void onRefreshing();

        void onLoadingMore(int currentItemCount);
    }
}
