/*
 * Caches one course's exam list for one user as BusinessCourseExamItem rows and rebuilds a
 * BusinessCourseExam from them. network(offset, limit) fetches a page from the API, and only the
 * page at offset 0 is passed to saveToDisk, which replaces the cache. saveToDisk deletes the
 * existing rows for this course and user. It then saves the new items, or a single marker item
 * with an empty exam id when the list is empty. query reads the rows back: no rows gives null
 * (nothing cached yet), the marker gives an exam with no items (cached as empty), and anything
 * else gives an exam holding every row.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.BusinessCourseExam;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem;
import com.nd.hy.android.lesson.data.model.BusinessCourseExamItem_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.SQLite;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 课程试卷列表Store
 * 
 */
public class CourseExamStore extends BaseCourseStore<BusinessCourseExam> {

    private String mCourseId;
    // 账户ID
    private String mUserId;

    private CourseExamStore(String courseId, String userId) {
        mCourseId = courseId;
        mUserId = userId;
    }

    public static CourseExamStore get(String courseId, String userId) {
        return new CourseExamStore(courseId, userId);
    }

    /**
     * Matches rows by course and user, the same pair that saveToDisk deletes and stamps.
     */
    private BaseModelQueriable<BusinessCourseExamItem> createQueryObj() {
        return new Select().from(BusinessCourseExamItem.class).where(BusinessCourseExamItem_Table.course_id.eq(mCourseId))
                .and(BusinessCourseExamItem_Table.user_id.eq(mUserId));
    }

    @Override
    @Deprecated
    public Observable<BusinessCourseExam> bind() {
        return null;
    }

    @Override
    @Deprecated
    public Observable<BusinessCourseExam> network() {
        // Requests the first page of 10. Because the offset is 0, this call also replaces the
        // cache.
        return network(0, 10);
    }

    @Override
    public Observable<BusinessCourseExam> query() {
        return Observable.defer(new Func0<Observable<BusinessCourseExam>>() {
            @Override
            public Observable<BusinessCourseExam> call() {
                return Observable.just(createQueryObj().queryList()).map(new Func1<List<BusinessCourseExamItem>, BusinessCourseExam>() {
                    @Override
                    public BusinessCourseExam call(List<BusinessCourseExamItem> items) {
                        // An empty result means nothing has been cached for this course and user
                        // yet, so null is emitted.
                        if (items != null && items.size() > 0) {
                            // A marker row means the last fetch was empty. Clearing it turns, for
                            // example, the rows [marker] into an exam with total 0 and items [].
                            if (containEmptyItem(items)) {
                                items.clear();
                            }
                            BusinessCourseExam businessCourseExam = new BusinessCourseExam();
                            // total is recounted from the cached rows. After caching a first page
                            // of 10 items it reads 10, whatever count the server reported.
                            businessCourseExam.setTotal(items.size());
                            businessCourseExam.setItems(items);
                            return businessCourseExam;
                        }
                        return null;
                    }
                });
            }
        });
    }

    public Observable<BusinessCourseExam> network(final int offset, int limit) {
        return getClientApi().getBusinessCourseExam(mCourseId, offset, limit)
                .doOnNext(new Action1<BusinessCourseExam>() {
                    @Override
                    public void call(BusinessCourseExam businessCourseExam) {
                        // Only offset 0 writes. Since saveToDisk deletes before inserting, saving
                        // a later page would wipe out the cached first page.
                        if (businessCourseExam != null && offset == 0) {
                            saveToDisk(businessCourseExam);
                        }
                    }

                });
    }

    /**
     * Expects a non-null exam. The delete runs first, so the cache ends up holding exactly this
     * response, or the marker when the response is empty.
     */
    @Override
    public void saveToDisk(BusinessCourseExam businessCourseExam) {
        // 删除以前的数据
        SQLite.delete(BusinessCourseExamItem.class).where(BusinessCourseExamItem_Table.course_id.eq(mCourseId))
                .and(BusinessCourseExamItem_Table.user_id.eq(mUserId)).query();
        // Covers both a null and an empty item list.
        if (businessCourseExam.getItems() == null || businessCourseExam.getItems().size() == 0) {
            // 保存一个空数据，用来表示已缓存为空数据
            BusinessCourseExamItem businessCourseExamItem = new BusinessCourseExamItem();
            // The empty exam id is what containEmptyItem looks for when the rows are read back.
            businessCourseExamItem.setCourseExamId("");
            // A null list is replaced by a new list holding just the marker, so there is something
            // to save.
            if (businessCourseExam.getItems() == null) {
                List<BusinessCourseExamItem> list = new ArrayList<>();
                list.add(businessCourseExamItem);
                businessCourseExam.setItems(list);
            } else {
                businessCourseExam.getItems().add(businessCourseExamItem);
            }
            // The marker also gets the course and user ids; without them, the filter in query
            // would not find it.
            addCourseAndUserId(businessCourseExam.getItems());
            DbflowBrite.save(BusinessCourseExamItem.class, businessCourseExam.getItems());
            // Clearing after the save means subscribers downstream of doOnNext receive an empty
            // item list, not the marker.
            businessCourseExam.getItems().clear();
        } else {
            addCourseAndUserId(businessCourseExam.getItems());
            DbflowBrite.save(BusinessCourseExamItem.class, businessCourseExam.getItems());
        }

    }

    // 注意: 列表里面塞个空表示已缓存了空数据.
    private boolean containEmptyItem(List<BusinessCourseExamItem> businessCourseExamItems) {
        // Only the first row is checked, which relies on the marker being saved on its own. query
        // calls this only when the list is non-empty, so get(0) cannot fail there.
        BusinessCourseExamItem item = businessCourseExamItems.get(0);
        if ("".equals(item.getCourseExamId())) {
            return true;
        }
        return false;
    }

    private void addCourseAndUserId(List<BusinessCourseExamItem> items) {
        // Writes the owning course and user into each row, so the filters in createQueryObj and
        // the delete in saveToDisk match them.
        for (BusinessCourseExamItem item : items) {
            item.setCourseId(mCourseId);
            item.setUserId(mUserId);
        }
    }

}
