/*
 * Saves and deletes favourites by firing synchronous AppFactory events with a MapScriptable
 * payload, then turning the first returned map into a ResultEntry. collect and deleteCollection
 * share the application context from AppContextUtil and the same fav_id, error and result keys.
 * They differ on an empty reply: collect substitutes a failure map through getMap, while
 * deleteCollection returns null.
 */
package com.nd.hy.android.lesson.core.utils;

import android.content.Context;

import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.hy.android.lesson.core.model.ResultEntry;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CollectionUtil {
    public static final String EVENT_COLLECT = "ele_collection_save_event_sync";
    public static final String EVENT_DLETE_COLLECTION = "ele_collection_delete_event_sync";


    public static final String KEY_FAV_ID = "fav_id";
    public static final String KEY_ERROR = "error";
    public static final String KEY_RESULT = "result";

    public static final String KEY_TITLE = "title";
    public static final String KEY_TEXT = "text";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_ICON = "icon";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_IMAGE = "image_url";

    public static final String KEY_LINK_CMP = "link";
    public static final String KEY_LINK_WEB = "link_web";


    private void CollectionUtil(){

    }


    public static ResultEntry collect(String title,
                                      String icon,
                                      String imageUrl,
                                      String source,
                                      String sourceId,
                                      String text,
                                      String contentType,
                                      String link,
                                      String linkWeb
    ) {
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_TITLE, title);
        mapScriptable.put(KEY_ICON, icon);
        mapScriptable.put(KEY_IMAGE, imageUrl);
        mapScriptable.put(KEY_SOURCE, source);
        mapScriptable.put(KEY_SOURCE_ID, sourceId);
        mapScriptable.put(KEY_TEXT, text);
        mapScriptable.put(KEY_CONTENT_TYPE, contentType);
        mapScriptable.put(KEY_LINK_CMP, link);
        mapScriptable.put(KEY_LINK_WEB, linkWeb);

        // triggerEventSync hands back an array of reply maps, and only the first one is read.
        MapScriptable[] mapScriptableReturn = AppFactory.instance().getIApfEvent().triggerEventSync(getApplicationContext(), EVENT_COLLECT, mapScriptable);

        MapScriptable itemMap = getMap(mapScriptableReturn);
        ResultEntry resultEntry = new ResultEntry();
        // The casts expect fav_id as Long, error as String and result as Boolean, and any other
        // type under these keys throws ClassCastException. With the fallback map fav_id is absent,
        // so null is what gets passed on.
        resultEntry.setCollectionId((Long) itemMap.get(KEY_FAV_ID));
        resultEntry.setMessage((String) itemMap.get(KEY_ERROR));
        resultEntry.setSuccess((Boolean) itemMap.get(KEY_RESULT));

        return resultEntry;
    }

    public static ResultEntry deleteCollection(long favId){
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_FAV_ID, favId);
        MapScriptable[] mapScriptableReturn = AppFactory.instance().getIApfEvent().triggerEventSync(getApplicationContext(), EVENT_DLETE_COLLECTION, mapScriptable);
        // A null or empty reply yields null here rather than a failure entry, so callers must
        // check for null.
        if(mapScriptableReturn==null || mapScriptableReturn.length==0){
            return null;
        }
        MapScriptable itemMap = getMap(mapScriptableReturn);
        ResultEntry resultEntry = new ResultEntry();
        resultEntry.setCollectionId((Long) itemMap.get(KEY_FAV_ID));
        resultEntry.setMessage((String) itemMap.get(KEY_ERROR));
        resultEntry.setSuccess((Boolean) itemMap.get(KEY_RESULT));
        return resultEntry;
    }

    private static Context getApplicationContext() {
        return AppContextUtil.getContext();
    }

    /**
     * With no reply this builds a map holding result false and a fixed error message. Otherwise it
     * returns the first reply itself and ignores any others.
     */
    private static MapScriptable getMap(MapScriptable[] mapScriptableReturn) {
        MapScriptable mapScriptable;
        if (mapScriptableReturn == null || mapScriptableReturn.length == 0) {
            mapScriptable = new MapScriptable();
            mapScriptable.put(KEY_ERROR, "ele collection return null");
            mapScriptable.put(KEY_RESULT, false);
        } else {
            mapScriptable = mapScriptableReturn[0];
        }
        return mapScriptable;
    }
}
