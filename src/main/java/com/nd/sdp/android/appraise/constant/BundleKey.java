/*
 * Key names for values passed between screens in Android Bundle objects, kept in a class that
 * cannot be instantiated. A value put in a Bundle is only found again when the sender and receiver
 * use the same constant. The business and content keys carry the same text as the matching
 * ApiField keys.
 */
package com.nd.sdp.android.appraise.constant;

/**
 * bundle集合的K-V值定义
 */
public class BundleKey {

    private BundleKey() {}

    public static final String BIZ_CODE = "biz_code";
    public static final String BIZ_ID = "biz_id";
    public static final String BIZ_FIELD1 = "biz_field1"; //业务字段
    public static final String BIZ_FIELD2 = "biz_field2"; //业务字段
    public static final String BIZ_CONTAINER = "biz_container";
    public static final String OBJECT_ID = "object_id";
    public static final String GROUP_CODE = "group_code";
    public static final String IS_INDICATOR = "is_indicator";
    public static final String IS_EDIT = "is_edit";
    public static final String CONTENT_ID = "content_id";
    /**
     * These two values are upper-case and equal their own field names, unlike the lowercase
     * snake_case keys around them.
     */
    public static final String FRAME_LAYOUT_ID = "FRAME_LAYOUT_ID";
    public static final String FRAGMENT_MANAGER = "FRAGMENT_MANAGER";
    public static final String APPRAISE_DETAIL = "appraise_detail";
    public static final String APPRAISE_TEMP = "appraise_temp";
    public static final String APPRAISE_ITEM = "appraise_item";
    public static final String ROLE = "role";
    public static final String THEME = "theme";
    public static final String OBJECT_DATA = "object_data";
    public static final String CONFIG = "config";
    public static final String HAVE_BEEN_COMMENTED = "have_been_commented";
    public static final String OBJECT_NAME = "object_name";
    public static final String OPERATION = "operation";
    public static final String RATING = "rating";
    public static final String SHOW_APPRAISE_ENTRANCE = "show_appraise_entrance";
    public static final String TITLE = "title";
    
    /**
     * Keys from here to STAR_CUSTOM_DES set up the write-appraisal form: which section titles
     * show, the text box's minimum lines, hint and length limit, and custom star descriptions.
     */
    public static final String SHOW_STAR_TITLE = "show_star_title";
    public static final String SHOW_LABEL_TITLE = "show_label_title";
    public static final String SHOW_TEXT_TITLE = "show_text_title";
    public static final String TEXT_APPRAISE_MIN_LINES = "text_appraise_min_lines";
    public static final String TEXT_APPRAISE_HINT = "text_appraise_hint";
    public static final String TEXT_APPRAISE_LIMIT = "text_appraise_limit";
    public static final String STAR_CUSTOM_DES = "star_custom_des";

    public static String CONTENT_TELETEXT_VO = "content_teletext_vo";
    public static String CONTENT_LABEL_VO = "content_label_vo";
    public static String CONTENT_STAR_VO = "content_star_vo";
    public static String CONTENT_ICON_VO = "content_icon_vo";
    /**
     * Same text as Constants.TYPE and ApiField.TYPE.
     */
    public static String TYPE = "type";


}
