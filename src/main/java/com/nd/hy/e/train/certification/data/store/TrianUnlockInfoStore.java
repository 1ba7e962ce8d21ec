/*
 * Fetches the unlock information of a training through the client API. Instances are built only by
 * get, which records a training id. Data comes from the overload that takes its own training id.
 * That overload passes this id to getTrianUnlockInfo and gives each emitted result to saveToDisk
 * before subscribers receive it. bind, query and the no-argument network return null rather than
 * an observable.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainUnlockInfo;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import rx.Observable;
import rx.functions.Action1;

public class TrianUnlockInfoStore extends BaseTrainStore<TrainUnlockInfo> {

    private String mTrainId;

    /**
     * 获取培训解锁信息
     *
     * @param trainId 培训ID
     */
    public static TrianUnlockInfoStore get(String trainId) {
        return new TrianUnlockInfoStore(trainId);
    }

    private TrianUnlockInfoStore(String trainId) {
        mTrainId = trainId;
    }


    private BaseModelQueriable<TrainInfoIntro> createQueryObj() {
        return null;
    }

    @Override
    public Observable<TrainUnlockInfo> bind() {
        return null;
    }

    @Override
    public Observable<TrainUnlockInfo> query() {

        return null;
    }

    @Override
    public Observable<TrainUnlockInfo> network() {
        return null;
    }

    public Observable<TrainUnlockInfo> network(String trainID) {
        // An API error ends the stream before doOnNext runs, so nothing is passed to saveToDisk in
        // that case.
        return getClientApi().getTrianUnlockInfo(trainID).doOnNext(new Action1<TrainUnlockInfo>() {
            @Override
            public void call(TrainUnlockInfo trainUnlockInfo) {
                saveToDisk(trainUnlockInfo);
            }
        });
    }

    @Override
    public void saveToDisk(TrainUnlockInfo data) {

    }
}
