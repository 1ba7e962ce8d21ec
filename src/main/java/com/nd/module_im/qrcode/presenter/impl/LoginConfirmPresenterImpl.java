/*
 * Runs the QR login flow for the confirm screen in two steps on a network scheduler and delivers
 * results on the main thread. patchUserInfo fetches the app info, clones the current token into
 * loginMap and sends the user's nickname and id to the channel. login later sends the cloned token
 * to the same channel, so it only does work after patchUserInfo has succeeded. Every failure
 * reaches the view as the same generic failure text.
 */
package com.nd.module_im.qrcode.presenter.impl;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.R;
import com.nd.module_im.qrcode.ResultGetApps;
import com.nd.module_im.qrcode.dao.QrLoginDaoManager;
import com.nd.module_im.qrcode.presenter.ILoginConfirmPresenter;
import com.nd.sdp.im.common.executor.ImComExecutor;
import com.nd.smartcan.appfactory.AppFactory;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class LoginConfirmPresenterImpl implements ILoginConfirmPresenter{

    /**
     * view层对象
     */
    protected final SuperView mView;

    /**
     * Written by the background task and read in onNext, which runs after that task on the main
     * thread.
     */
    private ResultGetApps appInfo;//应用信息
    /**
     * Filled only by patchUserInfo; login checks that it is non-empty before sending anything.
     */
    private Map<String, Object> loginMap;//登录信息

    public LoginConfirmPresenterImpl(SuperView view) {
        mView = view;
    }

    @Override
    public void patchUserInfo(final String channelId) {
        // The loading dialog goes up before the user lookup, which runs synchronously on the
        // calling thread.
        mView.pending();
        IUser mineUser = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getCurrUser();
        String userName = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getDisplayName(mineUser);//nick_name:用户昵称
        Long userId = mineUser.getUid();//用户中心 user_id

        // The first PATCH body holds just two entries, nick_name and user_id.
        final HashMap<String, Object> map = new HashMap<>();
        map.put("nick_name", userName);
        map.put("user_id", userId);

        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                if(!subscriber.isUnsubscribed()){
                    try {
                        //获取应用的信息接口
                        appInfo = QrLoginDaoManager.getAppInfo(channelId);
                        // An error flag in the app info aborts the chain before any token is
                        // cloned, and its message becomes the exception passed to onError.
                        if(appInfo.isErrno()){
                            throw new Exception(appInfo.getMessage());
                        }else{
                            //二维码登录时获取登录GLTEXT信息的dao
                            loginMap = QrLoginDaoManager.postTokenClone();
                            //开始登录接口
                            QrLoginDaoManager.patch(channelId, map);
                        }
                        // A single null item signals that all three requests succeeded; onNext
                        // then uses the appInfo saved above.
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // The exception's own message is only printed; the view always receives
                        // the fixed failure string, both as the failure label and as a toast.
                        String errorMsg = AppFactory.instance()
                                .getIApfApplication().getApplicationContext()
                                .getString(R.string.im_chat_qrcode_login_fail);
                        mView.setLoginFail(errorMsg);
                        mView.displayResult(errorMsg);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The dialog is cleared before the login view is shown, so it is gone by
                        // the time the confirm controls appear.
                        mView.clearPending();
                        mView.showLoginView(appInfo);
                    }
                });
    }

    @Override
    public void login(final String channelId) {
        // No loading dialog is shown for this request.
        Observable.create(new Observable.OnSubscribe<Void>() {
            @Override
            public void call(Subscriber<? super Void> subscriber) {
                // If loginMap is null or empty the task emits nothing, so the view gets no
                // callback and the screen stays as it is.
                if(!subscriber.isUnsubscribed() && null != loginMap && loginMap.size() > 0){
                    try {
                        //开始登录接口
                        QrLoginDaoManager.patch(channelId, loginMap);
                        subscriber.onNext(null);
                        subscriber.onCompleted();
                    } catch (Exception e) {
                        subscriber.onError(e);
                    }
                }
            }
        }).subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Void>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        String errorMsg = AppFactory.instance()
                                .getIApfApplication().getApplicationContext()
                                .getString(R.string.im_chat_qrcode_login_fail);
                        mView.setLoginFail(errorMsg);
                        mView.displayResult(errorMsg);
                    }

                    @Override
                    public void onNext(Void aVoid) {
                        // The view closes any dialog and leaves the screen.
                        mView.setLoginSuccess();
                    }
                });
    }

    @Override
    public void cancelLogin() {

    }
}
