/*
 * Loads the list of this account's logged-in sessions for the view, and asks the IM manager to
 * force one of them offline. getData subscribes to the login-detail stream on the net scheduler
 * and hands each emitted list to the view on the main thread; errors are only printed. onDestroy
 * ends that subscription if it is still active.
 */
package com.nd.module_im.im.presenter.impl;

import com.nd.android.coresdk.business.ip.LoginDetailInfo;
import com.nd.module_im.R;
import com.nd.module_im.im.presenter.IMultiOnlinePresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.List;

import nd.sdp.android.im.sdk._IMManager;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class MultiOnlinePresenterImpl implements IMultiOnlinePresenter {
    private IView mView;
    private Subscription mSubscription;

    public MultiOnlinePresenterImpl(IView view) {
        mView = view;
    }

    @Override
    public void getData() {
        mSubscription = _IMManager.instance.getLoginDetailObservable()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .subscribe(new Subscriber<List<LoginDetailInfo>>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<LoginDetailInfo> loginDetailInfos) {
                        mView.getDataComplete(loginDetailInfos);
                    }
                });
    }

    @Override
    public void offline(LoginDetailInfo loginDetailInfo) {
        if (enableOffline(loginDetailInfo)) {
            // The entry's platform and pointId are passed as-is to the IM manager.
            _IMManager.instance.forceOffline(loginDetailInfo.platform, loginDetailInfo.pointId);
        } else {
            // Entries refused by enableOffline only get a toast; no request is sent.
            mView.toast(R.string.im_chat_multi_online_disable_offline);
        }
    }

    /**
     * 是否能发送offline请求
     */
    private boolean enableOffline(LoginDetailInfo loginDetailInfo) {
        // Any space in the version string refuses the request: "1.2.0" passes, "1.2 beta" does
        // not.
        return !loginDetailInfo.version.contains(" ");
    }

    @Override
    public void onDestroy() {
        if (mSubscription != null && !mSubscription.isUnsubscribed()) {
            mSubscription.unsubscribe();
        }
    }
}
