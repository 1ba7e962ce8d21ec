package com.nd.ele.android.exp.pk.vp.container.ready;

import android.os.Bundle;
import com.nd.ele.android.exp.core.base.BasePresenter;
import com.nd.ele.android.exp.core.base.BaseView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface PkReadyGoContract {

    interface View extends BaseView<Presenter> {

        void onHandleReadyResume();

        void dismissDialog();
    }

    interface Presenter extends BasePresenter {

        void start();

        void unSubscribe();
    }
}
