/*
 * Fetches one offline course's details by id, caches them, and reads them back from the
 * offline_course_info table. network saves any non-null response. query reads the row whose _id
 * equals the id once, and bind returns a table-backed observable over the same query.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.OfflineCourseInfo;
import com.nd.hy.android.lesson.data.model.OfflineCourseInfo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class OfflineCourseStore extends BaseCourseStore<OfflineCourseInfo> {

    private String mOfflineCourseId;

    private OfflineCourseStore(String offlineCourseId) {
        mOfflineCourseId = offlineCourseId;
    }

    public static OfflineCourseStore get(String offlineCourseId) {
        return new OfflineCourseStore(offlineCourseId);
    }

    @Override
    public Observable<OfflineCourseInfo> bind() {
        return DbflowBrite.Query.from("LessonDatabase", "offline_course_info", OfflineCourseInfo.class)
                .sql(createQueryObj().getQuery())
                .querySingle();
    }

    @Override
    public Observable<OfflineCourseInfo> query() {
        // defer delays the read until subscription; when no row matches, querySingle yields null
        // and that null is emitted.
        return Observable.defer(new Func0<Observable<OfflineCourseInfo>>() {
            @Override
            public Observable<OfflineCourseInfo> call() {
                return Observable.just(createQueryObj()
                        .querySingle());
            }
        });
    }

    @Override
    public Observable<OfflineCourseInfo> network() {
        return getClientApi().getOfflineCourse(mOfflineCourseId)
                .doOnNext(new Action1<OfflineCourseInfo>() {
                    @Override
                    public void call(OfflineCourseInfo offlineCourseInfo) {
                        if (offlineCourseInfo != null) {
                            saveToDisk(offlineCourseInfo);
                        }
                    }
                });
    }

    @Override
    public void saveToDisk(OfflineCourseInfo data) {
        // No ids are stamped here, unlike the other caching stores, so query finds the saved row
        // only if its _id from the server equals the requested course id.
        DbflowBrite.save(data);
    }

    private BaseModelQueriable<OfflineCourseInfo> createQueryObj() {
        return new Select()
                .from(OfflineCourseInfo.class)
                .where(OfflineCourseInfo_Table._id.eq(mOfflineCourseId));
    }
}
