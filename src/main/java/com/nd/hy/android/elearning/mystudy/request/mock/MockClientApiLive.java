/*
 * Stands in for the module's request interfaces with one object: it extends BaseMockData and
 * implements ClientApi, ServiceClientApi, EnrollClientApi, CollectClientApi, TaskClientApi and
 * LiveGatewayClientApi at once. Every override ignores its arguments and returns null directly,
 * without going through buildResult or the asset readers, so no request is built and no Observable
 * is produced. A caller that subscribes to or chains on a result gets a NullPointerException, so
 * code paths given this object must check for null or not reach these calls.
 */
package com.nd.hy.android.elearning.mystudy.request.mock;

import android.content.Context;

import com.nd.hy.android.elearning.mystudy.module.CollectionList;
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
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserEnroll;
import com.nd.hy.android.elearning.mystudy.module.PagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.module.ResourceTypeVo;
import com.nd.hy.android.elearning.mystudy.module.SettingSwitch;
import com.nd.hy.android.elearning.mystudy.module.StudyStatisticsVo;
import com.nd.hy.android.elearning.mystudy.module.UserEnrollQueryParam;
import com.nd.hy.android.elearning.mystudy.module.UserTaskResult;
import com.nd.hy.android.elearning.mystudy.module.VodPagerResultUserStudyUnitVo;
import com.nd.hy.android.elearning.mystudy.request.ClientApi;
import com.nd.hy.android.elearning.mystudy.request.CollectClientApi;
import com.nd.hy.android.elearning.mystudy.request.EnrollClientApi;
import com.nd.hy.android.elearning.mystudy.request.LiveGatewayClientApi;
import com.nd.hy.android.elearning.mystudy.request.ServiceClientApi;
import com.nd.hy.android.elearning.mystudy.request.TaskClientApi;

import java.util.List;

import retrofit.http.Path;
import retrofit.http.Query;

import rx.Observable;

/**
 * One class implements all six interfaces, so a method declared with the same signature in two of
 * them is satisfied by a single override here.
 */
public class MockClientApiLive extends BaseMockData implements ClientApi, ServiceClientApi,EnrollClientApi, CollectClientApi, TaskClientApi, LiveGatewayClientApi {

    private static final String USER_ID = "user_id";
    private static final String BUSINESS_TYPE = "business_type";
    private static final String UNIT_TYPE = "unit_type";
    private static final String STATUS = "status";
    private static final String GROUP_NAME = "group_name";
    private static final String SIZE = "size";
    private static final String PAGE = "page";

    /**
     * Only passes the Context up to BaseMockData, which keeps it in mContext.
     */
    public MockClientApiLive(Context context) {
        super(context);
    }

    /**
     * Returns null for any page size, page number and status, including null boxed Integer
     * arguments, since none of them is read.
     */
    @Override
    public Observable<EleStudyListInfo> getStudyList(Integer pageSize, Integer pageNo, Integer queryStatus) {
        return null;
    }

    @Override
    public Observable<EleContinueStudyInfo> getContinueStudyInfo(int i) {
        return null;
    }

    /**
     * Unlike its neighbours this returns a plain EleMyQaCourseInfo rather than an Observable, so
     * the null reaches the caller directly as the result value.
     */
    @Override
    public EleMyQaCourseInfo getCourseInfo(Integer pageSize, Integer pageNo) {
        return null;
    }

    @Override
    public Observable<MyStudyStatusCountVo> getMyStudyStatusCountVo(String id, String businessType) {
        return null;
    }

    /**
     * This cancelRegister takes one id; the cancleRegister overloads further down are separate
     * methods with their own signatures, and all three return null.
     */
    @Override
    public Observable<String> cancelRegister(String registerId) {
        return null;
    }

    @Override
    public Observable<List<EleSearchResult>> getSearchResult(String keyWordName, String resourceType, int pageNo, int pageSize) {
        return null;
    }

    @Override
    public Observable<EleModuleSettings> getProjectSetting() {
        return null;
    }

    @Override
    public Observable<List<ResourceTypeVo>> getResourceType(String moduleName) {
        return null;
    }

