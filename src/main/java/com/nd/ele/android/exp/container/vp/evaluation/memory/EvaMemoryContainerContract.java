package com.nd.ele.android.exp.container.vp.evaluation.memory;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface EvaMemoryContainerContract {

    interface View extends BaseView<Presenter> {

        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
