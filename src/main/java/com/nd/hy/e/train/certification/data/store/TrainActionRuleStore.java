/*
 * Reads and fetches the action rule of one training, keyed by the id given to get. query defers a
 * single-row database read, so the select runs at subscription time, not when query is called.
 * network asks the client API for rules of type train_access for the same id. Only non-null
 * results are passed to saveToDisk on their way to the subscriber.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainActionRule;
import com.nd.hy.e.train.certification.data.model.TrainInfoIntro_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainActionRuleStore extends BaseTrainStore<TrainActionRule> {

    private String mTrainId;

    public static TrainActionRuleStore get(String trainId) {
        return new TrainActionRuleStore(trainId);
    }

    private TrainActionRuleStore(String trainId) {
        mTrainId = trainId;
    }

    private BaseModelQueriable<TrainActionRule> createQueryObj() {
        return new Select()
                     .from(TrainActionRule.class)
                     .where(TrainInfoIntro_Table.id.eq(mTrainId));
    }

    @Override
    public Observable<TrainActionRule> query() {
        return Observable.defer(new Func0<Observable<TrainActionRule>>() {
            @Override
            public Observable<TrainActionRule> call() {
                // querySingle yields null when no row matches, and Observable.just then emits that
                // null as the one item instead of completing empty, so subscribers must check for
                // it.
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<TrainActionRule> network() {
        return getClientApi().actionRules(mTrainId, "train_access")
                .doOnNext(new Action1<TrainActionRule>() {
                    @Override
                    public void call(TrainActionRule trainActionRules) {
                        // The guard keeps a null response item from reaching saveToDisk while
                        // still letting it pass downstream.
                        if (trainActionRules != null) {
                            saveToDisk(trainActionRules);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(TrainActionRule data) {

    }

    @Override
    public Observable<TrainActionRule> bind() {
        return null;
    }
}
