/*
 * Creates a live session for a user through the progress API and keeps the result in the local
 * user_live_vo table. network() sends the live and context ids, saves each non-null response with
 * DbflowBrite.save, and passes it on. bind() and query() read the single stored row whose live,
 * context and user ids match the store's fields.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserLiveVo;
import com.nd.hy.android.lesson.data.model.UserLiveVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class CreateLiveSessionStore extends BaseCourseStore<UserLiveVo> {

    private String mLiveId;
    private String mContextId;
    private String mUserId;

    private CreateLiveSessionStore(String liveId, String contextId, String userId) {
        mLiveId = liveId;
        mContextId = contextId;
        mUserId = userId;
    }

    public static CreateLiveSessionStore get(String liveId, String contextId, String userId) {
        return new CreateLiveSessionStore(liveId, contextId, userId);
    }

    @Override
    public Observable<UserLiveVo> bind() {
        // Observable over the SQL text of createQuery that emits a single row rather than a list.
        return DbflowBrite.Query.from("LessonDatabase", "user_live_vo", UserLiveVo.class)
                .sql(createQuery().getQuery()).querySingle();
    }

    @Override
    public Observable<UserLiveVo> query() {
        // Deferred so querySingle runs at subscription time and emits whatever row is stored then.
        // If no row matches, whatever querySingle returns is emitted as is.
        return Observable.defer(new Func0<Observable<UserLiveVo>>() {
            @Override
            public Observable<UserLiveVo> call() {
                return Observable.just(createQuery().querySingle());
            }
        });
    }

    @Override
    public Observable<UserLiveVo> network() {
        // Only the live and context ids go to the server; the user id is used only for local
        // lookups.
        return getProgressApi().createLiveSession(mLiveId, mContextId).doOnNext(new Action1<UserLiveVo>() {
            @Override
            public void call(UserLiveVo userLiveVo) {
                if(userLiveVo != null) {
                    saveToDisk(userLiveVo);
                }
            }
        });
    }

    @Override
    public void saveToDisk(UserLiveVo items) {
        // The record is saved as received, without setting the user, live or context ids on it.
        // Local reads find it only if the response already carries values equal to the store's
        // fields.
        DbflowBrite.save(items);
    }

    private BaseModelQueriable<UserLiveVo> createQuery() {
        return (new Select()).from(UserLiveVo.class).where(UserLiveVo_Table.live_id.eq(mLiveId),
                UserLiveVo_Table.context_id.eq(mContextId),
                UserLiveVo_Table.user_id.eq(mUserId));
    }
}
