package com.nd.ele.android.exp.core.extra.exit;

import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface ExitContract {

    interface View extends BaseView<Presenter> {

        void setLoadingIndicator(boolean active);

        void setLoadingContent(int stringId);

        void onSaveSuccess();

        void onSaveFail();

        void onExit();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
