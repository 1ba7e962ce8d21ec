/*
 * Creates a user exam session and hands it to the view: createSession shows the floating progress
 * bar, requests the session on the io scheduler and handles the result on the ui scheduler, hiding
 * the bar on both the success and error paths.
 */
package com.nd.ele.android.barrier.main.vp.map;

import com.nd.ele.android.barrier.data.model.UserExamSession;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.mvp.schedulers.BaseSchedulerProvider;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.Subscription;
import rx.functions.Action1;

class BarrierMapPresenter extends BaseBarrierPresenterImpl<BarrierMapContract.View>
        implements BarrierMapContract.Presenter<BarrierMapContract.View> {
    private final BaseSchedulerProvider mSchedulerProvider;

    BarrierMapPresenter(BaseSchedulerProvider schedulerProvider) {
        mSchedulerProvider = schedulerProvider;
    }

    @Override
    public void createSession(final String barrierId, String examId) {
        getView().setFloatLoadingIndicator(true);
        Subscription subscriptionBarriers = getExamService().createUserExamSession(examId)
                .subscribeOn(mSchedulerProvider.io())
                .observeOn(mSchedulerProvider.ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        getView().setFloatLoadingIndicator(false);
                        // A null session is shown as a data error toast instead of opening the
                        // answer screen.
                        if (userExamSession == null) {
                            getView().showToast(AppContextUtil.getString(R.string.ele_bar_data_get_data_error));
                            return;
                        }
                        // barrierId passes through unchanged from the caller; only the session id
                        // comes from the response.
                        getView().toAnswer(barrierId, userExamSession.getId());
                    }
                }, new Action1<Throwable>() {

                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        getView().setFloatLoadingIndicator(false);
                        getView().showToast(throwable.getMessage());
                    }
                });
        // Registers the subscription with the base presenter.
        addSubscription(subscriptionBarriers);
    }
}
