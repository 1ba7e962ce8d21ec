/*
 * Loads the pre-trains list of a training through the client API. Instances come only from get,
 * which records a training id. Data comes from the overload that takes a parent id. That overload
 * passes its own argument to getPreTrains, not the stored id, and hands each emitted list to
 * saveToDisk before subscribers see it. The no-argument query, network and bind return null rather
 * than an observable, so callers go through the overload.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.UserPreTrainInfo;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class PreTrainsStore extends BaseTrainStore<List<UserPreTrainInfo>> {

    private String mTrainId;

    public static PreTrainsStore get(String trainId) {
        return new PreTrainsStore(trainId);
    }

    private PreTrainsStore(String trainId) {
        mTrainId = trainId;
    }

    private BaseModelQueriable<TrainInfoIntro> createQueryObj() {
        return null;
    }


    @Override
    public Observable<List<UserPreTrainInfo>> query() {
        return null;
    }

    @Override
    public Observable<List<UserPreTrainInfo>> network() {
        return null;
    }

    /**
     * doOnNext runs saveToDisk on the emitting thread ahead of the subscriber, and only for
     * successful items; an API error skips it and goes straight to onError.
     */
    public Observable<List<UserPreTrainInfo>> network(String fatherId) {
        return getClientApi().getPreTrains(fatherId)
                .doOnNext(new Action1<List<UserPreTrainInfo>>() {
                    @Override
                    public void call(List<UserPreTrainInfo> userPreTrainInfos) {
                        saveToDisk(userPreTrainInfos);
                    }
                });
    }

    @Override
    public void saveToDisk(List<UserPreTrainInfo> data) {

    }

    @Override
    public Observable<List<UserPreTrainInfo>> bind() {
        return null;
    }


}
