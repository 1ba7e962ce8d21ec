/*
 * Keeps the resource list for one knowledge point of a lesson in a business course, per user, in
 * the local database and refreshes it from the client API. network turns the API detail into its
 * resource list and replaces the cached rows through saveToDisk. query reads those rows once per
 * subscription and bind exposes them through DbflowBrite, both sorted by sort_num. query's read
 * and saveToDisk's delete-and-insert lock the class object, so across all instances a read cannot
 * run in the middle of a replace.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceDetail;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeResourceVo_Table;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.List;

import rx.Observable;
import rx.functions.Func0;
import rx.functions.Func1;

/**
 * 章节下资源列表Store
 * 
 */
public class CourseKnowledgeResourceStore extends BaseCourseStore<List<CourseKnowledgeResourceVo>> {

    // 业务课程ID
    private String mBusinessCourseId;
    // 课件ID
    private String mLessonId;
    // 账户ID
    private String mUserId;
    // 知识点ID
    private String mKnowledgeId;

    private CourseKnowledgeResourceStore(String businessCourseId, String lessonId, String userId, String knowledgeId) {
        mBusinessCourseId = businessCourseId;
        mLessonId = lessonId;
        mUserId = userId;
        mKnowledgeId = knowledgeId;
    }

    /**
     * Returns a new store for the given four ids; nothing is cached between calls.
     */
    public static CourseKnowledgeResourceStore get(String businessCourseId, String lessonId, String userId,
            String knowledgeId) {
        return new CourseKnowledgeResourceStore(businessCourseId, lessonId, userId, knowledgeId);
    }

    @Override
    public Observable<List<CourseKnowledgeResourceVo>> bind() {
        // The lock covers only building the observable; queries that DbflowBrite runs later are
        // outside it.
        synchronized (CourseKnowledgeResourceStore.class) {
            return DbflowBrite.Query
                    .from("LessonDatabase", "course_knowledge_resource_vo", CourseKnowledgeResourceVo.class)
                    .sql(createQuery().getQuery()).queryModels();
        }
    }

    /**
     * All four ids must match. Ascending sort_num restores the API order: saveToDisk numbers items
     * 1, 2, 3 in response order, so a, b, c come back as a, b, c.
     */
    private BaseModelQueriable<CourseKnowledgeResourceVo> createQuery() {
        return new Select().from(CourseKnowledgeResourceVo.class).where(CourseKnowledgeResourceVo_Table.user_id.eq(mUserId))
                .and(CourseKnowledgeResourceVo_Table.business_course_id.eq(mBusinessCourseId))
                .and(CourseKnowledgeResourceVo_Table.lesson_id.eq(mLessonId))
                .and(CourseKnowledgeResourceVo_Table.knowledge_id.eq(mKnowledgeId))
                .orderBy(CourseKnowledgeResourceVo_Table.sort_num, true);
    }

    @Override
    public Observable<List<CourseKnowledgeResourceVo>> query() {
        return Observable.defer(new Func0<Observable<List<CourseKnowledgeResourceVo>>>() {
            @Override
            public Observable<List<CourseKnowledgeResourceVo>> call() {
                synchronized (CourseKnowledgeResourceStore.class) {
                    // The read happens inside the lock, so it sees the cache either before or
                    // after a replace, never partway through.
                    List<CourseKnowledgeResourceVo> list = createQuery().queryList();
                    return Observable.just(list);
                }
            }
        });
    }

    @Override
    public Observable<List<CourseKnowledgeResourceVo>> network() {
        return getClientApi().resources(mBusinessCourseId, mLessonId, mKnowledgeId)
                .map(new Func1<CourseKnowledgeResourceDetail, List<CourseKnowledgeResourceVo>>() {

                    @Override
                    public List<CourseKnowledgeResourceVo> call(CourseKnowledgeResourceDetail detail) {
                        // A null detail saves nothing and emits null, leaving the cache as it was.
                        // A detail with a null resource list still reaches saveToDisk, which
                        // clears the cache.
                        if (detail != null) {
                            saveToDisk(detail.getResources());
                            return detail.getResources();
                        }
                        return null;

                    }
                });
    }

    @Override
    public void saveToDisk(List<CourseKnowledgeResourceVo> data) {
        synchronized (CourseKnowledgeResourceStore.class) {
            // Starts as null so that finally ends a transaction only if one was begun; the early
            // return for empty data never opens one.
            DatabaseWrapper databaseWrapper = null;
            try {
                // Old rows are loaded and deleted one at a time before any transaction starts.
                // Because this happens ahead of the empty check, an empty response clears the
                // cache.
                List<CourseKnowledgeResourceVo> delList = new Select().from(CourseKnowledgeResourceVo.class)
                        .where(CourseKnowledgeResourceVo_Table.user_id.eq(mUserId))
                        .and(CourseKnowledgeResourceVo_Table.business_course_id.eq(mBusinessCourseId))
                        .and(CourseKnowledgeResourceVo_Table.lesson_id.eq(mLessonId))
                        .and(CourseKnowledgeResourceVo_Table.knowledge_id.eq(mKnowledgeId)).queryList();
                if (delList != null && delList.size() > 0) {
                    for (CourseKnowledgeResourceVo vo : delList) {
                        vo.delete();
                    }
                }

                // Nothing to insert, so the replace stops after the delete.
                if (data == null || data.isEmpty()) {
                    return;
                }
                // Numbering starts at 1 and follows the order of the response list.
                int sortNum = 1;
                databaseWrapper = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
                // If the save throws, endTransaction runs without setTransactionSuccessful, so the
                // writes made through this wrapper are not committed. The earlier deletes are
                // outside this transaction.
                databaseWrapper.beginTransaction();
                for (CourseKnowledgeResourceVo courseKnowledgeResourceVo : data) {
                    // Each item is stamped with the four ids so the filters in createQuery and the
                    // delete above match it later.
                    courseKnowledgeResourceVo.setUserId(mUserId);
                    courseKnowledgeResourceVo.setBusinessCourseId(mBusinessCourseId);
                    courseKnowledgeResourceVo.setLessonId(mLessonId);
                    courseKnowledgeResourceVo.setKnowledgeId(mKnowledgeId);
                    courseKnowledgeResourceVo.setSortNum(sortNum++);
                }
                DbflowBrite.save(CourseKnowledgeResourceVo.class, data);
                databaseWrapper.setTransactionSuccessful();
            } finally {
                if (databaseWrapper != null) {
                    databaseWrapper.endTransaction();
                }
            }
        }

    }

}
