/*
 * Caches the document info of one course resource per user in the local document_info_vo table.
 * network() fetches it from the client API and passes each non-null result to saveToDisk.
 * saveToDisk stamps it with the store's user, course and resource ids before saving. bind() and
 * query() find that row through createQueryObj, which filters on the same three ids. The ids set
 * on save and the filter used on read must stay in step, or saved rows are never read back.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.DocumentInfoVo;
import com.nd.hy.android.lesson.data.model.DocumentInfoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class DocumentInfoVoStore extends BaseCourseStore<DocumentInfoVo> {

    private String mBusinessCourseId;
    private String mResourceId;
    private String mUserId;

    private DocumentInfoVoStore(String businessCourseId, String resourceId, String userId) {
        mBusinessCourseId = businessCourseId;
        mResourceId = resourceId;
        mUserId = userId;
    }

    public static DocumentInfoVoStore get(String businessCourseId, String resourceId, String userId) {
        return new DocumentInfoVoStore(businessCourseId, resourceId, userId);
    }

    @Override
    public Observable<DocumentInfoVo> bind() {
        // Single-row observable built from the SQL text of createQueryObj.
        return DbflowBrite.Query.from("LessonDatabase", "document_info_vo", DocumentInfoVo.class)
                .sql(createQueryObj().getQuery()).querySingle();
    }

    @Override
    public Observable<DocumentInfoVo> query() {
        // The read runs on subscription, not when query() is called. It emits the matching row, or
        // whatever querySingle yields when no row matches.
        return Observable.defer(new Func0<Observable<DocumentInfoVo>>() {
            @Override
            public Observable<DocumentInfoVo> call() {
                return Observable.just(createQueryObj().querySingle());
            }
        });
    }

    @Override
    public Observable<DocumentInfoVo> network() {
        // The course and resource ids go to the server; the user id does not.
        return getClientApi().documents(mBusinessCourseId, mResourceId).doOnNext(new Action1<DocumentInfoVo>() {
            @Override
            public void call(DocumentInfoVo documentInfoVo) {
                // Null responses are not saved but still reach the subscriber.
                if(documentInfoVo != null) {
                    saveToDisk(documentInfoVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(DocumentInfoVo items) {
        // The server object is overwritten with these ids before saving. Whatever values it
        // carried, the stored row then matches createQueryObj's filter.
        items.setUserId(mUserId);
        items.setBusinessCourseId(mBusinessCourseId);
        items.setResourceId(mResourceId);
        DbflowBrite.save(items);
    }

    private BaseModelQueriable<DocumentInfoVo> createQueryObj() {
        return (new Select()).from(DocumentInfoVo.class)
                .where(DocumentInfoVo_Table.business_course_id.eq(mBusinessCourseId),
                        DocumentInfoVo_Table.resource_id.eq(mResourceId),
                        DocumentInfoVo_Table.user_id.eq(mUserId));
    }
}
