/*
 * Caches the first page of a course's user display list in the CourseUserDisplayItem table and
 * rebuilds it on read. network(offset, limit) fetches a page and, only when offset is 0, replaces
 * the cached rows through saveToDisk; query() later rebuilds a CourseUserDisplay from those rows
 * ordered by rank. An empty page is stored as one placeholder row with total -1, so query() can
 * tell a cached empty list from no cache at all.
 */
package com.nd.hy.android.platform.course.core.service.store;

import com.nd.hy.android.elearning.course.data.model.CourseUserDisplay;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem;
import com.nd.hy.android.elearning.course.data.model.CourseUserDisplayItem_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseUserDisplayStore extends BaseCourseStore<CourseUserDisplay> {

    private String mCourseId;

    private CourseUserDisplayStore(String courseId) {
        mCourseId = courseId;
    }

    public static CourseUserDisplayStore get(String courseId) {
        return new CourseUserDisplayStore(courseId);
    }

    /**
     * Ascending rank restores the server's item order, because saveToDisk numbers the items 0, 1,
     * 2 in list order.
     */
    private BaseModelQueriable<CourseUserDisplayItem> createQueryObj() {
        return new Select().from(CourseUserDisplayItem.class)
                .where(CourseUserDisplayItem_Table.course_id.eq(mCourseId))
                .orderBy(CourseUserDisplayItem_Table.rank, true);
    }

    public Observable<CourseUserDisplay> network(final int offset, final int limit) {
        return getClientApi().getCourseUserDisplay(mCourseId, mCourseId, offset, limit).doOnNext(new Action1<CourseUserDisplay>() {
            @Override
            public void call(CourseUserDisplay courseUserDisplay) {
                // Only the first page is written, so later pages never overwrite or extend the
                // cache.
                if (courseUserDisplay != null && offset == 0) {
                    saveToDisk(courseUserDisplay);
                }
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseUserDisplay> network() {
        // Fetches the first ten items, which are also cached because offset is 0.
        return network(0, 10);
    }

    @Override
    public Observable<CourseUserDisplay> query() {
        return Observable.defer(new Func0<Observable<CourseUserDisplay>>() {
            @Override
            public Observable<CourseUserDisplay> call() {
                // Deferred so the table is read at subscription time. With no rows the map returns
                // null; otherwise the total comes from the first row, e.g. three rows each storing
                // total 57 give a display with total 57 and those three items.
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<CourseUserDisplayItem>, CourseUserDisplay>() {
                    @Override
                    public CourseUserDisplay call(List<CourseUserDisplayItem> courseUserDisplayItems) {
                        if (courseUserDisplayItems != null && courseUserDisplayItems.size() > 0) {
                            CourseUserDisplay display = new CourseUserDisplay();
                            // A placeholder row means the server's list was empty: the result
                            // reports total 0 and the placeholder is removed from the items.
                            if (containEmptyItem(courseUserDisplayItems)) {
                                display.setTotal(0);
                                courseUserDisplayItems.clear();
                            } else {
                                display.setTotal(courseUserDisplayItems.get(0).getTotal());
                            }
                            display.setItems(courseUserDisplayItems);
                            return display;
                        }
                        return null;
                    }
                });
            }
        });
    }

    @Deprecated
    @Override
    public Observable<CourseUserDisplay> bind() {
        return null;
    }

    @Override
    public void saveToDisk(CourseUserDisplay courseUserDisplay) {
        // Old rows for this course are deleted first, so the table holds exactly the latest first
        // page.
        SQLite.delete(CourseUserDisplayItem.class).where(CourseUserDisplayItem_Table.course_id.eq(mCourseId)).query();
        if (courseUserDisplay.getItems().size() == 0) {
            CourseUserDisplayItem item = new CourseUserDisplayItem();
            item.setCourseId(mCourseId);
            item.setTotal(-1);
            // The placeholder is added to the caller's own list just long enough to save it, then
            // cleared, so the emitted object still has no items.
            courseUserDisplay.getItems().add(item);
            DbflowBrite.save(CourseUserDisplayItem.class, courseUserDisplay.getItems());
            courseUserDisplay.getItems().clear();
        } else {
            addCourseIdAndTotal(courseUserDisplay.getItems(), courseUserDisplay.getTotal());
            DbflowBrite.save(CourseUserDisplayItem.class, courseUserDisplay.getItems());
        }
    }

    /**
     * Only the first row is checked, since a placeholder is only ever written alone.
     */
    private boolean containEmptyItem(List<CourseUserDisplayItem> items) {
        CourseUserDisplayItem item = items.get(0);
        if (item.getTotal() < 0) {
            return true;
        }
        return false;
    }

    /**
     * Every item receives the page total, so whichever row is read first can report it.
     */
    private void addCourseIdAndTotal(List<CourseUserDisplayItem> items, int total) {
        int rank = 0;
        for (CourseUserDisplayItem item : items) {
            item.setRank(rank);
            item.setCourseId(mCourseId);
            item.setTotal(total);
            rank++;
        }
    }


}
