package com.nd.sdp.loadercostmonitor;

import android.content.Context;

import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.loadercostmonitor.out.CollectLoadCostPresenter;
import com.nd.sdp.loadercostmonitor.out.dao.CollectLoadCostResp;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * 启动耗时加载器：应用退到后台时上传还没上传过的启动耗时记录
 */
public class LoadCostLoader implements IQCLoader {
    private ILoaderBridge mBridge;
    private final CollectLoadCostPresenter mPresenter = new CollectLoadCostPresenter();
    private Subscription mUploadSubscription;

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        mBridge = bridge;
    }

    /**
     * Only in the background and only one upload at a time.
     */
    @Override
    public void onUpload(final Context context, Strategy strategy) {
        if (context == null || mBridge == null || strategy == null
                || strategy.getState() != Strategy.Opportunity.BACKGROUND) {
            return;
        }
        if (mUploadSubscription != null && !mUploadSubscription.isUnsubscribed()) {
            return;
        }
        mUploadSubscription = mPresenter.getCollectLoadCostListObservable(context, mBridge.getPlutoApmConfig())
                .subscribeOn(RxSchedulers.getSingleSchedulers())
                .subscribe(new Action1<CollectLoadCostResp>() {
                    @Override
                    public void call(CollectLoadCostResp resp) {
                        MafLog.log("load cost uploaded");
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        MafLog.log("load cost upload fail " + throwable.getMessage());
                        mUploadSubscription = null;
                    }
                }, new Action0() {
                    @Override
                    public void call() {
                        mUploadSubscription = null;
                    }
                });
    }

    @Override
    public void onRecycle(Context context) {
    }

    @Override
    public void onDestroy(Context context) {
        if (mUploadSubscription != null) {
            mUploadSubscription.unsubscribe();
            mUploadSubscription = null;
        }
    }

    @Override
    public QCType getType() {
        return QCType.LOADCOST;
    }
}
