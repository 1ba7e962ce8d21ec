package com.nd.ele.android.barrier.main.vp.map;

import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface BarrierMapContract {

    interface View extends BaseBarrierView {

        void showH5Barrier();

        void toAnswer(String barrierId, String sessionId);

        void setFloatLoadingIndicator(boolean active);

        void setLoadingIndicator(boolean b);

        void showErrorIndicator(Throwable e);
    }

    interface Presenter<V extends View> extends BaseBarrierPresenter<V> {

        void createSession(String barrierId, String examId);
    }
}
