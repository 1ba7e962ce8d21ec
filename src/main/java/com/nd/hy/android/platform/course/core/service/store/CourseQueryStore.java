/*
 * Keeps a local copy of the first page of the course query list. network(offset, limit) fetches a
 * page and saves it only when offset is 0. query() rebuilds a CourseQuery from the stored rows.
 * saveToDisk replaces all rows and writes a placeholder row when the page is empty.
 * containEmptyItem detects that placeholder, so query() can tell "saved but empty" (total 0) from
 * "never saved" (null).
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseQuery;
import com.nd.hy.android.elearning.course.data.model.CourseQueryItem;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseQueryStore extends BaseCourseStore<CourseQuery> {

    private CourseQueryStore() {
    }

    public static CourseQueryStore get() {
        return new CourseQueryStore();
    }

    private BaseModelQueriable<CourseQueryItem> createQueryObj() {
        return new Select().from(CourseQueryItem.class);
    }

    /**
     * Fetches the first 10 items, offset 0, so this result is also saved to disk.
     */
    @Deprecated
    @Override
    public Observable<CourseQuery> network() {
        return network(0, 10);
    }

    public Observable<CourseQuery> network(int offset, int limit) {
        return getClientApi().queryCourse(offset, limit)
                .doOnNext(new Action1<CourseQuery>() {
                    @Override
                    public void call(CourseQuery courseQuery) {
                        // Only the first page replaces the local cache. For example, network(10,
                        // 10) returns page two without touching stored rows.
                        if (courseQuery != null && offset == 0) {
                            saveToDisk(courseQuery);
                        }
                    }
                });
    }

    @Deprecated
    @Override
    public Observable<CourseQuery> bind() {
        return null;
    }

    @Override
    public Observable<CourseQuery> query() {
        return Observable.defer(new Func0<Observable<CourseQuery>>() {
            @Override
            public Observable<CourseQuery> call() {
                // Reads every CourseQueryItem row, because saveToDisk keeps only one page in the
                // table.
                List<CourseQueryItem> queryItems = createQueryObj().queryList();
                return Observable
                        .just(queryItems).map(new Func1<List<CourseQueryItem>, CourseQuery>() {
                            @Override
                            public CourseQuery call(List<CourseQueryItem> list) {
                                // No rows means nothing has been saved yet, and the map emits
                                // null.
                                if (list == null || list.size() <= 0) {
                                    return null;
                                } else {
                                    CourseQuery query = new CourseQuery();
                                    // A placeholder row means the saved page was empty: the list
                                    // is cleared and the total is set to 0.
                                    if (containEmptyItem(list)) {
                                        list.clear();
                                        query.setTotal(0);
                                    } else {
                                        // Each stored row carries the page total. For example, a
                                        // total of 37 saved with 10 rows gives total 37 and 10
                                        // items.
                                        query.setTotal(list.get(0).getTotal());
                                    }

                                    query.setItems(list);
                                    return query;
                                }
                            }
                        });
            }
        });
    }

    @Override
    public void saveToDisk(CourseQuery courseQuery) {
        // Deletes every row first, so the table holds only the latest first page.
        DbflowBrite.deleteAll(CourseQueryItem.class);

        if (courseQuery.getItems().size() == 0) {
            // The placeholder is added to the caller's list, saved, then removed, so the emitted
            // CourseQuery still has an empty items list.
            CourseQueryItem empty = new CourseQueryItem();
            empty.setId("");
            courseQuery.getItems().add(empty);
            DbflowBrite.save(CourseQueryItem.class, courseQuery.getItems());
            courseQuery.getItems().clear();
        } else {
            for (CourseQueryItem customBookQueryItem : courseQuery.getItems()) {
                // The total is copied onto every row because the table stores no separate total
                // record.
                customBookQueryItem.setTotal(courseQuery.getTotal());
            }

            DbflowBrite.save(CourseQueryItem.class, courseQuery.getItems());
        }
    }

    /**
     * 数据库保存时，增加一条或多条空数据，用于判空
     *
     * @param list
     */
    private boolean containEmptyItem(List<CourseQueryItem> list) {
        // Only the first element is checked; callers must pass a non-empty list, as query() does.
        return list.get(0).getId().equals("");
    }
}
