/*
 * Fetches the user's exam list page by page from the API and caches only the first page for each
 * exam status. It reads that cached page back through a DbflowBrite query keyed on user id and
 * status. A null status is stored and queried as -1, so the unfiltered list has a key of its own.
 * The request subscribes on the IO scheduler and delivers on the main thread.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo_Table;
import com.nd.hy.android.elearning.mystudy.request.common.SchedulerFactory;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * 我的考试列表
 */
public class EleMyExamStore extends BaseMyStudyStore {
    public static EleMyExamStore get() {
        return new EleMyExamStore();
    }

    /**
     * Only page_no 0 is cached, so loading more pages never touches the first-page cache. For
     * example, page_no 2 is still emitted to subscribers but nothing is saved.
     */
    public Observable requestMyExamList(int pageSize, final int page_no, final Integer exam_status) {
        return getClientApi().getMyExamList(pageSize, page_no, exam_status)
                .doOnNext(new Action1<EleExamListInfo>() {
                    @Override
                    public void call(EleExamListInfo examListInfo) {
                        if (examListInfo != null) {
                            if (page_no == 0) {
                                saveExamList(examListInfo, exam_status);
                            }
                        }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(SchedulerFactory.getIoScheduler());
    }

    public void saveExamList(EleExamListInfo examListInfo, Integer exam_status) {
        examListInfo.setUserId(UCManagerUtil.getUserId());
        // The null-to-minus-one mapping must match the one in createQueryExamList, or
        // bindMyExamList would miss the saved row.
        examListInfo.setStatus( exam_status == null ? -1:exam_status);
        DbflowBrite.save(examListInfo);
    }

    private BaseModelQueriable<EleExamListInfo> createQueryExamList(Integer exam_status) {
        return new Select().from(EleExamListInfo.class)
                .where(EleExamListInfo_Table.user_id.eq(UCManagerUtil.getUserId()),
                        EleExamListInfo_Table.status.eq(exam_status == null ? -1:exam_status));
    }

    /**
     * Returns the cached first page for exam_status. Pass the same value, null included, that was
     * used for the request.
     */
    public Observable<EleExamListInfo> bindMyExamList(Integer exam_status) {
        return DbflowBrite.Query.from("MyStudyDatabase", "ele_mystudy_myexam_list", EleExamListInfo.class)
                .sql(createQueryExamList(exam_status).getQuery()).querySingle();
    }

}
