/*
 * Creates a new exam session when the result page asks to retry or move to the next level. The
 * request runs on the io scheduler and its result is delivered on the UI scheduler, with the
 * view's loading indicator shown for its duration. A session leads to toAnswer with the given
 * barrier id and the new session id. A null session or an error leads to a toast and no
 * navigation.
 */
package com.nd.ele.android.barrier.main.vp.result;

import com.nd.ele.android.barrier.data.model.UserExamSession;
import com.nd.ele.android.barrier.main.R;
import com.nd.ele.android.barrier.main.vp.base.presenter.BaseBarrierPresenterImpl;
import com.nd.ele.android.mvp.schedulers.SchedulerProvider;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;

import rx.functions.Action1;

public class BarrierResultPresenter extends BaseBarrierPresenterImpl<BarrierResultContract.View> implements BarrierResultContract.Presenter<BarrierResultContract.View> {

    BarrierResultPresenter() {
    }

    @Override
    public void createSession(final String barrierId, String examId) {

        getView().setLoadingIndicator(true);

        addSubscription(getExamService()
                .createUserExamSession(examId)
                .subscribeOn(SchedulerProvider.getInstance().io())
                .observeOn(SchedulerProvider.getInstance().ui())
                .subscribe(new Action1<UserExamSession>() {
                    @Override
                    public void call(UserExamSession userExamSession) {
                        getView().setLoadingIndicator(false);
                        // A null session shows a generic data-error toast instead of navigating.
                        if (userExamSession == null) {
                            getView().showToast(AppContextUtil.getString(R.string.ele_bar_data_get_data_error));
                            return;
                        }
                        getView().toAnswer(barrierId, userExamSession.getId());
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        throwable.printStackTrace();
                        getView().setLoadingIndicator(false);
                        // The toast text is the throwable's message.
                        getView().showToast(throwable.getMessage());
                    }
                }));
    }
}
