/*
 * Loads the exam list of one training from the TrainIntroExam table, matched on train_id, and from
 * the client API. bind and query build the same deferred list read. Both rerun the select on every
 * subscription and emit exactly one list. network fetches the exams for the stored id and hands
 * each list to saveToDisk before it reaches the subscriber.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainIntroExam;
import com.nd.hy.e.train.certification.data.model.TrainIntroExam_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainExamStore extends BaseTrainStore<List<TrainIntroExam>> {

    private String mTrainId;

    /**
     * 获取培训的考试列表
     *
     * @param trainId 所属培训ID
     */
    public static TrainExamStore get(String trainId) {
        return new TrainExamStore(trainId);
    }

    private TrainExamStore (String trainId) {
        mTrainId = trainId;
    }

    /**
     * Shared by bind and query. The filter is on the train_id column, so rows stored under another
     * training never appear.
     */
    private BaseModelQueriable<TrainIntroExam> createQueryObj() {
        return new Select()
                .from(TrainIntroExam.class)
                .where(TrainIntroExam_Table.train_id.eq(mTrainId));
    }
    @Override
    public Observable<List<TrainIntroExam>> bind() {
        // Works exactly like query. defer keeps the read away from the call site and repeats it
        // for each subscriber, so a later subscription sees rows that changed in between.
        return Observable.defer(new Func0<Observable<List<TrainIntroExam>>>() {
            @Override
            public Observable<List<TrainIntroExam>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    @Override
    public Observable<List<TrainIntroExam>> query() {
        return Observable.defer(new Func0<Observable<List<TrainIntroExam>>>() {
            @Override
            public Observable<List<TrainIntroExam>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    @Override
    public Observable<List<TrainIntroExam>> network() {
        // If the API call fails, saveToDisk is skipped and the error goes straight to onError.
        return getClientApi().getTrainIntroExamList(mTrainId)
                .doOnNext(new Action1<List<TrainIntroExam>>() {
                    @Override
                    public void call(List<TrainIntroExam> data) {
                        saveToDisk(data);
                    }
                });
    }

    @Override
    public void saveToDisk(List<TrainIntroExam> data) {

    }


}
