/*
 * Serves translations and templates for one current language from in-memory maps. On a miss it
 * falls back to the database through MultiLanguageDbOperator and caches what it finds. Resource
 * lookups check the cache first and query the database only for the ids missing there. Saves
 * update the cache and then write to the database. Templates for the language are preloaded at
 * construction, and again whenever reset switches the language; reset also clears both caches.
 */
package com.nd.android.coresdk.message.multiLanguage;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ResourcesCacheDao implements IResourceCacheDao{

    /**
     * key:resId
     * value: translation
     */
    protected Map<String, String> mCachedRes = new ConcurrentHashMap<>();
    /**
     * Maps template id to template text, filled by init for the current language and by lookups
     * and saves.
     */
    protected ConcurrentHashMap<String, String> mCachedTemplate = new ConcurrentHashMap<>();

    private String mCurrentLanguage;

    public ResourcesCacheDao(String currentLanguage) {
        mCurrentLanguage = currentLanguage;
        init(mCurrentLanguage);
    }

    /**
     * Loads every stored template of the given language into the template cache. It only adds
     * entries, so reset clears the cache first.
     */
    protected void init(String currentLanguage) {
        List<LanguageTemplate> templateList = MultiLanguageDbOperator.getAllLanguageTemplate(currentLanguage);
        for(LanguageTemplate item : templateList) {
            mCachedTemplate.put(item.getTemplateId(), item.getTemplate());
        }
    }

    @Override
    public Map<String, String> getLanguageResources(String[] ids) {

        Map<String, String> res = new HashMap<>();
        if(ids == null || ids.length == 0) {
            return res;
        }


        //1.先在缓存中查找
        String[] unCached = getFromCache(ids, res);


        //2.在数据库中查找
        getFromDb(res, unCached);

        return res;

    }



    protected String[] getFromCache(String[] ids, Map<String, String> res) {
        String[] unCached = new String[0];
        if(ids == null || res == null) {
            return unCached;
        }

        if(ids.length == 0) {
            return unCached;
        }

        List<String> unCacheList = new ArrayList<>();
        for(String id : ids) {
            // Empty ids are skipped, so they appear neither in the result nor in the returned
            // array.
            if(TextUtils.isEmpty(id)) {
                continue;
            }

            String src = mCachedRes.get(id);
            if(TextUtils.isEmpty(src)) {
                res.put(String.valueOf(id), null);
                unCacheList.add(id);
            } else {
                res.put(String.valueOf(id), src);
            }

            unCached = new String[unCacheList.size()];
            unCacheList.toArray(unCached);
        }

        return unCached;
    }

    protected void getFromDb(Map<String, String> res, String[] unCachedIds) {
        if(res == null || unCachedIds == null) {
            return;
        }

        if(unCachedIds.length <= 0) {
            return;
        }

        List<LanguageResourceInfo> resourceInfoList = MultiLanguageDbOperator.getLanguageResourceInfo(mCurrentLanguage, unCachedIds);

        // Ids the database does not know keep the null placed by getFromCache. Empty translations
        // are returned as null and are not cached, so they are queried again next time.
        for(LanguageResourceInfo item : resourceInfoList) {
            if(TextUtils.isEmpty(item.getSrc())) {
                res.put(item.getResId(), null);
            } else {
                res.put(item.getResId(), item.getSrc());
                mCachedRes.put(item.getResId(), item.getSrc());
            }
        }
    }

    @Override
    public int saveLanguageResources(List<LanguageResourceInfo> languageResourceInfoList) {

        if(languageResourceInfoList == null || languageResourceInfoList.size() == 0) {
            return 0;
        }

        //去除重复项
        List<LanguageResourceInfo> infoList = new ArrayList<>();
        for(LanguageResourceInfo item: languageResourceInfoList) {
            // Items without an id are dropped. contains uses equals by id, so among several items
            // with the same language and resId only the first is kept.
            if(TextUtils.isEmpty(item.getId())) {
                continue;
            }
            if(infoList.contains(item)) {
                continue;
            }

            infoList.add(item);
        }

        if(infoList.size() == 0) {
            return 0;
        }


        //更新缓存
        for(LanguageResourceInfo item : infoList) {
            // Only translations of the current language enter the cache, but all de-duplicated
            // items, of any language, are passed to the database.
            if(mCurrentLanguage.equals(item.getLanguage())) {
                mCachedRes.put(item.getResId(), item.getSrc());
            }
        }


        // Returns whatever saveOrUpdate reports, or 0 above when nothing was left to save.
        return MultiLanguageDbOperator.saveOrUpdate(infoList);
    }

    @Override
    public String getCurrentLanguage() {
        return mCurrentLanguage;
    }

    @Override
    public void reset(String currentLanguage) {
        if(TextUtils.isEmpty(currentLanguage)) {
            return;
        }

        // An empty or unchanged language leaves both caches as they are.
        if(currentLanguage.equals(mCurrentLanguage)) {
            return;
        }

        mCurrentLanguage = currentLanguage;
        mCachedRes.clear();
        mCachedTemplate.clear();
        init(currentLanguage);
    }

    @Override
    public String getLanguageTemplate(String templateId) {
        if(TextUtils.isEmpty(templateId)) {
            return null;
        }

        String res = mCachedTemplate.get(templateId);
        if(!TextUtils.isEmpty(res)) {
            return res;
        }

        //db
        LanguageTemplate template = MultiLanguageDbOperator.getLanguageTemplate(templateId, mCurrentLanguage);
        if(null != template) {
            mCachedTemplate.put(template.getTemplateId(), template.getTemplate());
            return template.getTemplate();
        }

        // Reached only when both the cache and the database miss, and returns the cache lookup,
        // which is null or empty.
        return res;
    }

    @Override
    public boolean saveLanguageTemplate(List<LanguageTemplate> templateList) {
        if(null == templateList || templateList.isEmpty()) {
            return false;
        }

        for(LanguageTemplate item : templateList) {
            // Ids already cached are not overwritten here, although the full list still goes to
            // saveOrUpdateTemplate.
            if(mCachedTemplate.containsKey(item.getTemplateId())) {
                continue;
            }

            mCachedTemplate.putIfAbsent(item.getTemplateId(), item.getTemplate());

        }

        return MultiLanguageDbOperator.saveOrUpdateTemplate(templateList);
    }


}
