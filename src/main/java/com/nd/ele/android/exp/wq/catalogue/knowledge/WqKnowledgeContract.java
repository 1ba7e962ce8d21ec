package com.nd.ele.android.exp.wq.catalogue.knowledge;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.wq.model.KnowledgeItem;
import java.util.List;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface WqKnowledgeContract {

    interface View extends BaseView<Presenter> {

        void showKnowledge(List<KnowledgeItem> knowledges);

        void setLoadingIndicator(boolean active);

        void setRefreshing(boolean active);

        void showErrorIndicator(Throwable e);

        void setEmptyViewVisible(boolean flag);

        boolean isAddedFragment();
    }

    interface Presenter extends BasePresenter {

        void loadKnowledge();

        void start();

        void unSubscribe();
    }
}
