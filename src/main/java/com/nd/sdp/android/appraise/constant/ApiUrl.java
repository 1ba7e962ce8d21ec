/*
 * Relative endpoint paths for the appraisal service, one constant per request, in a class with no
 * instances. Each path starts with a version prefix, and some embed ${name} placeholders whose
 * names match ApiField keys; these must be replaced with real values before a request is made.
 */
package com.nd.sdp.android.appraise.constant;

public class ApiUrl {

    private ApiUrl() {}

    /**
     * 获取星星评价信息
     */
    public static final String GET_START_STATISTICS = "/v1/statistics/${biz_code}/actions/count/star";

    /**
     * 获取统计数据
     */
    public static final String GET_TAB_STATISTICS = "/v1/stat/tab";


    /**
     * 根据条件获取评价列表
     */
    public static final String GET_APPRAISAL_CONTENTS = "/v1/contents";

    /**
     * 获取评价详情
     */
    public static final String GET_APPRAISAL_CONTENTS_DETAILS = "/v3/contents/${content_id}/details";


    /**
     * 获取点赞列表
     */
    public static final String GET_PRAISE_LIST = "/v1/praises";


    /**
     * 评论列表
     */
    public static final String GET_COMMENT_LIST = "/v1/contents/${content_id}/comments";


    /**
     * 获取评价的配置信息
     */
    public static final String GET_BIZ_TEMPLATES = "/v1/biz_templates/${biz_code}";


    /**
     * 获取角色标签评价数
     */
    public static final String GET_LABELS_CUSTOMER_CONTENTS_COUNT = "/v1/labels/customer_contents/count";


    /**
     * 获取角色标签列表
     */
    public static final String GET_ROLE_LABELS_COUNT = "/v1/labels_count";


    /**
     * 获取标签列表评价列表
     */
    public static final String GET_ROLE_BIZ_LABEL_CUSTOMER_CONTENTS = "/v1/biz_Label/customer_contents";


    /**
     * 获取业务标签列表
     */
    public static final String GET_ROLE_BIZ_LABELS_COUNT = "/v1/biz_labels_count";


}
