/*
 * Runs block monitoring as one loader in the APM framework. onCreate installs and starts a
 * BlockCanary instance driven by a fresh BlockContext, onDestroy stops it, and onUpload sends
 * stored block data through DataOperator. Uploads happen only for a background, full-quantity
 * strategy and only on wifi. The uploadSubscription field serves as an in-progress flag, so a new
 * upload is not started while the previous one is still pending.
 */
package com.nd.sdp.anrmonitor;

import android.content.Context;

import com.torsavio.smartbaseutils.net.network.NetworkChecker;
import com.nd.apm.IQCLoader;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.QCType;
import com.nd.apm.Strategy;
import com.nd.apm.bridge.ILoaderBridge;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.anrmonitor.core.BlockCanary;

import rx.Subscription;
import rx.functions.Action0;
import rx.functions.Action1;

/**
 * ANR加载器
 */

public class BlockLoader implements IQCLoader {

    private static final String TAG = "BlockLoader";

    private BlockContext blockContext;
    private DataOperator dataUploader = new DataOperator();//上传监控数据
    private NetworkChecker networkChecker;
    private BlockCanary blockCanary;
    private Subscription uploadSubscription;
    private ILoaderBridge bridge;

    public BlockLoader() {
        super();
    }

    @Override
    public void onCreate(Context context, ILoaderBridge bridge) {
        // The bridge is kept even when context is null and setup is skipped, so onUpload can still
        // read its config.
        this.bridge = bridge;
        if (context == null) {
            MafLog.log("BlockLoader onCreate context is null");
            return;
        }

        // A repeated onCreate stops the earlier monitor first; a failure to stop is only logged,
        // and a new monitor is installed anyway.
        if (blockCanary != null) {
            try {
                blockCanary.stop();
            } catch (Exception e) {
                MafLog.log(" blockCanary.stop error");
            }
        }
        blockContext = new BlockContext(bridge);
        blockCanary = BlockCanary.install(context, blockContext);
        blockCanary.start();
    }

    @Override
    public void onRecycle(Context context) {
    }

    /**
     * Only a strategy in the BACKGROUND state with isFullQuantity() true triggers an upload; any
     * other strategy, including null, is ignored.
     */
    @Override
    public void onUpload(Context context, Strategy strategy) {
        //上传
        if (strategy != null && strategy.getState() == Strategy.Opportunity.BACKGROUND &&
                strategy.isFullQuantity()) {  //当策略为后台状态时
            //上传到服务器
            uploadCollectData(context, bridge.getPlutoApmConfig());
        }
    }

    /**
     * Stops the monitor if onCreate installed one; an upload already in flight is left running
     * because uploadSubscription is not touched here.
     */
    @Override
    public void onDestroy(Context context) {
        //block监控关闭
        if (blockCanary != null) {
            blockCanary.stop();
        }
    }

    @Override
    public QCType getType() {
        return QCType.BLOCK;
    }


    private void uploadCollectData(Context context, PlutoApmConfig config) {
        if (context == null) {
            MafLog.log("BlockLoader uploadCollectData context is null");
            return;
        }
        // The checker is created on the first upload attempt and reused afterwards.
        if (networkChecker == null) networkChecker = new NetworkChecker(context);
        if (networkChecker.isWifi(context)) {
            //如果日志源不存在，重新创建，防止因为某些原因为null时调上传条用NullPointerException
            if (dataUploader == null) dataUploader = new DataOperator();
            // A non-null subscription means an earlier upload has not yet reported success, error
            // or completion, so this request is logged and dropped rather than queued. Otherwise
            // the upload is subscribed on the scheduler from RxSchedulers.getSingleSchedulers(),
            // and the returned subscription becomes the flag.
            if (uploadSubscription != null) {
                MafLog.log("upload block is running ");
                return;
            }
            // The success, error and completion callbacks all clear the subscription, so the next
            // background upload can start.
            uploadSubscription = dataUploader.uploadAll(context, config).subscribeOn(RxSchedulers.getSingleSchedulers()).subscribe(
                    new Action1<Boolean>() {
                        @Override
                        public void call(Boolean aBoolean) {
                            MafLog.log("upload block by all is success ");
                            uploadSubscription = null;
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            MafLog.log("upload block by all is fail , " + (
                                    throwable != null ? throwable.getMessage() : ""));
                            uploadSubscription = null;
                        }
                    }, new Action0() {
                        @Override
                        public void call() {
                            uploadSubscription = null;
                        }
                    }
            );
        } else MafLog.log("upload block data ignore mobile"); //非wifi状态下忽略上传
    }

}
