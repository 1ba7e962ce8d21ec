/*
 * Query and path parameter key names for appraisal API requests, kept as string constants in a
 * class that cannot be instantiated. Several values carry the same text as the matching BundleKey
 * keys, such as biz_code, biz_id and content_id.
 */
package com.nd.sdp.android.appraise.constant;

public class ApiField {

    private ApiField() {}

    /**
     * Its value is the same text as the ${biz_code} placeholder inside several ApiUrl paths.
     */
    public static final String BIZ_CODE = "biz_code";
    public static final String USER_ID = "user_id";
    public static final String TYPE = "type";
    public static final String HAS_PIC = "has_pic";
    public static final String QUALITY = "quality";
    public static final String KIND = "kind";
    public static final String PAGE_NUM = "page_num";
    public static final String PAGE_SIZE = "page_size";

    public static final String GROUP_CODE = "group_code"; //	产品组信息的code
    public static final String BIZ_TEMPLATE_ID = "biz_template_id"; //	评价信息模板id
    public static final String BIZ_ID = "biz_id"; //	业务id
    public static final String LINK_ID = "link_id"; //	关联id
    public static final String BIZ_CONTAINER = "biz_container"; //	业务容器
    /**
     * Matches the ${content_id} placeholder in the ApiUrl detail and comment paths.
     */
    public static final String CONTENT_ID = "content_id"; //内容ID
    public static final String SHOW_USER_INFO = "show_user_info"; //是否显示用户信息
    public static final String TEMPLATE_UNIQUE = "template_unique"; //模板是否为单一模板


    public static final String LABEL_ID = "label_id";  //标签id
    public static final String BIZ_LABEL_CODE = "biz_label_code";  //标签code
    public static final String OBJECT_ID = "object_id";  //教学任务Id


}
