/*
 * Caches the first page of a course's user list as CourseUserItem rows and reassembles a
 * CourseUser from them. network(offset, limit) pulls a page from the client API and hands only
 * offset-0 pages to saveToDisk, which swaps out the course's old rows; query() reads them back by
 * rank. A page with no items is recorded as a single row with total -1, letting query() return an
 * empty result with total 0 instead of null.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUser;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserItem_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseUserStore extends BaseCourseStore<CourseUser> {

    private String mCourseId;

    private String mUserId;

    private CourseUserStore(String courseId) {
        mCourseId = courseId;
    }

    public static CourseUserStore get(String courseId) {
        return new CourseUserStore(courseId);
    }

    /**
     * Rows are read in ascending rank, the order addCourseIdAndTotal assigned when saving.
     */
    private BaseModelQueriable<CourseUserItem> createQueryObj() {
        return new Select().from(CourseUserItem.class)
                .where(CourseUserItem_Table.course_id.eq(mCourseId))
                .orderBy(CourseUserItem_Table.rank, true);
    }

    public Observable<CourseUser> network(final int offset, final int limit) {
        return getClientApi().getCourseUser(mCourseId, mCourseId, offset, limit).doOnNext(new Action1<CourseUser>() {
            @Override
            public void call(CourseUser courseUser) {
                // Later pages still reach the subscriber but are never cached.
                if (courseUser != null && offset == 0) {
                    saveToDisk(courseUser);
                }
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseUser> network() {
        // Same as network(0, 10): the first ten users, which get cached.
        return network(0, 10);
    }

    @Override
    public Observable<CourseUser> query() {
        return Observable.defer(new Func0<Observable<CourseUser>>() {
            @Override
            public Observable<CourseUser> call() {
                // The table is read on each subscription. No rows yield null, meaning nothing was
                // ever cached for this course.
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<CourseUserItem>, CourseUser>() {
                    @Override
                    public CourseUser call(List<CourseUserItem> courseUserItems) {
                        if (courseUserItems != null && courseUserItems.size() > 0) {
                            CourseUser courseUser = new CourseUser();
                            // Example: a lone placeholder with total -1 gives a CourseUser with
                            // total 0 and an empty item list.
                            if (containEmptyItem(courseUserItems)) {
                                courseUser.setTotal(0);
                                courseUserItems.clear();
                            } else {
                                // All saved rows share one total, so the first row's value stands
                                // for the whole page.
                                courseUser.setTotal(courseUserItems.get(0).getTotal());
                            }
                            courseUser.setItems(courseUserItems);
                            return courseUser;
                        }
                        return null;
                    }
                });
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseUser> bind() {
        return null;
    }

    @Override
    public void saveToDisk(CourseUser courseUser) {
        // Deleting by course id first means a shorter new page leaves no stale rows behind from a
        // longer old one.
        SQLite.delete(CourseUserItem.class).where(CourseUserItem_Table.course_id.eq(mCourseId)).query();
        if (courseUser.getItems().size() == 0) {
            CourseUserItem item = new CourseUserItem();
            item.setCourseId(mCourseId);
            item.setTotal(-1);
            // The placeholder is saved through the caller's list and removed again, so the
            // CourseUser seen downstream keeps zero items.
            courseUser.getItems().add(item);
            DbflowBrite.save(CourseUserItem.class, courseUser.getItems());
            courseUser.getItems().clear();
        } else {
            addCourseIdAndTotal(courseUser.getItems(), courseUser.getTotal());
            DbflowBrite.save(CourseUserItem.class, courseUser.getItems());
        }
    }

    /**
     * The caller passes a non-empty list; a negative total marks the placeholder.
     */
    private boolean containEmptyItem(List<CourseUserItem> items) {
        CourseUserItem item = items.get(0);
        if (item.getTotal() < 0) {
            return true;
        }
        return false;
    }

    /**
     * Example: items A, B, C with total 42 become ranks 0, 1, 2, each carrying this course id and
     * total 42.
     */
    private void addCourseIdAndTotal(List<CourseUserItem> items, int total) {
        int rank = 0;
        for (CourseUserItem item : items) {
            item.setRank(rank);
            item.setCourseId(mCourseId);
            item.setTotal(total);
            rank++;
        }
    }
}
