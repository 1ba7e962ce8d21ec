package com.nd.sdp.userinfoview.sdk;

import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.List;
import java.util.Map;

/**
 * 不直接使用的内部接口
 */
public interface IUIVSOperator {
    /**
     * 获取组件模板
     */
    List<BizTemplate> getTemplate(List<TemplateRequest> requests);

    /**
     * 同步接口，从内存中取 BizTemplate
     */
    BizTemplate getTemplateFromMemory(String templateId);

    /**
     * 获取多个用户的业务数据
     */
    List<BizUserData> getUserDataList(Request request);

    /**
     * 同步接口，从内存中取 BizUserData
     */
    BizUserData getUserDataFromMemory(String templateId, long uid, List<String> extraParams, Map<String, String> cacheParams);

    /**
     * 同步接口，仅用于群相关内建组件显示名称
     */
    String getUserRemarkNameFromMemory(long uid);

}
