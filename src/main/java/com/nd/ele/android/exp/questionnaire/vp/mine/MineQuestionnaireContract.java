package com.nd.ele.android.exp.questionnaire.vp.mine;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface MineQuestionnaireContract {

    interface View extends BaseView<Presenter> {
    }

    interface Presenter extends BasePresenter {

        void onRefreshing();

        void onLoadingMore(int count);

        void deleteQuestionnaire(String unitId);

        void start();

        void unSubscribe();
    }
}
