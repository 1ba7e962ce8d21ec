package com.nd.ele.android.exp.period.vp.period.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.UserExamSession;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PeriodHistoryListContract {

    interface View extends BaseView<Presenter> {

        void addHistoryListAndClearOld(List<UserExamSession> userExamSessionList);

        void addHistoryList(List<UserExamSession> userExamSessionList);

        void setLoadingMoreIndicator(boolean isLoadingMore);

        void setLoadingIndicator(boolean isLoading);

        void showErrorIndicator(Throwable throwable);

        void showEmpty();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void onRefreshing();

        void onLoadingMore(int itemCount);
    }
}
