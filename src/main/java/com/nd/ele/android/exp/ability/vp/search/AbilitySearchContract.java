package com.nd.ele.android.exp.ability.vp.search;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.data.model.ability.UserAbilityExam;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface AbilitySearchContract {

    interface View extends BaseView<Presenter> {

        void setKeywordHistoryList(List<String> keywordHistoryList);

        void hideKeywordHistoryList();

        void showKeywordHistoryList();

        void hideSoftInput();

        void showKeyword(String keyword);

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);

        void setLoadingMoreIndicator(boolean isLoadingMore);

        void addEvaluationList(List<UserAbilityExam> evaluationList);

        void reloadEvaluationList(List<UserAbilityExam> evaluationList);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();

        void loadMoreEvaluations(int currentCount);

        void handleSearch(String keyword);

        void loadSearchHistory();

        void clearSearchHistory();

        void filterSearchHistory(String keyword);
    }
}
