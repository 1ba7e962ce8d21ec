package com.nd.ele.android.barrier.main.vp.result;

import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenter;
import com.nd.ele.android.barrier.main.vp.base.view.BaseBarrierView;

/**
 * Contract between the view and the presenter of this screen.
 */
public interface BarrierResultContract {

    interface View extends BaseBarrierView {

        void setLoadingIndicator(boolean isActive);

        void showErrorIndicator(Throwable throwable);

        void toAnswer(String barrierId, String sessionId);

        void showH5Result();
    }

    interface Presenter<V extends View> extends BaseBarrierPresenter<V> {

        void createSession(String barrierId, String examId);
    }
}
