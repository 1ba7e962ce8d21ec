package com.nd.sdp.userinfoview.sdk.internal;

import android.content.Context;

import com.nd.sdp.userinfoview.sdk.Const;
import com.nd.sdp.userinfoview.sdk.IUIVSOperator;
import com.nd.sdp.userinfoview.sdk.Request;
import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.di.InvalidDuration;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserInfo;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.provider.CacheProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.DbProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.IProvider;
import com.nd.sdp.userinfoview.sdk.internal.provider.NetProvider;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.Provides;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * 模板和用户数据的读取入口：依次从内存缓存、数据库、服务端(按优先级)取数据，
 * 上一级没有取到的部分才交给下一级(数据库和服务端取到的数据由它们写入缓存)。
 * 需要刷新(缓存过期等)的请求直接交给服务端。
 * getTemplate/getUserDataList 会访问数据库和网络，不能在主线程调用。
 */
public class UIVSOperator implements IUIVSOperator {

    /**
     * 用户数据的有效时长，毫秒
     */
    @InvalidDuration
    @Inject
    long mInvalidDuration;

    @Inject
    ICacheDao mICacheDao;

    @Inject
    IProcessorManager mIProcessorManager;

    @Inject
    INameCache mINameCache;

    @AppContext
    @Inject
    Context mAppContext;

    private final List<IProvider> mProviders = new ArrayList<>();

    /**
     * Only the Dagger module creates this, as a singleton.
     */
    private UIVSOperator() {
        Dagger.instance.getSDKCmp().inject(this);
        mProviders.add(new CacheProvider());
        mProviders.add(new DbProvider());
        mProviders.add(new NetProvider());
        // Highest priority first: cache, database, network.
        Collections.sort(mProviders);
    }

    @Override
    public List<BizTemplate> getTemplate(List<TemplateRequest> requests) {
        List<BizTemplate> result = new ArrayList<>();
        if (requests == null || requests.isEmpty()) {
            return result;
        }
        List<TemplateRequest> remaining = new ArrayList<>();
        List<TemplateRequest> refresh = new ArrayList<>();
        for (TemplateRequest request : requests) {
            if (request.getDataStatus() == Const.CacheDataStatus.CACHE_EXPIRE) {
                refresh.add(request);
            } else {
                remaining.add(request);
            }
        }
        for (IProvider provider : mProviders) {
            if (remaining.isEmpty()) {
                break;
            }
            List<BizTemplate> found = provider.getTemplates(remaining);
            Set<String> foundIds = new HashSet<>();
            for (BizTemplate template : found) {
                foundIds.add(template.getTemplateId());
            }
            result.addAll(found);
            List<TemplateRequest> next = new ArrayList<>();
            for (TemplateRequest request : remaining) {
                if (!foundIds.contains(request.getTemplateId())) {
                    next.add(request);
                }
            }
            remaining = next;
        }
        if (!refresh.isEmpty()) {
            result.addAll(getNetProvider().getTemplates(refresh));
        }
        return result;
    }

    @Override
    public BizTemplate getTemplateFromMemory(String templateId) {
        return mICacheDao.queryTemplate(templateId);
    }

    @Override
    public List<BizUserData> getUserDataList(Request request) {
        List<BizUserData> result = new ArrayList<>();
        List<StatusUid> remaining = new ArrayList<>();
        List<StatusUid> refresh = new ArrayList<>();
        for (StatusUid statusUid : request.mStatusUids) {
            int status = statusUid.getDataStatus();
            if (status == Const.CacheDataStatus.NO_CACHE || status == Const.CacheDataStatus.NORMAL) {
                remaining.add(statusUid);
            } else {
                refresh.add(statusUid);
            }
        }
        for (IProvider provider : mProviders) {
            if (remaining.isEmpty()) {
                break;
            }
            List<BizUserData> found = provider.getUserDatas(request.mTemplateId, remaining, request.mItemIdList,
                    request.mExtraParams, mInvalidDuration);
            if (provider instanceof DbProvider) {
                found = process(request.mTemplateId, found);
            }
            Set<Long> foundUids = new HashSet<>();
            for (BizUserData data : found) {
                foundUids.add(data.getUid());
            }
            result.addAll(found);
            List<StatusUid> next = new ArrayList<>();
            for (StatusUid statusUid : remaining) {
                if (!foundUids.contains(statusUid.getUid())) {
                    next.add(statusUid);
                }
            }
            remaining = next;
        }
        if (!refresh.isEmpty()) {
            result.addAll(getNetProvider().getUserDatas(request.mTemplateId, refresh, request.mItemIdList,
                    request.mExtraParams, mInvalidDuration));
        }
        return result;
    }

    /**
     * Database rows are stored raw: they go through the same processing as network data (names,
     * processors) before they reach the memory cache and the caller.
     */
    private List<BizUserData> process(String templateId, List<BizUserData> raw) {
        if (raw.isEmpty()) {
            return raw;
        }
        BizTemplate template = mICacheDao.queryTemplate(templateId);
        List<BizUserInfo> infos = new ArrayList<>(raw.size());
        for (BizUserData data : raw) {
            infos.add(UIVSUtil.createBizUserInfo(template, data));
        }
        List<BizUserData> processed = UIVSUtil.otherBusiness(infos, mIProcessorManager, mINameCache, mAppContext);
        for (BizUserData data : processed) {
            mICacheDao.updateUserData(data);
        }
        return processed;
    }

    private IProvider getNetProvider() {
        return mProviders.get(mProviders.size() - 1);
    }

    /**
     * Never null: a miss gives user data with no items, so callers can test the list.
     */
    @Override
    public BizUserData getUserDataFromMemory(String templateId, long uid, List<String> extraParams, Map<String, String> cacheParams) {
        BizUserData data = mICacheDao.queryUserData(templateId, uid, cacheParams);
        if (data == null) {
            return new BizUserData(uid, templateId, cacheParams, new ArrayList<DBUserData>(), 0,
                    Const.NORMAL_REFRESH_TYPE, false);
        }
        return data;
    }

    @Override
    public String getUserRemarkNameFromMemory(long uid) {
        return mINameCache.getCacheRemarkName(uid);
    }

    @dagger.Module
    public static class Module {

        @Provides
        @Singleton
        IUIVSOperator getIUIVSOperator() {
            return new UIVSOperator();
        }
    }
}
