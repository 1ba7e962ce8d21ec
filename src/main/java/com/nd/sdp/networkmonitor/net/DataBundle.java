/*
 * Drains the local network-record cache to the server in pages of 30 on a single background
 * scheduler. upload2Server prunes expired rows and counts what to send. It then takes the first
 * page from the cache over and over and passes each page to uploadData, which posts it and deletes
 * the sent rows so the next query returns new ones. The uploadSubs field keeps a second call from
 * starting while a run is in progress.
 */
package com.nd.sdp.networkmonitor.net;

import android.content.Context;

import com.torsavio.smartbaseutils.net.MarsNetException;
import com.torsavio.smartbaseutils.utils.ListUtils;
import com.nd.apm.MafLog;
import com.nd.apm.PlutoApmConfig;
import com.nd.apm.utils.RxSchedulers;
import com.nd.sdp.networkmonitor.greendao.NetMonitorCache;
import com.nd.sdp.networkmonitor.greendao.NetworkMonitorCell;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.functions.Action1;

public class DataBundle {
    private CollectNetworkDao dao;
    /**
     * Non-null and still subscribed while a run is active; both subscriber callbacks set it back
     * to null when the run ends.
     */
    private Subscription uploadSubs = null;
    private static final int PAGE_SIZE = 30;

    public  void upload2Server(final Context context, final PlutoApmConfig config, final boolean isFullQuantity) {
        if (context == null) {
            MafLog.log("context==null");
            return;
        }
        // A call made during an active run returns at once and queues nothing.
        if (uploadSubs != null && !uploadSubs.isUnsubscribed()) {
            return;
        }

        uploadSubs = Observable.create(new Observable.OnSubscribe<List<NetworkMonitorCell>>() {
            @Override
            public void call(Subscriber<? super List<NetworkMonitorCell>> subscriber) {
                NetMonitorCache.clearOutOfDate(context);
                long count = 0;
                try {
                    count = NetMonitorCache.getQuerySize(context,isFullQuantity);
                } catch (Exception e) {
                    subscriber.onError(e);
                }
                MafLog.log(String.format("网络上传总计%d页", count));

                // count / 30L is long division, so Math.ceil gets a whole number. For 65 rows
                // maxPage is 2 and the loop runs for i = 0, 1, 2, enough for 30 + 30 + 5 rows.
                int maxPage = (int)Math.ceil(count / (PAGE_SIZE * 1l));
                for (int i = 0; i <= maxPage; i++) {
                    try {
                        MafLog.log(String.format("开始上传第%s条", i));
                        // No offset is passed, so paging depends on uploadData removing each sent
                        // row. If an upload throws, the same rows come back on the next pass.
                        List<NetworkMonitorCell> resultList = NetMonitorCache.queryLimitData(context, PAGE_SIZE,isFullQuantity);
                        if (!ListUtils.isEmpty(resultList)) {
                            uploadData(context, config, resultList);
                        } else {
                            MafLog.log("网络上传出现空");
                        }
                    }catch (Exception e){
                        MafLog.log("网络上传出现错误" + e.getMessage());
                    }
                }
                // Compacts the cache after the loop, whether or not single pages failed.
                NetMonitorCache.vacuum(context);
                // onNext triggers the success callback that clears uploadSubs; the emitted value
                // is null and is not read.
                subscriber.onNext(null);
                subscriber.onCompleted();
            }
        }).subscribeOn(RxSchedulers.getSingleSchedulers()).subscribe(new Action1<List<NetworkMonitorCell>>() {
            @Override
            public void call(List<NetworkMonitorCell> networkMonitorCells) {
                uploadSubs = null;
            }
        }, new Action1<Throwable>() {
            @Override
            public void call(Throwable throwable) {
                MafLog.log("网络上传出现错误" + throwable.getMessage());
                uploadSubs = null;
            }
        });
    }

    private void uploadData(Context context, PlutoApmConfig config, List<NetworkMonitorCell> networkMonitorReqBeans) throws MarsNetException {
        // The dao is built once from the first context and config passed in, then reused for later
        // uploads.
        if(dao == null){
            dao = new CollectNetworkDao(context, config);
        }
        dao.doRequest(CollectNetworkReq.newInstance(context, config,networkMonitorReqBeans));

        // Rows are deleted only after doRequest returns. A failed delete of one row is ignored and
        // the loop goes on, so that row stays cached and is sent again in a later run.
        for (NetworkMonitorCell networkMonitorReqBean : networkMonitorReqBeans) {
            try{
                NetMonitorCache.clearAlreadyUpload(context, networkMonitorReqBean.getId());
            }catch (Exception e){

            }
        }
    }
}
