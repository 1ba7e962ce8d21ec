/*
 * Serves templates and user data from the database DAO and keeps the cache DAO and the name cache
 * in step with it. getTemplates reads each requested template, filters it and writes it to the
 * cache, while getRefreshTemplates reads the same rows without touching the cache. The other
 * public methods expose single queries and cache deletions. Each database call can be interrupted;
 * the thread's interrupt flag is then restored and the method returns what it gathered so far, or
 * an empty list or null.
 */
package com.nd.sdp.userinfoview.sdk.internal.provider;

import android.content.Context;
import android.util.Log;

import com.nd.sdp.userinfoview.sdk.StatusUid;
import com.nd.sdp.userinfoview.sdk.TemplateRequest;
import com.nd.sdp.userinfoview.sdk.internal.cache.ICacheDao;
import com.nd.sdp.userinfoview.sdk.internal.database.IDbDao;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.internal.di.AppContext;
import com.nd.sdp.userinfoview.sdk.internal.di.Dagger;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizTemplate;
import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.sdk.internal.name.INameCache;
import com.nd.sdp.userinfoview.sdk.internal.util.UIVSUtil;
import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

/**
 * Db数据返回Provider
 */
public class DbProvider implements IProvider{

    private static final String TAG = "DbProvider";

    @Inject
    ICacheDao mICacheDao;

    /**
     * Wrapped in Lazy so the database DAO is only built at the first get(); the injector uses
     * DoubleCheckLazy, so later get() calls return that same DAO.
     */
    @Inject
    Lazy<IDbDao> mIDbDao;

    @Inject
    IProcessorManager mIProcessorManager;

    @Inject
    INameCache mINameCache;

    @AppContext
    @Inject
    Context mAppContext;

    /**
     * 直接在Db中获取模板信息
     * 1,在数据库中获取数据
     * 2,更新缓存操作
     * @param templateRequestList 请求信息列表
     * @return 模板列表数据
     */
    @Override
    public List<BizTemplate> getTemplates(List<TemplateRequest> templateRequestList) {

        List<BizTemplate> list = new ArrayList<>();

        for (TemplateRequest request : templateRequestList){

            try {
                // A null or empty result means the template is not in the database, and it is
                // simply left out of the returned list.
                List<DBTemplate> DBTemplatesList = mIDbDao.get().queryTemplate(request.getTemplateId());
                if (DBTemplatesList != null && !DBTemplatesList.isEmpty()){
                    // The update time comes from the first row only, so all rows of one template
                    // are treated as sharing row 0's time.
                    BizTemplate bizTemplate = new BizTemplate(request.getTemplateId(), DBTemplatesList, DBTemplatesList.get(0).getUpdateTime(), 0);
                    /*更新模板信息，删除无效模板信息*/
                    UIVSUtil.removeInvalidTemplate(bizTemplate);
                    // Adding and caching happen after removeInvalidTemplate, so the caller and the
                    // cache both receive the same filtered template.
                    list.add(bizTemplate);
                    mICacheDao.updateTemplate(bizTemplate);
                    Log.d(TAG, "db return template id = " + bizTemplate.getTemplateId());
                }
            } catch (InterruptedException e) {
                // Interruption ends the whole loop rather than skipping one request; re-setting
                // the flag lets callers further up see it, and templates read before it are still
                // returned.
                Log.e(TAG, e.getMessage(), e);
                Thread.currentThread().interrupt();
                break;
            }
        }
        return list;
    }

