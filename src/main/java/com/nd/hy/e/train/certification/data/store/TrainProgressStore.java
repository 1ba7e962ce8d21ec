/*
 * Reads and fetches the progress of one training. query defers a single-row read of the
 * TrainProgress row whose trainId equals the id given to get, and emits null when no such row
 * exists. Downloaded progress comes from the overload that takes a parent id. It calls
 * getTrainInfoProgress with that id and hands each result to saveToDisk before the subscriber sees
 * it.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainProgress;
import com.nd.hy.e.train.certification.data.model.TrainProgress_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainProgressStore extends BaseTrainStore<TrainProgress> {

    private String mTrainId;

    /**
     * 获取培训进度
     *
     * @param trainId 所属培训ID
     */
    public static TrainProgressStore get(String trainId) {
        return new TrainProgressStore(trainId);
    }

    private TrainProgressStore( String trainId) {
        mTrainId = trainId;
    }

    private BaseModelQueriable<TrainProgress> createQueryObj() {
        return new Select()
                     .from(TrainProgress.class)
                     .where(TrainProgress_Table.trainId.eq(mTrainId));

    }


    @Override
    public Observable<TrainProgress> bind() {
        return null;
    }

    @Override
    public Observable<TrainProgress> query() {
        // defer delays the select until subscription, so each subscriber gets the row as it stands
        // at that moment.
        return Observable.defer(new Func0<Observable<TrainProgress>>() {
            @Override
            public Observable<TrainProgress> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<TrainProgress> network() {
        return null;
    }

    /**
     * The parent id argument, not mTrainId, decides what the API returns, while query still
     * filters by mTrainId.
     */
    public Observable<TrainProgress> network(String fatherId) {
        return getClientApi().getTrainInfoProgress(fatherId).doOnNext(new Action1<TrainProgress>() {
            @Override
            public void call(TrainProgress trainProgress) {
                saveToDisk(trainProgress);
            }
        });

    }

    @Override
    public void saveToDisk(TrainProgress data) {

    }


}
