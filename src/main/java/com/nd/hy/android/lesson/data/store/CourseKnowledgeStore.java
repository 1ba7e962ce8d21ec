/*
 * Loads one user's knowledge tree for one course, either from the local DBFlow table or from the
 * server. network() fetches the tree and writes it through saveToDisk, which replaces the cached
 * rows for the same user and course. When the user is logged in, network() first fetches
 * per-knowledge progress and merges it into the tree. query() and bind() read the cached rows back
 * through the filter in createQueryObj, which matches the user and course ids that saveToDisk
 * stamps onto each item.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.db.EleCourseDatabase;
import com.nd.hy.android.lesson.data.model.BusinessCourseKnowledgeProgress;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo;
import com.nd.hy.android.lesson.data.model.CourseKnowledgeVo_Table;
import com.nd.hy.android.lesson.data.model.CourseResourceVo_Table;
import com.nd.hy.android.lesson.data.util.CourseMapUtil;
import com.raizlabs.android.dbflow.config.FlowManager;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;
import rx.functions.Func1;

public class CourseKnowledgeStore extends BaseCourseStore<List<CourseKnowledgeVo>> {

    private String mBusinessCourseId;

    private String mUserId;

    /**
     * Chooses the network path. When true, progress records are fetched and merged before the tree
     * is saved; when false, the tree is saved as received.
     */
    private boolean mIsLogin;

    private CourseKnowledgeStore(String businessCourseId, String userId,
            boolean isLogin) {
        this.mBusinessCourseId = businessCourseId;
        this.mUserId = userId;
        this.mIsLogin = isLogin;
    }

    /**
     * Each call builds a fresh store whose ids and login flag stay fixed for its lifetime.
     */
    public static CourseKnowledgeStore get(String businessCourseId, String userId,
            boolean isLogin) {
        return new CourseKnowledgeStore(businessCourseId, userId, isLogin);
    }

    /**
     * 实时获取知识树
     */
    @Override
    public Observable<List<CourseKnowledgeVo>> bind() {
        // Runs the same select text as query(), taken from createQueryObj, through DbflowBrite
        // against the course_knowledge_vo table, so the live read and the one-shot read filter
        // rows alike.
        return DbflowBrite.Query.from("LessonDatabase", "course_knowledge_vo", CourseKnowledgeVo.class).sql(createQueryObj().getQuery()).queryModels();
    }

    /**
     * 查询知识树(本地)
     */
    @Override
    public Observable<List<CourseKnowledgeVo>> query() {
        // defer postpones the database read until subscription, so each subscriber gets the rows
        // present then rather than when query() was called.
        return Observable.defer(new Func0<Observable<List<CourseKnowledgeVo>>>() {
            @Override
            public Observable<List<CourseKnowledgeVo>> call() {
                return Observable.just(createQueryObj().queryList());
            }
        });
    }

    /**
     * 从服务器获取知识树
     */
    @Override
    public Observable<List<CourseKnowledgeVo>> network() {
        if (mIsLogin) {
            // Holds the progress records from the first request until the tree arrives; it is
            // final so both anonymous callbacks can reach it.
            final List<BusinessCourseKnowledgeProgress> progressList = new ArrayList<>();
            // flatMap chains the two requests: the tree is only requested after the progress list
            // has been emitted, so progressList is already filled when doOnNext runs. A null
            // progress reply leaves the list empty instead of failing.
            return getClientApi().getKnowledgeProgresses(mBusinessCourseId).flatMap(new Func1<List<BusinessCourseKnowledgeProgress>, Observable<List<CourseKnowledgeVo>>>() {
                @Override
                public Observable<List<CourseKnowledgeVo>> call(List<BusinessCourseKnowledgeProgress> businessCourseKnowledgeProgressList) {
                    if (businessCourseKnowledgeProgressList != null) {
                        progressList.addAll(businessCourseKnowledgeProgressList);
                    }
                    return getClientApi().knowledges(mBusinessCourseId);
                }
            }).doOnNext(new Action1<List<CourseKnowledgeVo>>() {
                @Override
                public void call(List<CourseKnowledgeVo> knowledgeVoList) {
                    // Progress is merged into the tree before saving, so the cached rows carry the
                    // progress values.
                    CourseMapUtil.mapKnowledgeProgress(knowledgeVoList, progressList);
                    if (knowledgeVoList != null) {
                        saveToDisk(knowledgeVoList);
                    }
                }
            });
        }

        // Logged-out path: the tree is saved without progress data. A null reply still reaches
        // subscribers but is not written.
        return getClientApi().knowledges(mBusinessCourseId).doOnNext(new Action1<List<CourseKnowledgeVo>>() {
            @Override
            public void call(List<CourseKnowledgeVo> knowledgeVoList) {
                if (knowledgeVoList != null) {
                    saveToDisk(knowledgeVoList);
                }
            }
        });
    }

    /**
     * 知识树的保存
     */
    @Override
    public void saveToDisk(List<CourseKnowledgeVo> knowledges) {
        // knowledges must be non-null, and network() checks this before calling. A non-empty list
        // replaces the cached rows inside one transaction.
        if (knowledges.size() > 0) {
            DatabaseWrapper wrapper = FlowManager.getDatabase(EleCourseDatabase.class).getWritableDatabase();
            wrapper.beginTransaction();
            try {
                // Deleting the existing rows for this user and course first means nodes the server
                // no longer returns do not linger in the cache.
                List<CourseKnowledgeVo> courseKnowledgeVoList = new Select().from(CourseKnowledgeVo.class).where(CourseResourceVo_Table.user_id.eq(mUserId), CourseResourceVo_Table.business_course_id.eq(mBusinessCourseId)).queryList();
                if (courseKnowledgeVoList != null && courseKnowledgeVoList.size() > 0) {
                    for (CourseKnowledgeVo knowledgeVo : courseKnowledgeVoList) {
                        knowledgeVo.delete();
                    }
                }

                for (CourseKnowledgeVo knowledgeVo : knowledges) {
                    // Stamps the store's ids onto each item so createQueryObj's where clause finds
                    // them on the next read.
                    knowledgeVo.setUserId(mUserId);
                    knowledgeVo.setBusinessCourseId(mBusinessCourseId);
                }

                DbflowBrite.save(CourseKnowledgeVo.class, knowledges);
                // Marking success before endTransaction commits the delete and the save together.
                // If either throws, the flag is never set and endTransaction discards both.
                wrapper.setTransactionSuccessful();
            } finally {
                wrapper.endTransaction();
            }
        } else if (knowledges.size() == 0) {
            // An empty list only clears the cached rows, so an empty server reply also empties the
            // local tree.
            List<CourseKnowledgeVo> courseKnowledgeVoList = new Select().from(CourseKnowledgeVo.class).where(CourseResourceVo_Table.user_id.eq(mUserId), CourseResourceVo_Table.business_course_id.eq(mBusinessCourseId)).queryList();
            if (courseKnowledgeVoList != null && courseKnowledgeVoList.size() > 0) {
                for (CourseKnowledgeVo knowledgeVo : courseKnowledgeVoList) {
                    knowledgeVo.delete();
                }
            }
        }

    }

    /**
     * Filters by both course id and user id, so different users of the same course keep separate
     * cached trees.
     */
    private BaseModelQueriable<CourseKnowledgeVo> createQueryObj() {
        return new Select().from(CourseKnowledgeVo.class).where(CourseKnowledgeVo_Table.business_course_id.eq(mBusinessCourseId), CourseKnowledgeVo_Table.user_id.eq(mUserId));
    }
}
