/*
 * Reads and fetches the introduction of one training. query defers a single-row read of the
 * TrainInfoIntro whose id equals the id given to get. Network data comes from the overload that
 * takes a training id. It requests the intro details for that argument, not the stored id, and
 * passes each result to saveToDisk before the subscriber gets it.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainInfoIntro;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainInfoIntroStore extends BaseTrainStore<TrainInfoIntro> {

    private String mTrainId;

    /**
     * 获取培训介绍简介
     *
     * @param trainId 培训ID
     */
    public static TrainInfoIntroStore get(String trainId) {
        return new TrainInfoIntroStore(trainId);
    }

    private TrainInfoIntroStore(String trainId) {
        mTrainId = trainId;
    }


    private BaseModelQueriable<TrainInfoIntro> createQueryObj() {
        return new Select()
                     .from(TrainInfoIntro.class)
                     .where(TrainInfoIntro_Table.id.eq(mTrainId));
    }

    @Override
    public Observable<TrainInfoIntro> query() {
        return Observable.defer(new Func0<Observable<TrainInfoIntro>>() {
            @Override
            public Observable<TrainInfoIntro> call() {
                // When no row has that id, querySingle yields null, and just emits that null as
                // the only item.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<TrainInfoIntro> network() {
        return null;
    }

    /**
     * The argument can differ from mTrainId, while query always reads by mTrainId. The network
     * result and the local read can therefore describe different trainings.
     */
    public Observable<TrainInfoIntro> network(String trainID) {
        return getClientApi().getTrianInfoIntroDetails(trainID)
                .doOnNext(new Action1<TrainInfoIntro>() {
                    @Override
                    public void call(TrainInfoIntro trainInfoIntro) {
                        saveToDisk(trainInfoIntro);
                    }
                });
    }

    @Override
    public void saveToDisk(TrainInfoIntro data) {

    }

    @Override
    public Observable<TrainInfoIntro> bind() {
         return null;
    }

}
