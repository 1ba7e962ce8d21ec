/*
 * Declares the remote study service endpoints as a Retrofit 1 interface; ClientApiGenerator turns
 * it into a working client, and EleMyStudyServiceManager hands out the injected instance. Each
 * path is relative to the endpoint given when the client is built. Methods returning Observable
 * send their request when subscribed, once per subscription, and deliver the JSON body converted
 * into the declared type. getCourseInfo instead runs synchronously on the calling thread. Many
 * methods share the /v3/users/{user_id}/studies path and differ only in which query parameters
 * they send, and the string constants keep those parameter names consistent.
 */
package com.nd.hy.android.elearning.mystudy.request;

import com.nd.hy.android.elearning.mystudy.module.EleChannelSetting;
import com.nd.hy.android.elearning.mystudy.module.EleContinueStudyInfo;
import com.nd.hy.android.elearning.mystudy.module.EleExamListInfo;
import com.nd.hy.android.elearning.mystudy.module.EleModuleSettings;
import com.nd.hy.android.elearning.mystudy.module.EleMyQaCourseInfo;
import com.nd.hy.android.elearning.mystudy.module.EleMyStudyData;
import com.nd.hy.android.elearning.mystudy.module.EleSearchResult;
import com.nd.hy.android.elearning.mystudy.module.EleStudyListInfo;
import com.nd.hy.android.elearning.mystudy.module.MyStudyStatusCountVo;
import com.nd.hy.android.elearning.mystudy.module.PagerResultRegistrations;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo;

import java.util.List;

import retrofit.http.DELETE;
import retrofit.http.GET;
import retrofit.http.POST;
import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

public interface ClientApi {


    /**
     * typeName is sent as the type query parameter. A null value is left out of the URL, as
     * Retrofit 1 does for every null query value in this interface.
     */
    @GET("/v1/types")
    Observable<EleChannelSetting> getChannelSetting(@Query("type") String typeName);

    /**
     * query_status is a primitive int, so it is always sent.
     */
    @GET("/v3/mine/continue_studies")
    Observable<EleContinueStudyInfo> getContinueStudyInfo(@Query("query_status") int type);

    /**
     * The boxed Integer parameters make each filter optional: passing null drops it from the
     * query.
     */
    @GET("/v3/mine/studies")
    Observable<EleStudyListInfo> getStudyList(@Query("page_size") Integer pageSize,
                                              @Query("page_no") Integer pageNo,
                                              @Query("query_status") Integer queryStatus);

    /**
     * The third argument is named queryStatus but is sent as exam_status.
     */
    @GET("/v1/mine/exams")
    Observable<EleExamListInfo> getMyExamList(@Query("page_size") Integer pageSize,
                                              @Query("page_no") Integer pageNo,
                                              @Query("exam_status") Integer queryStatus);

    @GET("/v3/mine/studies/statistic")
    Observable<EleMyStudyData> getStudyData();

    /**
     * Interface fields are implicitly public static final, so these are compile-time constants
     * that the annotations below can use as parameter names.
     */
    String PAGE = "page";
    String SIZE = "size";
    String TITLE = "title";
    String USER_ID = "user_id";
    String GROUP_NAME = "group_name";
    String ORDER = "order";
    String STATUS = "status";
    String BUSINESS_TYPE = "business_type";
    String UNIT_BUSINESS_TYPE = "unit_business_type";
    String UNIT_TYPE = "unit_type";
    String UPDATE_BEGIN_TIME = "update_begin_time";
    String UPDATE_END_TIME = "update_end_time";
    String CONTEXT_ID = "context_id";
    String COUNT_TYPES = "count_types";
    String PLATFORM = "platform";


