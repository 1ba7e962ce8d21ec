/*
 * Fetches and caches video information for one lesson, scoped by course package id, resource id,
 * user id and lesson id. network loads a VideoInfoVo from the client API and saves any non-null
 * result. saveToDisk first stamps the four scope ids onto the model, which lets createQueryObj,
 * used by both bind and query, find it again. networkUrl asks for play URLs separately and stores
 * nothing.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.VideoInfoVo;
import com.nd.hy.android.lesson.data.model.VideoInfoVo_Table;
import com.nd.hy.android.lesson.data.model.VideoUrlVo;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

public class VideoInfoVoStore extends BaseCourseStore<VideoInfoVo> {
    private String mBusinessCourseId; //课程包id
    private String mResourceId; //父课件id
    private String mLessonId; //课件id

    private String mUserId;
    private int mQuality;
    private int mType;


    public VideoInfoVoStore(String mBusinessCourseId, String mResourceId, String mUserId, String mLessonId, int mQuality, int mType) {
        this.mBusinessCourseId = mBusinessCourseId;
        this.mResourceId = mResourceId;
        this.mUserId = mUserId;
        this.mLessonId = mLessonId;
        this.mQuality = mQuality;
        this.mType = mType;
    }

    public static VideoInfoVoStore get(final String businessCourseId, final String resourceId, final String userId, final String lessonId, final int quality, int type) {
        return new VideoInfoVoStore( businessCourseId, resourceId, userId, lessonId, quality, type );
    }

    @Override
    public Observable<VideoInfoVo> bind() {
        return DbflowBrite.Query.from( "LessonDatabase", "video_info_vo", VideoInfoVo.class )
                .sql( this.createQueryObj().getQuery() )
                .querySingle();
    }

    @Override
    public Observable<VideoInfoVo> query() {
        // Deferred so the read runs at subscription time; a missing row is emitted as null.
        return Observable.defer( new Func0<Observable<VideoInfoVo>>() {
            @Override
            public Observable<VideoInfoVo> call() {
                return Observable.just( createQueryObj().querySingle() );
            }
        } );
    }

    @Override
    public Observable<VideoInfoVo> network() {
        // The user id is not sent here; the reply is tied to mUserId only when saveToDisk sets it.
        return this.getClientApi().videos( mBusinessCourseId, mResourceId, mLessonId ).doOnNext( new Action1<VideoInfoVo>() {
            @Override
            public void call(VideoInfoVo videoInfo) {
                if ( videoInfo != null ) {
                    saveToDisk( videoInfo );
                }
            }
        } );
    }

    public Observable<List<VideoUrlVo>> networkUrl() {
        // The API takes a list of types, so the single mType is wrapped in a one-element list;
        // mQuality and the fixed "aes" argument are passed as given.
        ArrayList<Integer> types = new ArrayList<Integer>();
        types.add( mType );
        return this.getClientApi().videoUrls( mBusinessCourseId, mResourceId, types, mQuality, "aes" );
    }

    @Override
    public void saveToDisk(VideoInfoVo data) {
        // Overwrites whatever ids the server returned with this store's values so the row matches
        // the four-column filter in createQueryObj.
        data.setUserId( mUserId );
        data.setBusinessCourseId( mBusinessCourseId );
        data.setResourceId( mResourceId );
        data.setLessonId( mLessonId );
        DbflowBrite.save( data );
    }

    private BaseModelQueriable<VideoInfoVo> createQueryObj() {
        return new Select().from( VideoInfoVo.class )
                .where( VideoInfoVo_Table.business_course_id.eq( mBusinessCourseId ) ).and( VideoInfoVo_Table.resource_id.eq( mResourceId ) )
                .and( VideoInfoVo_Table.user_id.eq( mUserId ) ).and( VideoInfoVo_Table.lesson_id.eq( mLessonId ) );
    }

}
