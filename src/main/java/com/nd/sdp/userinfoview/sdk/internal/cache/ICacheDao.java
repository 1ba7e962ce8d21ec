package com.nd.sdp.userinfoview.sdk.internal.cache;

import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.List;
import java.util.Map;

/**
 * 模板和用户数据的内存缓存
 */
public interface ICacheDao {
    void updateTemplate(BizTemplate bizTemplate);

    BizTemplate queryTemplate(String templateId);

    void updateUserData(BizUserData bizUserData);

    BizUserData queryUserData(String templateId, long userGroupId, Map<String, String> extParamMap);

    void deleteBizUserData(String templateId, long groupId, List<String> itemIdList, Map<String, String> extParamMap);
}
