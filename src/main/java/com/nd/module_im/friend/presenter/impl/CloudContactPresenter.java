/*
 * Loads the whole organisation user list page by page on a network scheduler and delivers it to
 * the view on the main thread. mGetUserSub guards getAllUser so that only one load runs at a time,
 * and it is cleared on completion, on error or by quit. quit unsubscribes a running load so its
 * result is not delivered. The view gets showPending before the load, dismissPending when it ends,
 * and a toast if it fails.
 */
package com.nd.module_im.friend.presenter.impl;

import android.content.Context;
import android.text.TextUtils;

import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.OrgTreeAdapterManager;
import com.nd.module_im.friend.presenter.ICloudContactPresenter;
import com.nd.module_im.im.util.ExceptionUtils;
import com.nd.sdp.im.common.executor.ImComExecutor;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.utils.NetWorkUtils;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;

public class CloudContactPresenter implements ICloudContactPresenter {

    private Context  mContext;
    private IView mView;
    /**
     * Non-null only while a load is running.
     */
    private Subscription mGetUserSub;

    public CloudContactPresenter(Context context, IView view){
        this.mView = view;
        this.mContext = context;
    }

    @Override
    public void quit(){
        // Does nothing when no load is running.
        if(mGetUserSub != null){
            mGetUserSub.unsubscribe();
            mGetUserSub = null;
        }
    }

    /**
     * Requests pages of 200 at offsets 0, 200, 400 and so on until a null or empty page comes
     * back; for example, 450 users take pages of 200, 200 and 50, then a final empty request.
     * Network availability is checked once and passed to every page request.
     */
    private List<IUser> getUser() throws Exception {
        boolean isNetworkAvailable = NetWorkUtils.isNetworkAvaiable(mContext);
        int page = 0;
        List<IUser> list = new ArrayList<>();
        int pageSize = 200;
        List<IUser> tempList = null;
        do{
            tempList = OrgTreeAdapterManager.getInstances().getUcOrgAdapter().getAllUser(page * pageSize, pageSize, isNetworkAvailable);
            if(tempList == null || tempList.size() == 0){
                break;
            }
            list.addAll(tempList);
            page++;
        }while(true);

        return list;
    }

    @Override
    public void getAllUser() {
        // A call made while a load is running is ignored, not queued.
        if (mGetUserSub != null) {
            return;
        }

        mView.showPending();
        mGetUserSub = Observable.create(new Observable.OnSubscribe<List<IUser>>() {
            @Override
            public void call(Subscriber<? super List<IUser>> sub) {
                try {
                    // Runs on the network scheduler, so the paging loop blocks that thread rather
                    // than the UI thread.
                    List<IUser> users = getUser();
                    sub.onNext(users);
                } catch (Exception e) {
                    e.printStackTrace();
                    sub.onError(e);
                }finally {
                    sub.onCompleted();
                }
            }
        })
                .subscribeOn(ImComExecutor.getInstance().getNetScheduler())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<List<IUser>>() {
                    @Override
                    public void onCompleted() {
                        mGetUserSub = null;
                        mView.dismissPending();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mGetUserSub = null;
                        mView.dismissPending();

                        final String errMsg = ExceptionUtils.getDisplayMessage(mContext, e);
                        // Falls back to a fixed text when no message can be derived from the
                        // exception.
                        String msg = TextUtils.isEmpty(errMsg)?"getUserFaild!":errMsg;
                        mView.toast(msg);
                    }
                    @Override
                    public void onNext(List<IUser> users) {
                        // The full list arrives in one call, after all pages have been loaded.
                        mView.onGetAllUser(users);
                    }
                });
    }

    @Override
    public void init() {
    }
}