    /**
     * The user id is placed into the path, URL-encoded by default. size and page are always sent,
     * while a null status, title, group name or unit business type is omitted.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> searStudyRecord(@Path(USER_ID) String userId,
                                                           @Query(SIZE) int pageSize,
                                                           @Query(PAGE) int pageNo,
                                                           @Query(STATUS) String status,
                                                           @Query(TITLE) String title,
                                                           @Query(GROUP_NAME) String groupName,
                                                           @Query(UNIT_BUSINESS_TYPE) String unitBusinessType);

    /**
     * Uses the literal user_id where other methods use USER_ID; both name the same path segment.
     */
    @GET("/v3/users/{user_id}/required_courses")
    Observable<PagerResultUserStudyUnitVo> getRequiredCourse(@Path("user_id") String userId,
                                                             @Query(SIZE) int pageSize,
                                                             @Query(PAGE) int page,
                                                             @Query(ORDER) String order,
                                                             @Query(STATUS) String status);


    /**
     * Unlike the user studies calls, paging here uses page_size and page_no, and status is a
     * primitive int, so it is always sent.
     */
    @GET("/v3/mine/registrations")
        Observable<PagerResultRegistrations> getRegistrations(@Query("page_size") int pageSize
        , @Query("page_no") int page_no
        , @Query("status") int status);


    /**
     * Returns the body type directly instead of an Observable. In Retrofit 1 the call therefore
     * blocks the caller until the response arrives and reports failure by throwing, so it must not
     * run on the Android main thread.
     */
    @GET("/v3/mine/studies/business_courses")
    EleMyQaCourseInfo getCourseInfo(@Query("page_size") Integer pageSize,
                                    @Query("page_no") Integer pageNo);

    /**
     * Same POST path as searStudyRecord but without the title filter; the argument order differs,
     * with size and page last.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(@Path(USER_ID) String user_id,
                                                               @Query(STATUS) String status,
                                                               @Query(GROUP_NAME) String groupName,
                                                               @Query(UNIT_BUSINESS_TYPE) String unitBusinessType,
                                                               @Query(SIZE) int size,
                                                               @Query(PAGE) int page);

    /**
     * This overload filters by context_id instead of status. Three getUserStudyList overloads
     * share this path, and Java tells them apart only by their argument types.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String user_id,
                                                            @Query(CONTEXT_ID) String context_id,
                                                            @Query(SIZE) int size,
                                                            @Query(PAGE) int page);
    /**
     * The only method on the studies path that returns VodPagerResultUserStudyUnitVo, the type the
     * adapter above stores locally. The two update time strings are sent as given, and a null one
     * is dropped.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<VodPagerResultUserStudyUnitVo> getUserRecentStudyUnitVo(@Path(USER_ID) String user_id,
                                                                       @Query(GROUP_NAME) String group_name,
                                                                       @Query(SIZE) int size,
                                                                       @Query(PAGE) int page,
                                                                       @Query(UPDATE_BEGIN_TIME) String updateTimeBeg,
                                                                       @Query(UPDATE_END_TIME) String updateTimeEnd);

    /**
     * status is a primitive int here, so it is always sent, unlike the String status of
     * getUserAllStudyUnit.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String user_id,

                                                            @Query(STATUS) int statuses,
                                                            @Query(UNIT_BUSINESS_TYPE) String unit_business_type,

                                                            @Query(SIZE) int size,
                                                            @Query(PAGE) int page);
    /**
     * Same as the previous overload with a group_name filter added; a call with an int and two
     * Strings before size and page resolves to this one.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserStudyList(@Path(USER_ID) String user_id,
                                                            @Query(STATUS) int statuses,
                                                            @Query(GROUP_NAME) String group_name,
                                                            @Query(UNIT_BUSINESS_TYPE) String unit_business_type,
                                                            @Query(SIZE) int size,
                                                            @Query(PAGE) int page);

    /**
     * A List value becomes one status parameter per element, so [1, 2] gives status=1&status=2; an
     * empty list sends no status at all.
     */
    @GET("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(@Path(USER_ID) String userId,
                                                                       @Query(STATUS) List<Integer> status,
                                                                       @Query(GROUP_NAME) String groupName,
                                                                       @Query(SIZE) int pageSize,
                                                                       @Query(PAGE) int pageNo);

