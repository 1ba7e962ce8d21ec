package com.nd.ele.android.exp.period.vp.offline.history;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.period.PeriodicExamSessionInfo;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface OfflineHistoryListContract {

    interface View extends BaseView<Presenter> {

        void addHistoryListAndClearOld(List<PeriodicExamSessionInfo> list);

        void setLoadingIndicator(boolean active);

        void showEmpty();

        void showErrorIndicator(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void onRefreshing();
    }
}
