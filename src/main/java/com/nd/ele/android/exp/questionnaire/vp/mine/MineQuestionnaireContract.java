package com.nd.ele.android.exp.questionnaire.vp.mine;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.questionnaire.ResourceVo;

import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface MineQuestionnaireContract {

    interface View extends BaseView<Presenter> {

        void addQuestionnaireList(List<ResourceVo> items);

        void addQuestionnaireListAndClearOld(List<ResourceVo> items);

        int getQuestionnaireCount();

        void setLoadingIndicator(boolean isLoading);

        void setLoadingMoreIndicator(boolean isLoadingMore);

        void showEmpty();

        void showErrorIndicator(Throwable e);

    }

    interface Presenter extends BasePresenter {

        void onRefreshing();

        void onLoadingMore(int count);

        void deleteQuestionnaire(String unitId);

        void start();

        void unSubscribe();
    }
}
