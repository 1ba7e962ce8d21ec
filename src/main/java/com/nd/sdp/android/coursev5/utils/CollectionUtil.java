/*
 * Holds string constants for collection requests: the request field names, the response keys and
 * the names of the events the views subscribe to.
 */
package com.nd.sdp.android.coursev5.utils;

/**
 * <p>
 * Description: 收藏的字段
 * </p>
 */
public class CollectionUtil {
    public static final String COLLECTION_SOURCE_ID_PREX = "eLearning-e-course-";

    /**
     * Each value is the exact key string sent or read, so changing one changes the field it names.
     */
    public static final String CONTENT_TYPE = "content_type";
    public static final String SOURCE_ID = "source_id";
    public static final String TITLE = "title";
    public static final String TEXT = "text";
    public static final String LINK = "link";
    public static final String IMAGE_URL = "image_url";

    public static final String SOURCE = "source";
    public static final String LINK_WEB = "link_web";
    public static final String LINK_TITLE = "link_title";
    public static final String ICON = "icon";

    //收藏接口返回字段
    public static final String FAV_ID = "fav_id";
    public static final String RESULT = "result";

    //views订阅的接口
    public static final String EVENT_COLLECTION_STATUS = "ele_collection_has_collected_by_source_ids_sync";
    public static final String EVENT_COLLECTION_DELETE = "ele_collection_delete_event_sync";
}
