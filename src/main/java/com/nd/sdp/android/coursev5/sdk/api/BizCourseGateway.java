package com.nd.sdp.android.coursev5.sdk.api;

import com.nd.sdp.android.coursev5.data.model.ActionRule;
import com.nd.sdp.android.coursev5.data.model.PagerResultCourseUserVo;
import com.nd.sdp.android.coursev5.data.model.UserCourseInfo;

import retrofit.http.GET;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * 课程接口
 */

public interface BizCourseGateway {

    /**
     * 老课程信息接口，直接返回string
     * type
     * visit 足迹
     * enroll 报名信息
     * like 点赞信息
     * collection 收藏信息
     * tag 标签信息
     * pub 发布者信息
     * buy_info 购买信息
     * share 分享信息
     *
     * @param courseId 课程 id
     */
    @GET("/v2/business_courses/{course_id}/course_relative_infos")
    Observable<String> getCourseInfo(@Path("course_id") String courseId,
                                     @Query("type") String type);

    /**
     * 获取课程用户信息
     *
     * @param courseId 课程 id
     */
    @GET("/v2/business_courses/{course_id}/user_relative_infos")
    Observable<UserCourseInfo> getCourseUserInfo(@Path("course_id") String courseId);

    /**
     * 课程学员列表
     *
     * @param courseId     课程 id
     * @param includeSelf  是否需要进度
     * @param offset       偏移量
     * @param limit        限制加载数量
     */
    @GET("/v1/business_courses/{course_id}/users")
    Observable<PagerResultCourseUserVo> getCourseUsers(@Path("course_id") String courseId,
                                                       @Query("need_progress")
                                                     boolean includeSelf,
                                                       @Query("offset") int offset,
                                                       @Query("limit") int limit);

    /**
     * 课程操作规则判定
     */
    @GET("/v1/business_courses/{course_id}/action_rules")
    Observable<ActionRule> getActionRule(@Path("course_id") String courseId,
                                         @Query("action") String action);
}