    /**
     * Three getUserStudyList overloads live here, chosen at compile time by parameter list: this
     * one and two below that add an int status, one of them also adding unitType; each returns
     * null.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String id, String businessType, int size, int page) {

        return null;
    }

    @Override

    public Observable<VodPagerResultUserStudyUnitVo> getUserRecentStudyUnitVo(String userId, String businessType, int size, int page, String unitType, String status) {
        return null;
    }

    /**
     * All seven arguments, including status_value and groupName, are accepted and ignored; the
     * result is null, not an empty page.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> searStudyRecord(String userId, int size, int page, String businessType, String unitType, String status_value, String groupName) {
        return null;
    }

    @Override
    public Observable<EleMyStudyData> getStudyData() {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(String id,  String groupName, int size, int page) {
        return null;
    }

    /**
     * unitType, isPart and count are primitives, so callers can't pass null for them, yet the
     * return is still null.
     */
    @Override
    public Observable<UserTaskResult> getTaskList(int unitType, int isPart, int count) {
        return null;
    }

    @Override
    public Observable<StudyStatisticsVo> getStudyStatistics(int unitType) {
        return null;
    }

    /**
     * The body list is never read, so null, empty or duplicate entries all give the same null
     * result.
     */
    @Override
    public Observable<CollectionList> getMyCollectionList(List<String> body, int isPart, int count) {
        return null;
    }

    /**
     * The two cancleRegister overloads differ only by the trailing status Integer; Java picks one
     * from the argument count at compile time, and both return null.
     */
    @Override
    public Observable<String> cancleRegister(String resId, Integer categroy) {
        return null;
    }

    @Override
    public Observable<String> cancleRegister(String resId, Integer categroy, Integer status) {
        return null;
    }

    /**
     * Overloads the no-argument getProjectSetting above by taking a group name and returning a
     * list of SettingSwitch instead of EleModuleSettings; both return null.
     */
    @Override
    public Observable<List<SettingSwitch>> getProjectSetting(String groupName) {
        return null;
    }

    @Override
    public Observable<EleExamListInfo> getMyExamList(Integer pageSize, Integer pageNo, Integer examStatus) {
        return null;
    }

    @Override
    public Observable<EleChannelSetting> getChannelSetting(String type) {
        return null;
    }


    @Override
    public Observable<PagerResultUserStudyUnitVo> getRequiredCourse(String userId, int size, int page, String order, String statusList) {
        return null;
    }

    /**
     * Nothing is sent for the int named body, and count and page are ignored as well.
     */
    @Override
    public Observable<PagerResultRegistrations> getRegistrations(int body,int count, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String id, int status, String businessType, String unitType, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyList(String id, int status, String businessType, int size, int page) {
        return null;
    }

    /**
     * The UserEnrollQueryParam is not inspected, so even a null query object causes no failure
     * here.
     */
    @Override
    public Observable<PagerResultUserEnroll> getUserEnrollList(UserEnrollQueryParam pagerQueryObject) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnit(String id, String businessType, String unitType, String conditionGroupName, int size, int page) {
        return null;
    }

    /**
     * startTime and endTime are not parsed, so a malformed or reversed range raises no error here.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserAllStudyUnitAndTime(String id, String businessType, String unitType, String conditionGroupName, String startTime,String endTime,int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(String id, String groupName, int size, int page) {
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExamByGroupName(@Path("user_id") String id ,@Query("status") int[] status,@Query("group_name") String groupName,@Query("size") int size,@Query("page") int page){
        return null;
    }

    /**
     * Same result as the other group-name lookups: the arguments are ignored and null comes back.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExamByGroupName(@Path("user_id") String id ,@Query("group_name") String groupName,@Query("size") int size,@Query("page") int page){
        return null;
    }

    /**
     * The status and unitTypes arrays may be null or empty; neither is touched.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListWithoutExam(@Path("user_id") String id ,@Query("status") int[] status, @Query("unit_type") String[] unitTypes,@Query("size") int size,@Query("page") int page){
        return null;
    }

    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyUnitVoListOnlyExam(@Path("user_id") String id ,@Query("unit_type") String[] unitTypes,@Query("group_name") String groupName,@Query("size") int size,@Query("page") int page){
        return null;
    }

    /**
     * Differs from the earlier getUserStudyListByGroupName by the extra List of Integer statuses;
     * overload resolution uses the argument count, and both return null.
     */
    @Override
    public Observable<PagerResultUserStudyUnitVo> getUserStudyListByGroupName(String id, List<Integer> status , String groupName, int size, int page){
        return null;
    }

}
