package com.nd.ele.android.exp.container.vp.evaluation.series;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface EvaSeriesContainerContract {

    interface View extends BaseView<Presenter> {

        void showPaperPlayerFragment(com.nd.ele.android.exp.core.player.paper.ExpCoreConfig expCoreConfig);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable t);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
