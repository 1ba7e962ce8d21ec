/*
 * Supplies a user's document record from three sources: bind() hands a SQL query on the local
 * table to DbflowBrite, query() reads the table once, and network() asks the progress API to
 * create a document session and saves any non-null reply. Both local reads use createQuery, so
 * they share one filter on document id, context id and user id. The network call sends only
 * document and context ids, and saveToDisk does not set a user id, so a saved reply is found by
 * later local reads only if it already carries a user id equal to mUserId.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserDocumentVo;
import com.nd.hy.android.lesson.data.model.UserDocumentVo_Table;
import com.nd.hy.android.lesson.data.model.UserVideoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * @ClassName UserDocumentVoStore
 * @Description 文档资源
 */
public class UserDocumentVoStore extends BaseCourseStore<UserDocumentVo> {
    private String mDocumentId;
    private String mContextId;
    private String mUserId;

    private UserDocumentVoStore(String documentId, String contextId, String userId) {
        this.mDocumentId = documentId;
        this.mContextId = contextId;
        this.mUserId = userId;
    }

    public static UserDocumentVoStore get(String documentId, String contextId ,String userId) {
        return new UserDocumentVoStore(documentId, contextId, userId);
    }


    /**
     * 本地缓存查询(bind方式)
     * @return
     */
    @Override
    public Observable<UserDocumentVo > bind() {
        // Passes the database name, the user_document_vo table name and the SQL text from
        // createQuery to DbflowBrite and returns its querySingle stream.
        return DbflowBrite.Query.from("LessonDatabase", "user_document_vo", UserDocumentVo.class)
                .sql(createQuery().getQuery()).querySingle();
    }

    /**
     * 本地缓存查询
     * @return
     */
    @Override
    public Observable<UserDocumentVo  > query() {
        // defer postpones the read to subscription time, so each subscriber sees the table as it
        // is then; with no matching row, querySingle gives null and just emits that null.
        return Observable.defer(new Func0<Observable<UserDocumentVo   >>() {
            @Override
            public Observable<UserDocumentVo  > call() {
                return Observable.just(createQuery().querySingle());
            }
        });
    }

    /**
     * 网络查询，获取网络资源，非空时缓存到本地
     * @return
     */
    @Override
    public Observable<UserDocumentVo > network() {
        // Only document and context ids are sent; mUserId plays no part in this request.
        return getProgressApi().createDocumentSession(mDocumentId,mContextId)
                .doOnNext(new Action1<UserDocumentVo    >() {
                    @Override
                    public void call(UserDocumentVo userDocumentVo) {
                        // Null replies pass downstream unsaved.
                        if(userDocumentVo !=null){
                           saveToDisk(userDocumentVo);
                        }
                    }
                });

    }

    /**
     * 数据库缓存
     * @param vo
     */
    @Override
    public void saveToDisk(UserDocumentVo vo ) {
        // Saves the one reply record; the empty array adds no further records.
        DbflowBrite.save(vo, new UserDocumentVo[0]);
    }

    /**
     * DBFlow joins the where() conditions with AND, so a row must match all three ids held by the
     * store to be returned.
     */
    private BaseModelQueriable<UserDocumentVo   > createQuery() {
        return new Select().from(UserDocumentVo.class).where(
                UserDocumentVo_Table.document_id.eq(mDocumentId),
                UserVideoVo_Table.context_id.eq(mContextId),
                UserVideoVo_Table.user_id.eq(mUserId));
    }
}
