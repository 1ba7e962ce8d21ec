/*
 * Fetches study list pages for a given status from the API and caches the first page per status.
 * It exposes a DbflowBrite query filtered on user id and status. No schedulers are applied here,
 * so the caller decides the threads.
 */
package com.nd.hy.android.elearning.mystudy.store;

import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo_Table;
import com.nd.hy.android.elearning.mystudy.store.base.BaseMyStudyStore;
import com.nd.hy.android.elearning.mystudy.util.UCManagerUtil;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;

@Deprecated
public class MyLearningListStore extends BaseMyStudyStore {

    public static MyLearningListStore get() {
        return new MyLearningListStore();
    }

    /**
     * Selects by both user id and status, the two fields that saveLearningList stamps onto the
     * model.
     */
    private BaseModelQueriable<EleStudyListInfo> createQueryLearning(int status) {
        return  new Select().from(EleStudyListInfo.class)
                .where(EleStudyListInfo_Table.user_id.eq(UCManagerUtil.getUserId()),
                        EleStudyListInfo_Table.status.eq(status));

    }
    public Observable<EleStudyListInfo> bindLearningList(int status) {
        return DbflowBrite.Query.from("MyStudyDatabase", "learninglist", EleStudyListInfo.class)
                .sql(createQueryLearning(status).getQuery()).querySingle();
    }
    /**
     * The save happens only for page_no 0 with a non-null body. Later pages are emitted but not
     * cached.
     */
    public Observable requestLearningList(int pageSize, final int page_no, final int status) {
        return getClientApi().getStudyList(pageSize, page_no, status)
                .doOnNext(new Action1<EleStudyListInfo>() {
                    @Override
                    public void call(EleStudyListInfo eleStudyListInfo) {
                        if (eleStudyListInfo != null && page_no==0) {
                            saveLearningList(eleStudyListInfo,status);
                        }
                    }
                });
    }
    /**
     * The status is stamped onto the model before saving so that createQueryLearning can find the
     * row by status.
     */
    public void saveLearningList(EleStudyListInfo eleStudyListInfo, int status) {
        eleStudyListInfo.setUserId(UCManagerUtil.getUserId());
        eleStudyListInfo.setStatus(status);
        DbflowBrite.save(eleStudyListInfo);
    }

}
