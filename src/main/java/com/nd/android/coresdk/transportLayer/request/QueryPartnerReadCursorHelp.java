/*
 * Collects partner read-cursor queries into batches and sends them to the query service. Each
 * query is moved onto the main thread and pushed into a shared PublishSubject. The subscription on
 * that subject groups the queries into lists and sends each list in chunks of at most 200. The
 * subject and subscription are built lazily and rebuilt once the previous subscription has ended,
 * for example after its idle timeout.
 */
package com.nd.android.coresdk.transportLayer.request;

import android.os.Looper;

import com.nd.android.coresdk.common.tools.ArrayUtils;
import com.nd.android.coresdk.common.tools.ChatLog;
import com.nd.sdp.im.imcore.IMCore;
import com.nd.sdp.im.transportlayer.aidl.instream.PartnerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;
import rx.subjects.PublishSubject;

public class QueryPartnerReadCursorHelp {
    private static final String TAG = "QueryPartnerReadCursor";

    /**
     * The subject and the subscription are shared by all callers; they are read and replaced only
     * inside requestQuery, which runs only on the main thread, so no lock guards them.
     */
    private static PublishSubject<PartnerInfo> mSubject;
    /**
     * Largest list passed to one getPartnerReadCursorBatch call.
     */
    private static final int MAX_REQUEST_COUNT = 200;
    private static Subscription sSubscription;

    public static void queryReadCursor(String uid, String gid) {
        final PartnerInfo partnerInfo = new PartnerInfo(uid, gid);
        // Off the main thread the query is handed over with observeOn, so requestQuery always runs
        // on the main thread.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            requestQuery(partnerInfo);
        } else {
            Observable.just(partnerInfo)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Action1<PartnerInfo>() {
                        @Override
                        public void call(PartnerInfo partnerInfo) {
                            requestQuery(partnerInfo);
                        }
                    }, new Action1<Throwable>() {
                        @Override
                        public void call(Throwable throwable) {
                            throwable.printStackTrace();
                        }
                    });
        }
    }

    private static void requestQuery(PartnerInfo partnerInfo) {
        // After the timeout error the subscription is unsubscribed, so the next query here builds
        // a fresh subject and subscription instead of pushing into a dead one.
        if (sSubscription == null || sSubscription.isUnsubscribed()) {
            mSubject = PublishSubject.create();
            sSubscription = createQuerySubscription(mSubject);
        }
        mSubject.onNext(partnerInfo);
    }

    private static Subscription createQuerySubscription(PublishSubject<PartnerInfo> subject) {
        // Queries arriving within 500 ms are grouped into one list on the io scheduler. A list
        // equal to the one before it is dropped. After 6 s with no query, the timeout ends the
        // stream on the main thread.
        return subject.timeout(6000, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .buffer(500, TimeUnit.MILLISECONDS, Schedulers.io())
                .distinctUntilChanged()
                .subscribe(new Subscriber<List<PartnerInfo>>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A timeout is the normal end of an idle stream and is not logged; other
                        // errors are printed.
                        if (e instanceof TimeoutException) {
                            return;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(List<PartnerInfo> list) {
                        // buffer also emits empty lists for quiet windows; consecutive equal ones
                        // are dropped upstream and queryReadCursorBatch ignores the rest.
                        ChatLog.d(TAG, "onNext: " + list.size());
                        queryReadCursorBatch(list);
                    }
                });
    }

    /**
     * 批量获取伙伴已读游标
     */
    public static void queryReadCursorBatch(List<PartnerInfo> partnerInfos) {
        // An empty list sends no request.
        if(ArrayUtils.isEmpty(partnerInfos)){
            return;
        }
        spiltRequest(partnerInfos);
    }

    /**
     * Recurses over the remainder, e.g. 450 items go out as 200, then 200, then 50; the sublists
     * are copied into new lists before use because subList is a view of the source list.
     */
    private static void spiltRequest(List<PartnerInfo> partnerInfos){
        if (partnerInfos.size()>MAX_REQUEST_COUNT){
            List<PartnerInfo> list2 = new ArrayList<>();
            List<PartnerInfo> list1 = new ArrayList<>();
            list1.addAll(partnerInfos.subList(0, MAX_REQUEST_COUNT));
            IMCore.instance.getQueryService().getPartnerReadCursorBatch(list1);
            list2.addAll(partnerInfos.subList(MAX_REQUEST_COUNT, partnerInfos.size()));
            spiltRequest(list2);
        } else {
            IMCore.instance.getQueryService().getPartnerReadCursorBatch(partnerInfos);
        }
    }
}
