package com.nd.ele.android.exp.wq.wrongset;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.wq.QuestionTags;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface WqSetContract {

    interface View extends BaseView<Presenter> {

        void showWqList(QuestionTags questionTags);

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean refreshing);

        void showErrorIndicator(Throwable error);

        void setEmptyViewVisible(boolean visible);

        boolean isAddedFragment();
    }

    interface Presenter extends BasePresenter {

        void loadWqStat();

        void start();

        void unSubscribe();
    }
}
