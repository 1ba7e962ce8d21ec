/*
 * Caches in the TrainCourse table the course list of whichever training was fetched last. The
 * network overload takes a training id and downloads its courses through the client API. Each list
 * goes to saveToDisk, which clears the whole table before saving. query reads back every
 * TrainCourse row at subscription time, with no filter by training.
 */
package com.nd.hy.e.train.certification.data.store;

import com.nd.hy.e.train.certification.data.model.TrainCourse;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class TrainStore extends BaseTrainStore<List<TrainCourse>> {

    /**
     * 获取培训的课程列表
     *
     */
    public static TrainStore get() {
        return new TrainStore();
    }

    private TrainStore() {
    }

    private BaseModelQueriable<TrainCourse> createQueryObj() {
        return new Select()
                .from(TrainCourse.class);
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
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    @Override
    public Observable<List<TrainCourse>> network() {
        return null;
    }

    @Override
    public void saveToDisk(List<TrainCourse> data) {
        DbflowBrite.deleteAll(TrainCourse.class);
        // The caller's list is mutated here, so it must be modifiable, or add throws. Example: an
        // empty list becomes a list of one blank course, is saved, then is cleared back to empty.
        // The subscriber still receives an empty list, but a later query returns one blank
        // TrainCourse. A null list throws on size.
        if (data.size() == 0) {
            // 空列表时保存一条占位记录，随后清空传入的列表
            data.add(new TrainCourse());
            DbflowBrite.save(TrainCourse.class, data);
            data.clear();
        } else {
            DbflowBrite.save(TrainCourse.class, data);
        }
    }



    public Observable<List<TrainCourse>> network(String trainId) {
        return getClientApi().getTrainInfoCourses(trainId)
                .doOnNext(new Action1<List<TrainCourse>>() {
                    @Override
                    public void call(List<TrainCourse> data) {
                        saveToDisk(data);
                    }
                });
    }

}