    /**
     * 直接在Db中获取用户数据
     * @param templateId 模板ID
     * @param uids uid列表
     * @param sourceTypeList Item投影列表
     * @param extParams 额外参数
     * @param expiredInterval 未使用
     * @return 用户数据列表
     */
    @Override
    public List<BizUserData> getUserDatas(String templateId, List<StatusUid> uids, List<String> sourceTypeList, Map<String, String> extParams, long expiredInterval) {

        List<BizUserData> list = new ArrayList<>();

        for (StatusUid statusUid : uids){
            try {
                // Each uid is queried on its own with the same source types and extra parameters;
                // isEmpty is called directly, so the DAO must return a list, never null.
                List<DBUserData> DBUserDataList = mIDbDao.get().queryUserData(statusUid.getUid(), sourceTypeList, extParams);
                if (!DBUserDataList.isEmpty()) {
                    // Status 0 and processed false match what CacheProvider builds, so results
                    // from both providers look alike to the caller.
                    BizUserData BizUserData = new BizUserData(statusUid.getUid(), templateId, extParams, DBUserDataList, 0, statusUid.getRequestSourceType(), false);
                    list.add(BizUserData);
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
                Thread.currentThread().interrupt();
                break;
            }

        }
        return list;
    }

    /**
     * 通过UID查询对应的扩展字段
     *
     * @param userId 用户id
     * @return 对应的扩展字段信息
     */
    public List<DBUserData> getUserDataBySourceType(long userId, String sourceType){
        try {
            // Returns null, not an empty list, when interrupted, so callers must check for null.
            return mIDbDao.get().queryUserData(userId, sourceType);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
        return null;
    }

    /**
     * 获取Wathchlist对应的缓存当中的模版数据
     */
    public List<String> getTemplateIdList(List<String> watchList){
        try {
            // Unlike getUserDataBySourceType, an interrupt here yields an empty list rather than
            // null.
            return mIDbDao.get().queryTemplateIdList(watchList);
        } catch (InterruptedException e) {
            Log.e(TAG, e.getMessage(), e);
            Thread.currentThread().interrupt();
        }
        return Collections.emptyList();
    }

    /**
     * 刷新读取模板
     * 1,在数据库中获取数据
     * @param templateRequestList 请求信息列表
     * @return 模板列表数据
     */
    public List<BizTemplate> getRefreshTemplates(List<TemplateRequest> templateRequestList){
        // Same database read and first-row update time as getTemplates, but without
        // removeInvalidTemplate or a cache update, so templates are returned as stored.
        List<BizTemplate> list = new ArrayList<>();

        for (TemplateRequest request : templateRequestList){

            try {
                List<DBTemplate> DBTemplatesList = mIDbDao.get().queryTemplate(request.getTemplateId());
                if (DBTemplatesList != null && !DBTemplatesList.isEmpty()){
                    BizTemplate bizTemplate = new BizTemplate(request.getTemplateId(), DBTemplatesList, DBTemplatesList.get(0).getUpdateTime(), 0);
                    list.add(bizTemplate);
                    Log.d(TAG, "db return template id = " + bizTemplate.getTemplateId());
                }
            } catch (InterruptedException e) {
                Log.e(TAG, e.getMessage(), e);
                Thread.currentThread().interrupt();
                break;
            }
        }
        return list;
    }

    /**
     * 删除此用户的缓存信息
     */
    public void deleteRefreshCacheUserData(String templateId, long uid, List<String> bizUserDatas, Map<String, String> extParamsMap){
        // Passes straight through to the cache DAO; database rows are not touched.
        mICacheDao.deleteBizUserData(templateId, uid, bizUserDatas, extParamsMap);
    }

    /**
     * 删除此用户的暂存信息
     */
    public void deleteRefreshCacheName(long userId){
        // Only the name cache entry is removed; user data caches stay as they are.
        mINameCache.deleteName(userId);
    }

    @Override
    public int compareTo(IProvider o) {
        // Same descending order as CacheProvider; with priority 101 this provider sorts after
        // CacheProvider's 102.
        return o.getPriority() - getPriority();
    }

    @Override
    public int getPriority() {

        return 101;
    }

    public DbProvider(){
        // All fields, including the lazy DAO, are set here by the Dagger component, so they are
        // usable as soon as construction ends.
        Dagger.instance.getSDKCmp().inject(this);
    }
}
