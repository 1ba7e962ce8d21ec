/*
 * Contract shared by the local cache model and the remote model that the controller uses.
 * Implementations fetch a page of study units for a request and its cached condition, report
 * studies, store a condition with its page, and look up a cached condition by id. The host
 * argument is the service host string the controller reads from the capability object.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;

import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;

public interface IAuxoMyStudyGatewayModel {

    /**
     * The condition argument may be null when nothing is cached for the request.
     */
    IPageResultUserStudyUnitWithPageUrlVo getStudies(Context context,
                                                     String host,
                                                     IGetStudiesRequest request,
                                                     IStudiesCondition condition) throws Throwable;

    void reportStudies(Context context,
                       String host,
                       IPageResultUserStudyUnitWithPageUrlVo request) throws Throwable;

    /**
     * The controller calls this only on the local model, after a server fetch.
     */
    void saveStudies(Context context,
                     String host,
                     IStudiesCondition condition,
                     IPageResultUserStudyUnitWithPageUrlVo studies) throws Throwable;

    /**
     * A null result means no cached condition, which makes the query strategy ask the server.
     */
    IStudiesCondition getStudiesCondition(Context context,
                                          String host,
                                          String conditionId,
                                          IGetStudiesRequest request) throws Throwable;
}
