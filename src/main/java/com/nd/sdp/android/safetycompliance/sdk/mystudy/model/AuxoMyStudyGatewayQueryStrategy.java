/*
 * Decides whether getStudies must go to the server instead of returning the cached page. It
 * returns true when no freshness window is set or any input is missing. It also returns true when
 * the last server update is older than the window, or when the cached page is shorter than the
 * requested size and the condition is not marked complete. Otherwise the cached page is used.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;
import com.nd.smartcan.core.restful.LogHandler;

public class AuxoMyStudyGatewayQueryStrategy implements IAuxoMyStudyGatewayQueryStrategy {

    private static final String TAG = "AuxoMyStudyGatewayQueryStrategy";

    @Override
    public boolean needQueryServer(long effectiveTimeInterval,
                                   IStudiesCondition studiesCondition,
                                   IGetStudiesRequest request,
                                   IPageResultUserStudyUnitWithPageUrlVo localData) {
        LogHandler.w(TAG, "needQueryServer, effectiveTimeInterval=" + effectiveTimeInterval
                + ",condition=" + studiesCondition
                + ",request=" + request
                + ",localData=" + localData);
        // 未设置有效时间间隔或本地没有数据
        if (effectiveTimeInterval <= 0 || null == studiesCondition || null == request || null == localData) {
            return true;
        }
        // 距离服务器上一次更新数据的时间大于有效时间间隔
        if (System.currentTimeMillis() - studiesCondition.getServerUpdateTime() > effectiveTimeInterval) {
            return true;
        }
        // 本地数据存在，且有效时间内，那么如果用户取到的数据小于请求的Size，且本地保存的条件中没有记录为完整数据
        // 则去服务器查询最新数据
        if ((null == localData.getItems() || localData.getItems().size() < request.getSize())
                && !studiesCondition.getDataIntegrity()) {
            return true;
        }
        // 不用服务器刷新数据
        return false;
    }
}
