/*
 * Implements DataLayer.PkGatewayService by forwarding each call to the object from the inherited
 * getPkGatewayApi(), with no argument checks or result mapping. The calls cover the current user's
 * PK profile, PK details and records, search, opponent lookup and matching, posting answers and
 * challenges, answer results and module settings. Each method returns the API's Observable
 * directly.
 */
package com.nd.ele.android.exp.data.service.manager;

import com.nd.ele.android.exp.data.model.ModuleSettings;
import com.nd.ele.android.exp.data.model.PagerContainer;
import com.nd.ele.android.exp.data.model.pk.PkAnswer;
import com.nd.ele.android.exp.data.model.pk.PkAnswerResult;
import com.nd.ele.android.exp.data.model.pk.PkDetailV2;
import com.nd.ele.android.exp.data.model.pk.PkRandomUser;
import com.nd.ele.android.exp.data.model.pk.PkRecord;
import com.nd.ele.android.exp.data.model.pk.PkUser;
import com.nd.ele.android.exp.data.model.pk.PkUserInfo;
import com.nd.ele.android.exp.data.service.DataLayer;

import java.util.List;

import rx.Observable;

/**
 * Pk 数据服务
 */
public class PkGatewayManager extends BaseManager implements DataLayer.PkGatewayService {

    @Override
    public Observable<PkUserInfo> getCurrentUserPkInfos() {
        return getPkGatewayApi().getCurrentUserPkInfos();
    }

    @Override
    public Observable<PkDetailV2> getPkDetailsV2(String id) {
        return getPkGatewayApi().getPkDetailsV2(id);
    }

    /**
     * challengerId is a boxed Long and is passed on as is, null included.
     */
    @Override
    public Observable<PkRecord> getPkRecords(String id, Long challengerId) {
        return getPkGatewayApi().getPkRecords(id, challengerId);
    }

    /**
     * The six query values are forwarded by position. status and exclude_status are separate
     * strings, both handed over unchanged.
     */
    @Override
    public Observable<PagerContainer<PkRecord>> getPkSearch(String q, String course_id, int page, int item_per_page, String status, String exclude_status) {
        return getPkGatewayApi().getPkSearch(q, course_id, page, item_per_page, status, exclude_status);
    }

    @Override
    public Observable<PkUser> getPkUser(String course_id, long userId) {
        return getPkGatewayApi().getPkUser(course_id, userId);
    }

    /**
     * Returns a single matched PkUser. pkRandomMatchV2 below instead takes a count and returns a
     * list of PkRandomUser.
     */
    @Override
    public Observable<PkUser> pkRandomMatch(String courseId) {
        return getPkGatewayApi().pkRandomMatch(courseId);
    }

    @Override
    public Observable<PkAnswer> postPkAnswer(String id) {
        return getPkGatewayApi().postPkAnswer(id);
    }

    @Override
    public Observable<PkRecord> postPkChallenge(String courseId, long competitorId) {
        return getPkGatewayApi().postPkChallenge(courseId, competitorId);
    }

    /**
     * Module settings are also fetched through the PK gateway API. moduleId is an int with no
     * check here.
     */
    @Override
    public Observable<ModuleSettings> getModuleSettings(int moduleId) {
        return getPkGatewayApi().getModuleSettings(moduleId);
    }

    @Override
    public Observable<PkAnswerResult> getPkAnswerResult(String pkId, Long pkLevel) {
        return getPkGatewayApi().getPkAnswerResult(pkId, pkLevel);
    }

    /**
     * pkCounts is forwarded without bounds checking, so zero or negative counts reach the API
     * unchanged.
     */
    @Override
    public Observable<List<PkRandomUser>> pkRandomMatchV2(String courseId, int pkCounts) {
        return getPkGatewayApi().pkRandomMatchV2(courseId, pkCounts);
    }

}
