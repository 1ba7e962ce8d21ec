package com.nd.sdp.userinfoview.sdk.internal.provider;

import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.List;
import java.util.Map;

/**
 * 数据获取Provider
 */
public interface IProvider extends Comparable<IProvider>{

    /**
     * 获取模板，按优先级从高到低列表
     * @param templateRequestList 模板请求集合
     * @return 模板列表
     */
    List<BizTemplate> getTemplates(List<TemplateRequest> templateRequestList);

    /**
     * 获取用户信息，按优先级从高到低列表
     * @param templateId 模板ID
     * @param statusUidList uid列表
     * @param itemTypeList 显示类型列表
     */
    List<BizUserData> getUserDatas(String templateId, List<StatusUid> statusUidList, List<String> itemTypeList, Map<String, String> extParams, long expiredInterval);

    /**
     * 根据优先级排序IProvider对象
     * @return 优先级大小
     */
    int getPriority();

}
