/*
 * Looks up a single user video record by video id, context id and user id, reading it from the
 * local database or creating it over the network. bind and query both use the SQL built by
 * createQuery, so the three constructor values decide which row each returns. network posts the
 * video and context ids through the progress API and writes each non-null reply to disk via
 * saveToDisk.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserVideoVo;
import com.nd.hy.android.lesson.data.model.UserVideoVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class UserVideoVoStore extends BaseCourseStore<UserVideoVo> {
    private String mVideoId; //课件id
    private String mContextId; //父课件id

    private String mUserId;

    public UserVideoVoStore(String mVideoId, String mContextId, String mUserId) {
        this.mVideoId = mVideoId;
        this.mContextId = mContextId;
        this.mUserId = mUserId;
    }

    /**
     * Builds a new store on every call; no instance is cached or shared.
     */
    public static UserVideoVoStore get(String videoId, String contextId, String userId) {
        return new UserVideoVoStore( videoId, contextId, userId );
    }

    @Override
    public Observable<UserVideoVo> bind() {
        return DbflowBrite.Query.from( "LessonDatabase", "user_video_vo", UserVideoVo.class )
                .sql( this.createQuery().getQuery() )
                .querySingle();
    }

    @Override
    public Observable<UserVideoVo> query() {
        // defer delays the database read until subscription, so each subscriber sees the row as it
        // is then; when no row matches, querySingle yields null and that null is emitted.
        return Observable.defer( new Func0<Observable<UserVideoVo>>() {
            @Override
            public Observable<UserVideoVo> call() {
                return Observable.just( createQuery().querySingle() );
            }
        } );
    }

    @Override
    public Observable<UserVideoVo> network() {
        return getProgressApi().createVideoSession( mVideoId, mContextId )
                .doOnNext( new Action1<UserVideoVo>() {
                    @Override
                    public void call(UserVideoVo data) {
                        if ( data != null ) {
                            saveToDisk( data );
                        }
                    }
                } );
    }

    @Override
    public void saveToDisk(UserVideoVo data) {
        DbflowBrite.save( data );
    }

    /**
     * A saved row is found again only when its video_id, context_id and user_id all equal this
     * store's fields.
     */
    private BaseModelQueriable<UserVideoVo> createQuery() {
        return new Select().from( UserVideoVo.class )
                .where( UserVideoVo_Table.video_id.eq( mVideoId ) ).and( UserVideoVo_Table.context_id.eq( mContextId ) )
                .and( UserVideoVo_Table.user_id.eq( mUserId ) );
    }
}
