/*
 * Keeps a process-wide registry of TempData templates in a static ConcurrentHashMap, filled by
 * registerTempData and read by getTempData through the single INSTANCE. Entries from a list are
 * keyed by resType followed by scenesCode, and a later entry with the same key replaces an earlier
 * one. A lookup that misses never returns null: it builds a fresh fallback template, choosing the
 * Scenes30 one when the key contains Scenes30 and the general one otherwise. After clearTempData,
 * every lookup falls back until templates are registered again.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.nd.hy.android.refactor.elearning.carlibrary.TempJsDefault;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 模块单例模板数据类
 */
public enum  TempFactoty {

    INSTANCE;

    public static final String SCENES_UNKNOWN = "ScenesUnknown";//默认场景(未知场景)
    public static final String RES_UNKNOWN = "RestypeUnknown";//默认资源(未知资源)
    public static final String TEMP_UNKNOWN = "Unknown";//默认模板(未知模板)



        private static Map<String,TempData> sTempDataMap = new ConcurrentHashMap<>();

        public void registerTempData(List<TempData> tempDatas) {
            // A null or empty list is ignored and leaves existing entries in place.
            if (tempDatas == null || tempDatas.isEmpty()) {
                return;
            }

            for (TempData tempData : tempDatas) {
                // This is plain string concatenation, so a null resType or scenesCode becomes the
                // text null in the key; for example, resType null and scenesCode Scenes30 give
                // nullScenes30.
                registerTempData(tempData.getResType()+tempData.getScenesCode(), tempData);
            }
        }

        public void registerTempData(String scensPickKey, TempData tempData) {
            sTempDataMap.put(scensPickKey, tempData);
        }

    public void clearTempData()
    {
        sTempDataMap.clear();
        sTempDataMap =  new ConcurrentHashMap<>();


    }
    public TempData getTempData(String scensPickKey) {
            // A null key becomes the empty string because ConcurrentHashMap.get rejects null; it
            // then matches only an entry registered under the empty key.
            scensPickKey = scensPickKey == null ? "" : scensPickKey;
            final TempData _tempData = sTempDataMap.get(scensPickKey);
            if(_tempData == null)
            {
                // This is a substring test, so any key containing Scenes30, such as VideoScenes30,
                // gets the Scenes30 fallback.
                if(scensPickKey.contains("Scenes30"))
                {
                    return getDefaultForScenes30();
                }else{
                    return getDefault();
                }
            }

            return _tempData;
        }


    public TempData getDefault()
    {
        TempData tempData = new TempData();
        tempData.setTemplateCode("Temp_unknow");


        Map<String,Object> content = new HashMap<String, Object>();
        content.put("image01",
                TempJsDefault.image01_fun);
        content.put("label01",TempJsDefault.title_fun);
        content.put("label02",TempJsDefault.description_fun);
        tempData.setMobileUrl(TempJsDefault.mobileurl_fun);

        tempData.setContent(content);
        tempData.setScenesCode(TempFactoty.SCENES_UNKNOWN);
        tempData.setResType(TempFactoty.RES_UNKNOWN);

        return tempData;
    }


    public TempData getDefaultForScenes30() {
        TempData tempData = new TempData();
        tempData.setTemplateCode("Temp_unknow_Scenes30");


        Map<String,Object> content = new HashMap<String, Object>();
        content.put("image01",
                TempJsDefault.image01_fun);
        content.put("label01",TempJsDefault.title_fun);
        content.put("label02",TempJsDefault.description_fun);
        tempData.setMobileUrl(TempJsDefault.mobileurl_fun);

        tempData.setContent(content);
        tempData.setScenesCode("Scenes30");
        tempData.setResType(TempFactoty.RES_UNKNOWN);

        return tempData;
    }

}
