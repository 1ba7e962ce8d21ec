/*
 * Runs channel-list loads on an I/O scheduler through a data source and reports the result or
 * error to the caller's callback on the Android main thread. A remote load saves the fetched list
 * locally under the current user's key before reporting it, and a local load reads from that same
 * key. Every subscription goes into one shared composite, which destroy clears to cancel pending
 * loads.
 */
package com.nd.hy.ele.channel.view.zrefactor.model;

import com.nd.hy.android.elearning.dynamic.util.UCManagerUtil;
import com.nd.hy.ele.channel.module.ChannelItemVo;
import com.nd.hy.ele.channel.request.common.SchedulerFactory;
import com.nd.hy.ele.channel.util.StringUtil;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IAllChannelModelCode;
import com.nd.hy.ele.channel.view.zrefactor.model.code.IAllChannelModelCodeAPIImp;

import java.util.List;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.subscriptions.CompositeSubscription;

public class IAllChannelModelImp implements IAllChannelModel {

    private final CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    private IAllChannelModelCode iAllChannelModelCode;

    /**
     * Without an argument, the API-backed data source is used.
     */
    public IAllChannelModelImp(){
        if (iAllChannelModelCode == null) {
            iAllChannelModelCode = new IAllChannelModelCodeAPIImp();
        }
    }

    /**
     * The given data source is stored as is, with no null fallback.
     */
    public IAllChannelModelImp(IAllChannelModelCode pIAllChannelModelCode){
        this.iAllChannelModelCode = pIAllChannelModelCode;
    }

    @Override
    public String getUserKey(String pKey) {
        // A blank key falls back to the current user id from UCManagerUtil; any other key is
        // returned unchanged.
        return StringUtil.isBlank(pKey) ? UCManagerUtil.getUserId() : pKey;
    }

    @Override
    public void getChannelFromRemote(final String role_tag, final String language, final IRequestCallBackOutList pIRequestCallBack) {
        // defer delays the fetch until subscription, so the network call and the save run on the
        // I/O scheduler, and an exception they throw reaches the error action.
        Subscription subscription = Observable.defer(new Func0<Observable<List<ChannelItemVo>>>() {
            @Override
            public Observable<List<ChannelItemVo>> call() {

                List<ChannelItemVo> list = iAllChannelModelCode.getChannelFromRemote(role_tag,language);

                // The save happens before emission, so a failed save reports an error even though
                // the fetch succeeded.
                iAllChannelModelCode.saveChannelToLocal(getUserKey(""), list);

                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelItemVo>>() {
            @Override
            public void call(List<ChannelItemVo> list) {
                pIRequestCallBack.success(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                // The error code is always empty; only the message and the throwable carry detail.
                pIRequestCallBack.error("",throwable.getMessage(),throwable);
            }
        });

        // Tracked so destroy can cancel it; a cancelled load calls neither callback method.
        mCompositeSubscription.add(subscription);
    }

    @Override
    public void getChannelFromLocal(final String role_tag, final String language,  final IRequestCallBackOutList pIRequestCallBack) {
        Subscription subscription = Observable.defer(new Func0<Observable<List<ChannelItemVo>>>() {
            @Override
            public Observable<List<ChannelItemVo>> call() {

                // Reads the cache under the current user's key, the same key the remote load saves
                // under.
                List<ChannelItemVo> list = iAllChannelModelCode.getChannelFromLocal(getUserKey(""),role_tag,language);

                return Observable.just(list);
            }
        }).subscribeOn(SchedulerFactory.getIoScheduler()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<ChannelItemVo>>() {
            @Override
            public void call(List<ChannelItemVo> list) {
                pIRequestCallBack.success(list);
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                pIRequestCallBack.error("",throwable.getMessage(),throwable);
            }
        });

        mCompositeSubscription.add(subscription);
    }

    @Override
    public void destroy() {
        // clear cancels all tracked loads but leaves the composite usable, so this model can still
        // start new loads afterwards.
        mCompositeSubscription.clear();
    }
}
