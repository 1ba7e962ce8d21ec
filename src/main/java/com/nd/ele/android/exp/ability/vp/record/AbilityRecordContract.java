package com.nd.ele.android.exp.ability.vp.record;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ability.Overview;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface AbilityRecordContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean isLoading);

        void showErrorIndicator(Throwable throwable);

        void setRefreshing(boolean refreshing);

        void setOverview(Overview overview);

        void setLoadingMoreIndicator(boolean isLoading);

        void addEvaluationList(List<UserAbilityExam> evaluationList);

        void reloadEvaluationList(List<UserAbilityExam> evaluationList);
    }

    interface Presenter extends BasePresenter {

        void onRefreshing();

        void loadMoreEvaluations(int currentCount);

        void start();

        void unSubscribe();
    }
}
