package com.nd.ele.android.exp.core.container.analyse;

import android.view.KeyEvent;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface StandardAnalyseContainerContract {

    interface View extends BaseView<Presenter> {

        void showTitleBarFragment();

        void showPaperPlayerFragment(ExpCoreConfig config);

        void setLoadingIndicator(boolean isLoading);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
