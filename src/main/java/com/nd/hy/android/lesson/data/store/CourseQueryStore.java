/*
 * Pages through the course list from the client API and keeps the first page as the local copy.
 * network(offset, limit) saves a reply only when offset is 0, replacing every cached
 * CourseQueryItem. query() rebuilds a CourseQuery from those rows. Because only items are stored,
 * the total is copied onto each item on save and read back from the first one.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.CourseQuery;
import com.nd.hy.android.lesson.data.model.CourseQueryItem;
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

    @Override
    @Deprecated
    public Observable<CourseQuery> bind() {
        return null;
    }

    public Observable<CourseQuery> network(final int offset, int limit) {
        return getClientApi().queryCourse(offset, limit).doOnNext(new Action1<CourseQuery>() {
            @Override
            public void call(CourseQuery courseQuery) {
                // Later pages are not cached. With a limit of 10, offset 0 replaces the stored
                // rows, while offset 10 or 20 only reaches the subscriber.
                if (courseQuery != null && offset == 0) {
                    saveToDisk(courseQuery);
                }
            }
        });
    }

    /**
     * 废弃方法
     */
    @Override
    @Deprecated
    public Observable<CourseQuery> network() {
        // Equivalent to requesting the first page of 10 items, which is also saved.
        return network(0, 10);
    }

    @Override
    public Observable<CourseQuery> query() {
        return Observable.defer(new Func0<Observable<CourseQuery>>() {
            @Override
            public Observable<CourseQuery> call() {
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<CourseQueryItem>, CourseQuery>() {
                    @Override
                    public CourseQuery call(List<CourseQueryItem> courseQueryItems) {
                        // No rows means nothing has been cached, and this is signalled by emitting
                        // null. A single placeholder row means an empty first page was cached, and
                        // it comes back as total 0 with no items.
                        if (courseQueryItems != null && courseQueryItems.size() > 0) {
                            CourseQuery courseQuery = new CourseQuery();
                            if (containEmptyItem(courseQueryItems)) {
                                courseQueryItems.clear();
                                courseQuery.setTotal(0);
                            } else {
                                // Every saved row carries the same total, so the first one is
                                // enough. For example, a first page of 10 items with total 25 is
                                // stored as 10 rows each holding 25, and comes back as total 25
                                // with those items.
                                courseQuery.setTotal(courseQueryItems.get(0).getTotal());
                            }
                            courseQuery.setItems(courseQueryItems);
                            return courseQuery;
                        }

                        return null;
                    }
                });
            }
        });
    }

    @Override
    public void saveToDisk(CourseQuery courseQueries) {
        // All rows are deleted first, so the table holds only the most recently saved page.
        DbflowBrite.deleteAll(CourseQueryItem.class);
        if (courseQueries.getItems().size() == 0) {
            // A placeholder item with an empty id marks a cached empty result
            CourseQueryItem emptyQueryItem = new CourseQueryItem();
            emptyQueryItem.setId("");
            courseQueries.getItems().add(emptyQueryItem);
            DbflowBrite.save(CourseQueryItem.class, courseQueries.getItems());
            // Clearing afterwards removes the placeholder from the caller's object, so subscribers
            // still see an empty item list.
            courseQueries.getItems().clear();
        } else {
            for (CourseQueryItem item : courseQueries.getItems()) {
                item.setTotal(courseQueries.getTotal());
            }
            DbflowBrite.save(CourseQueryItem.class, courseQueries.getItems());
        }


    }

    private boolean containEmptyItem(List<CourseQueryItem> items) {
        return "".equals(items.get(0).getId());
    }
}
