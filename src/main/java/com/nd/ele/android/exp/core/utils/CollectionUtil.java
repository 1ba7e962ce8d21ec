/*
 * Saves and deletes favorites by firing synchronous app-factory events with a MapScriptable
 * argument and converting the first returned map into a ResultEntry. The KEY_ constants are the
 * shared vocabulary between the argument built here and the result map the handler returns. Both
 * operations run on the application context. They read fav_id, error and result from the reply by
 * direct cast.
 */
package com.nd.ele.android.exp.core.utils;

import android.content.Context;

import com.nd.ele.android.exp.data.model.ResultEntry;
import com.nd.hy.android.hermes.frame.base.AppContextUtil;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

public class CollectionUtil {

    /**
     * Name of the synchronous event that saves a favorite; its handler's reply carries fav_id,
     * result and error.
     */
    public static final String EVENT_COLLECT = "ele_collection_save_event_sync";

    /**
     * Name of the synchronous event that deletes a favorite by fav_id.
     */
    public static final String EVENT_DLETE_COLLECTION = "ele_collection_delete_event_sync";

    public static final String KEY_TITLE = "title";
    public static final String KEY_ICON = "icon";
    public static final String KEY_IMAGE = "image_url";
    public static final String KEY_SOURCE = "source";
    public static final String KEY_SOURCE_ID = "source_id";
    public static final String KEY_TEXT = "text";
    public static final String KEY_CONTENT_TYPE = "content_type";
    public static final String KEY_LINK_CMP = "link";
    public static final String KEY_LINK_WEB = "link_web";

    public static final String KEY_RESULT = "result";
    public static final String KEY_FAV_ID = "fav_id";
    public static final String KEY_ERROR = "error";

    private void CollectionUtil() {
    }

    /**
     * 收藏
     *
     * @param title       标题
     * @param icon        icon
     * @param imagePath   图片地址
     * @param source      数据来源包名
     * @param sourceId    如果是试题传试题id，如是课件传资源id
     * @param text        收藏内容
     * @param contentType 收藏类型
     * @param cmpLink     手机端跳转cmp地址
     * @param webLink     电脑端跳转h5地址
     * @return 收藏结果，可取得收藏id等信息
     */
    public static ResultEntry collect(String title, String icon, String imagePath, String source, String sourceId, String text,
                                      String contentType, String cmpLink, String webLink) {
        MapScriptable argument = new MapScriptable();

        argument.put(KEY_TITLE, title);
        argument.put(KEY_ICON, icon);
        argument.put(KEY_IMAGE, imagePath);
        argument.put(KEY_SOURCE, source);
        argument.put(KEY_SOURCE_ID, sourceId);
        argument.put(KEY_TEXT, text);
        argument.put(KEY_CONTENT_TYPE, contentType);
        argument.put(KEY_LINK_CMP, cmpLink);
        argument.put(KEY_LINK_WEB, webLink);
        // Runs synchronously, so the caller waits for the handler's reply before building the
        // result.
        MapScriptable[] mapScriptable = AppFactory.instance().getIApfEvent().triggerEventSync(getApplicationContext(), EVENT_COLLECT, argument);
        ResultEntry resultEntry = new ResultEntry();
        // With no reply, getMap substitutes a failure map that has no fav_id, so the entry gets a
        // null id, the error text and success false, instead of this method returning null.
        MapScriptable mapScriptable1 = getMap(mapScriptable);
        // The casts require the handler to reply with a Long id, a String error and a Boolean
        // result; any other type throws ClassCastException here.
        resultEntry.setCollectionId((Long) mapScriptable1.get(KEY_FAV_ID));
        resultEntry.setMessage((String) mapScriptable1.get(KEY_ERROR));
        resultEntry.setSuccess((Boolean) mapScriptable1.get(KEY_RESULT));
        return resultEntry;
    }

    /**
     * 取消收藏
     *
     * @param collectionId 收藏id
     * @return 反馈信息
     */
    public static ResultEntry deleteCollection(long collectionId) {
        MapScriptable argument = new MapScriptable();
        argument.put(KEY_FAV_ID, collectionId);
        MapScriptable[] mapScriptable = AppFactory.instance().getIApfEvent().triggerEventSync(getApplicationContext(), EVENT_DLETE_COLLECTION, argument);
        // Unlike collect, an empty reply here returns null, so callers must null-check the result
        // of a delete.
        if (mapScriptable == null || mapScriptable.length == 0) {
            return null;
        }
        MapScriptable mapScriptable1 = getMap(mapScriptable);
        ResultEntry resultEntry = new ResultEntry();
        resultEntry.setCollectionId((Long) mapScriptable1.get(KEY_FAV_ID));
        resultEntry.setMessage((String) mapScriptable1.get(KEY_ERROR));
        resultEntry.setSuccess((Boolean) mapScriptable1.get(KEY_RESULT));
        return resultEntry;
    }

    private static Context getApplicationContext() {
        return AppContextUtil.getContext();
    }

    /**
     * Only the first reply is used when several handlers answer; later replies are ignored.
     */
    private static MapScriptable getMap(MapScriptable[] mapScriptables) {
        if (mapScriptables != null && mapScriptables.length != 0) {
            return mapScriptables[0];
        }
        // Failure fallback: result false plus a fixed error text and no fav_id.
        MapScriptable mapScriptable = new MapScriptable();
        mapScriptable.put(KEY_ERROR, "ele collection return null");
        mapScriptable.put(KEY_RESULT, false);
        return mapScriptable;
    }
}
