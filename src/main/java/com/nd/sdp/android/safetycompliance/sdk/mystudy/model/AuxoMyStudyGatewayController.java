/*
 * Answers a study-unit request from a local SQLite cache or from the server. getStudies builds a
 * query string with a fixed parameter order and hashes its configured condition fields into a
 * condition id. It then loads the cached condition and cached page and asks the query strategy
 * whether the server must be called. After a server call it refreshes the condition's timestamps,
 * completeness flag and count, then saves the condition and the data through the local model.
 * Every collaborator is a static instance shared by all calls.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import android.content.Context;
import android.text.TextUtils;

import com.nd.sdp.android.safetycompliance.sdk.AbsExternalCapabilityInjection;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesConditionImpl;
import com.nd.sdp.android.safetycompliance.sdk.util.CommonUtils;
import com.nd.smartcan.core.restful.LogHandler;

public class AuxoMyStudyGatewayController {

    private static final String TAG = "AuxoMyStudyGatewayController";

    /**
     * The models, the property source and the strategy are created once when the class loads and
     * are shared across threads, so they must not keep per-request state.
     */
    private static final IAuxoMyStudyGatewayModel LOCAL_MODEL = new LocalAuxoMyStudyGatewayModel();

    private static final IAuxoMyStudyGatewayModel REMOTE_MODEL = new RemoteAutoMyStudyGatewayModel();

    private static final IAuxoMyStudyGatewayProperty PROPERTY = new AuxoMyStudyGatewayProperty();

    private static final IAuxoMyStudyGatewayQueryStrategy STRATEGY = new AuxoMyStudyGatewayQueryStrategy();

    /**
     * The order of steps matters. The condition id must exist before the cached condition can be
     * looked up, and the cached condition and page must exist before the strategy can judge them.
     */
    @SuppressWarnings("unchecked")
    public static IPageResultUserStudyUnitWithPageUrlVo getStudies(Context context,
                                                                   AbsExternalCapabilityInjection host,
                                                                   IGetStudiesRequest request) throws Throwable {
        LogHandler.w(TAG, "getStudies, context=" + context + ",myStudyGetHost=" + host + ",request=" + request);
        // All three arguments are required; a null in any of them throws before any database or
        // network work.
        if (null == context || null == host || null == request) {
            throw new RuntimeException("context is null or host is null or request is null");
        }

        // 获取EMylearn Host
        String emylearnHost = host.getServiceProperty("com.nd.sdp.component.ele-my-study", "emylearn_host", null);

        // 生成固定排序的UrlQuery
        StringBuilder query = new StringBuilder();
        // Parameters are appended in a fixed order: user_id, size, page, each business type, then
        // each status. Equal requests therefore give equal strings, for example
        // user_id=u1&size=20&page=0&status=1&status=2. Null or empty entries are skipped.
        query.append("user_id=").append(request.getUserId());
        query.append("&size=").append(request.getSize());
        query.append("&page=").append(request.getPage());
        if (null != request.getUnitBusinessType() && !request.getUnitBusinessType().isEmpty()) {
            for (String unitBusinessType : request.getUnitBusinessType()) {
                if (!TextUtils.isEmpty(unitBusinessType)) {
                    query.append("&unit_business_type=").append(unitBusinessType);
                }
            }
        }
        if (null != request.getStatus() && !request.getStatus().isEmpty()) {
            for (Integer status : request.getStatus()) {
                if (null != status) {
                    query.append("&status=").append(status);
                }
            }
        }
        LogHandler.w(TAG, "getStudies, query=" + query);

        // 查询条件字段
        String[] conditionField = PROPERTY.getConditionField(context, host);
        // 生成条件id
        String conditionId = AuxoMyStudyGatewayUtils.generateConditionId(conditionField, query.toString());
        // 筛选条件的本地数据
        IStudiesCondition localCondition = LOCAL_MODEL.getStudiesCondition(context, emylearnHost, conditionId, request);
        // 获取有效时间间隔
        long effectiveTimeInterval = PROPERTY.getEffectiveTimeInterval(context, host);
        // 我要学本地数据
        IPageResultUserStudyUnitWithPageUrlVo studies = LOCAL_MODEL.getStudies(context, emylearnHost, request,
                localCondition);
        // 判断是否需要去查询服务器
        boolean needQuery = STRATEGY.needQueryServer(effectiveTimeInterval, localCondition, request, studies);
        if (needQuery) {// 需要查询服务器
            // 我要学网络数据
            studies = REMOTE_MODEL.getStudies(context, emylearnHost, request, localCondition);
            if (null == localCondition) {
                localCondition = new IStudiesConditionImpl();
            }
            // 设置筛选条件条件id
            localCondition.setConditionId(conditionId);
            // 设置服务端数据更新时间为当前时间
            localCondition.setServerUpdateTime(System.currentTimeMillis());
            // 设置服务器数据更新时间为最后一条数据的更新时间，如果当前返回数据为空，则设置为当前时间
            if (null != studies && null != studies.getItems() && !studies.getItems().isEmpty()) {
                String lastDataUpdateTime = studies.getItems()
                        .get(studies.getItems().size() - 1).getUpdateTime();
                localCondition.setLastDataUpdateTime(lastDataUpdateTime);
            } else {
                String lastDataUpdateTime = CommonUtils.millisToString(System.currentTimeMillis(),
                        "yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                localCondition.setLastDataUpdateTime(lastDataUpdateTime);
            }
            // 设置数据完整性
            if (null != studies && null != studies.getItems() && studies.getItems().size() >= request.getSize()) {
                localCondition.setDataIntegrity(false);
            } else {
                localCondition.setDataIntegrity(true);
            }
            // 设置条件下的数据个数
            if (null != studies && null != studies.getCount()) {
                localCondition.setCount(studies.getCount());
            }
            // 保存条件和数据
            LOCAL_MODEL.saveStudies(context, emylearnHost, localCondition, studies);
        }
        return studies;
    }

    // 暂不上报
    @SuppressWarnings("unused")
    public static void reportStudies(Context context,
                                     AbsExternalCapabilityInjection host,
                                     IPageResultUserStudyUnitWithPageUrlVo request) throws Throwable {
    }

}
