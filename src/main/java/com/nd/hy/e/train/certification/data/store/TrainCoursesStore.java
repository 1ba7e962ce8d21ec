/*
 * Loads the course list of one training in two ways: from the local TrainCourse table filtered by
 * trainId, and from the client API. get is the only way to build an instance, and it fixes the
 * training id that both paths use. query defers the list read until subscription. network passes
 * each downloaded list to saveToDisk before the subscriber receives it.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.nd.hy.e.train.certification.data.model.TrainCourse_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainCoursesStore extends BaseTrainStore<List<TrainCourse>> {

    private String mTrainId;

    /**
     * 获取培训的课程列表
     *
     * @param trainId 所属培训ID
     */
    public static TrainCoursesStore get(String trainId) {
        return new TrainCoursesStore(trainId);
    }

    private TrainCoursesStore (String trainId) {
        mTrainId = trainId;
    }

    @Override
    public Observable<List<TrainCourse>> bind() {
        return null;
    }

    @Override
    public Observable<List<TrainCourse>> query() {
        return Observable.defer(new Func0<Observable<List<TrainCourse>>>() {
            @Override
            public Observable<List<TrainCourse>> call() {
                // Because of defer, queryList runs on whichever thread subscribes. Every
                // subscription reruns the select and sees the rows as they are at that moment.
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    @Override
    public Observable<List<TrainCourse>> network() {
        return getClientApi().getTrainInfoCourses(mTrainId)
                .doOnNext(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> data) {
                        saveToDisk(data);
                    }
                });
    }

    @Override
    public void saveToDisk(List<TrainCourse> data) {

    }

    /**
     * A new query object is built on every call and always filters by the mTrainId captured at
     * construction.
     */
    private BaseModelQueriable<TrainCourse> createQueryObj() {
        return new Select()
                .from(TrainCourse.class)
                .where(TrainCourse_Table.trainId.eq(mTrainId));
    }
}
