/*
 * Supplies the last-studied resource record for a user in a business course. bind() hands a SQL
 * query on the local table to DbflowBrite, query() reads the table once, and network() fetches the
 * record from the service API and saves any non-null reply. saveToDisk stamps the store's user and
 * course ids onto the record before writing, so later local reads through createQuery, which
 * filter on exactly those two columns, find what the network path saved.
 */
package com.nd.hy.android.lesson.data.store;

import com.nd.hy.android.lesson.data.model.UserResourceRecordVo;
import com.nd.hy.android.lesson.data.model.UserResourceRecordVo_Table;
import com.raizlabs.android.dbflow.sql.language.BaseModelQueriable;
import com.raizlabs.android.dbflow.sql.language.Select;
import com.velsavan.android.brite.dbflow.DbflowBrite;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func0;

/**
 * @ClassName UserResourceRecordVoStore
 */

public class UserResourceRecordVoStore extends BaseCourseStore <UserResourceRecordVo> {
    private String mBusinessCourseId;
    private String mUserId;

    private UserResourceRecordVoStore(String businessCourseId, String userId) {
        this.mBusinessCourseId = businessCourseId;
        this.mUserId = userId;
    }

    public static UserResourceRecordVoStore get(String businessCourseId, String userId) {
        return new UserResourceRecordVoStore(businessCourseId, userId);
    }


    /**
     * 本地缓存查询(bind方式)
     * @return
     */
    @Override
    public Observable<UserResourceRecordVo > bind() {
        // Passes the database name, the table name and the SQL text from createQuery to
        // DbflowBrite and returns its querySingle stream.
        return DbflowBrite.Query.from("LessonDatabase", "user_resourcse_record_vo", UserResourceRecordVo.class)
                .sql(createQuery().getQuery()).querySingle();
    }

    /**
     * 本地缓存查询
     * @return
     */
    @Override
    public Observable<UserResourceRecordVo  > query() {
        // defer runs the read at subscription time, so each subscriber sees the table as it is
        // then; with no matching row, querySingle gives null and just emits that null.
        return Observable.defer(new Func0<Observable<UserResourceRecordVo   >>() {
            @Override
            public Observable<UserResourceRecordVo  > call() {
                return Observable.just(createQuery().querySingle());
            }
        });
    }

    /**
     * 网络查询，获取网络资源，非空时缓存到本地
     * @return
     */
    @Override
    public Observable<UserResourceRecordVo > network() {
        // The API takes user id first and course id second, the reverse of the factory's argument
        // order.
        return getServiceApi().getLastStudyResource( mUserId,mBusinessCourseId)
                .doOnNext(new Action1<UserResourceRecordVo    >() {
                    @Override
                    public void call(UserResourceRecordVo userResourceRecord) {
                        // Null replies pass downstream without being saved.
                        if(userResourceRecord !=null){
                           saveToDisk(userResourceRecord);
                        }
                    }
                });
    }

    /**
     * 数据库缓存
     * @param vo
     */
    @Override
    public void saveToDisk(UserResourceRecordVo vo ) {
        // These two setters make the saved row match createQuery's filter; without them the row
        // would match only if the server had filled both ids with the same values.
        vo.setUserId(mUserId);
        vo.setBusinessCourseId(mBusinessCourseId);
        DbflowBrite.save(vo, new UserResourceRecordVo[0]);
    }

    /**
     * DBFlow joins both conditions with AND, so only a row whose user id and business course id
     * both match is returned.
     */
    private BaseModelQueriable<UserResourceRecordVo> createQuery() {
        return new Select().from(UserResourceRecordVo.class).where(
                UserResourceRecordVo_Table.user_id.eq(mUserId),
                UserResourceRecordVo_Table.business_course_id.eq(mBusinessCourseId));
    }
}
