/*
 * Serves templates and user data from the cache DAO injected in the constructor. Each method walks
 * the request list in order, queries the cache per item and keeps only hits, so the result can be
 * shorter than the request and holds no nulls. Its priority of 102 makes it sort ahead of
 * lower-priority providers.
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * 缓存数据数据返回Provider
 */
public class CacheProvider implements IProvider {

    @Inject
    ICacheDao mICacheDao;

    @Override
    public List<BizTemplate> getTemplates(List<TemplateRequest> templateRequestList) {
        List<BizTemplate> list = new ArrayList<>();
        for (TemplateRequest request : templateRequestList){
            BizTemplate bizTemplate = mICacheDao.queryTemplate(request.getTemplateId());
            if (bizTemplate != null){
                list.add(bizTemplate);
            }
        }
        return list;
    }

    @Override
    public List<BizUserData> getUserDatas(String templateId, List<StatusUid> statusUidList, List<String> sourceTypesList, Map<String, String> extParamsMap, long updatedTime) {
        List<BizUserData> list = new ArrayList<>();
        for (StatusUid statusUid : statusUidList){
            long uid = statusUid.getUid();
            // Cached entries are rebuilt rather than returned as they are: uid and rows come from
            // the cache, while template id, extra parameters and request source type come from
            // this request, and status and processed flag are reset to 0 and false.
            BizUserData bizUserData = mICacheDao.queryUserData(templateId, uid, extParamsMap);
            if (bizUserData != null){
                BizUserData BizUserData = new BizUserData(bizUserData.getUid(), templateId, extParamsMap, bizUserData.getUserDataList(), 0, statusUid.getRequestSourceType(), false);
                list.add(BizUserData);
            }
        }
        return list;
    }

    @Override
    public int compareTo(IProvider o) {
        // Subtracting in reverse order gives descending order by priority; against DbProvider this
        // returns 101 - 102 = -1, so this provider sorts first.
        return o.getPriority() - getPriority();
    }

    @Override
    public int getPriority() {
        return 102;
    }

    public CacheProvider(){
        // Injection happens inside the constructor, so the Dagger component must be ready before
        // any instance is created.
        Dagger.instance.getSDKCmp().inject(this);
    }
}
