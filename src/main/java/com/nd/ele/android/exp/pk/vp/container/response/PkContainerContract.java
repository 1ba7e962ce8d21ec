package com.nd.ele.android.exp.pk.vp.container.response;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;
import com.nd.ele.android.exp.core.data.model.StartAnswerInfo;
import com.nd.ele.android.exp.core.player.paper.ExpCoreConfig;
import com.nd.ele.android.exp.pk.vp.container.title.PkTitleBarConfig;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkContainerContract {

    interface View extends BaseView<Presenter> {

        void showPkTitleBarFragment(PkTitleBarConfig pkTitleBarConfig);

        void showPaperPlayerFragment(ExpCoreConfig expCoreConfig);

        void showReadyGoDialog(String userPaperAnswerId);

        boolean isAddedFragment();

        void setLoadingIndicator(boolean active);

        void showErrorIndicator(Throwable throwable);
    }

    interface Presenter extends BasePresenter {

        void start();

        long getPkRecordId();

        String getPkAnswerId();

        void showTitleBarAndReadyGo(StartAnswerInfo startAnswerInfo);

        void unSubscribe();
    }
}