    /**
     * Overload with no status filter. These GET methods share the path used by the POST methods
     * above.
     */
    @GET("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(@Path(USER_ID) String userId,
                                                                       @Query(GROUP_NAME) String groupName,
                                                                       @Query(SIZE) int pageSize,
                                                                       @Query(PAGE) int pageNo);

    /**
     * 根据groupname获取学习记录列表(从列表中排除考试)
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path(USER_ID) String userId,
                                                                                        @Query(GROUP_NAME) String groupName,
                                                                                        @Query(SIZE) int pageSize,
                                                                                        @Query(PAGE) int pageNo);

    /**
     * 根据groupname获取学习记录列表(列表中只包含考试)
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExamByGroupName(@Path(USER_ID) String userId,
                                                                                     @Query(GROUP_NAME) String groupName,
                                                                                     @Query(SIZE) int pageSize,
                                                                                     @Query(PAGE) int pageNo);

    /**
     * The int array is expanded the same way as the List overload above, one status parameter per
     * element.
     */
    @GET("/v3/users/{user_id}/studies/group_name")
    Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path(USER_ID) String userId,
                                                                                        @Query(STATUS) int[] status,
                                                                                        @Query(GROUP_NAME) String groupName,
                                                                                        @Query(SIZE) int pageSize,
                                                                                        @Query(PAGE) int pageNo);

    /**
     * Both cancleRegister overloads use the same DELETE path. In the three-argument form a null
     * status is omitted, which produces the same request as the two-argument form.
     */
    @DELETE("/v3/mine/studies/cancel_register")
    Observable<String> cancleRegister(@Query("object_id") String objectId,@Query("type") Integer type);


    @DELETE("/v3/mine/studies/cancel_register")
    Observable<String> cancleRegister(@Query("object_id") String objectId,@Query("type") Integer type, @Query("status")Integer status);

    /**
     * Takes the unit id in the path rather than in the query, on a different path from
     * cancleRegister.
     */
    @DELETE("/v3/mine/registrations/{unit_id}")
        Observable<String> cancelRegister( @Path("unit_id")String unitId );

    @GET("/v1/project")
    Observable<EleModuleSettings> getProjectSetting();

    /**
     * count_types is a single string, so a caller that has several types must join them into one
     * value before passing it.
     */
    @GET("/v3/mine/status_count")
    Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(@Query(GROUP_NAME) String groupName ,
                                                             @Query(COUNT_TYPES) String typeList);


    /**
     * The int platform value is always sent; getResourceType sends platform as a String instead.
     */
    @GET("/v3/mine/studies/statistics/show")
        Observable<StudyStatisticsVo> getStudyStatistics(@Query("platform") int platForm);

    /**
     * encodeValue = false sends key exactly as passed, so the caller must URL-encode it first;
     * Retrofit still encodes the other values. The response body is a JSON array converted into a
     * List.
     */
    @GET("/v1/mine/resources/search")
    Observable<List<EleSearchResult>> getSearchResult(@Query(value = "key", encodeValue = false) String key
                        , @Query("custom_types") String customTypes, @Query("page_no") int pageNo
                        , @Query("page_size") int pageSize);


    /**
     * Combines the status, group, business type and update time filters on the studies path; null
     * strings are dropped, and size and page are always sent.
     */
    @POST("/v3/users/{user_id}/studies")
    Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(@Path(USER_ID) String user_id,
                                                               @Query(STATUS) String status,
                                                               @Query(GROUP_NAME) String groupName,
                                                               @Query(UNIT_BUSINESS_TYPE) String business_type,
                                                               @Query(UPDATE_BEGIN_TIME) String updateTimeBeg,
                                                               @Query(UPDATE_END_TIME) String updateTimeEnd,
                                                               @Query(SIZE) int size,
                                                               @Query(PAGE) int page);

    /**
     * 获取资源类型
     */
    @GET("/v1/resource_types")
    Observable<List<ResourceTypeVo>> getResourceType(@Query("platform") String platform);
}
