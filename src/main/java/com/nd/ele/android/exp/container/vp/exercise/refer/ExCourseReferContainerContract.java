package com.nd.ele.android.exp.container.vp.exercise.refer;

import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface ExCourseReferContainerContract {

    interface View extends BaseView<Presenter> {
        void setLoadingIndicator(boolean active);

        void showPaperPlayerFragment(ExpCoreConfig config);

        void showErrorIndicator(Throwable throwable);

        boolean isAddedFragment();

    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
