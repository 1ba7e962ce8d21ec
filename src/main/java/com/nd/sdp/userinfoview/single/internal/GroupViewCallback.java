package com.nd.sdp.userinfoview.single.internal;

import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.Map;

/**
 * 组合视图取得用户数据的回调
 */
public interface GroupViewCallback {
    /**
     * @param refresh 是否为刷新后的数据
     */
    void groupBizUserInfoCallback(boolean refresh, BizTemplate bizTemplate, BizUserData bizUserData);

    void groupBizUserInfoFailCallback(String templateId, long uid, Map<String, String> ext);
}
