/*
 * Defines the string identifier of each cache scene as a constant, with a private constructor so
 * the class only holds these values.
 */
package com.nd.sdp.android.appraise.cachedao.args;

public class EleAppraisalCacheDaoScene {

    /**
     * Private so the class cannot be instantiated from outside.
     */
    private EleAppraisalCacheDaoScene(){
    }

    /**
     * Every constant below has a distinct value, so the scenes can be told apart by value alone.
     */
    public final static String SCENE_GET_APPRAISAL_CONTENTS ="get_appraisal_list"; // 获取用户评价内容列表(包含用户信息)

    public final static String SCENE_GET_BIZ_TEMPLATES="get_biz_templates"   ; // 获取业务的模板信息（评价总分等信息）

    public final static String SCENE_GET_ROLE_BIZ_LABELS_COUNT="get_catalogs"  ; // 获取评价业务的标签分类列表及总数
    public final static String SCENE_GET_ROLE_BIZ_LABEL_CUSTOMER_CONTENTS="get_label_appraisal_list"  ; // 获取评价内容标签对应的用户评价列表及总数

    public final static String SCENE_GET_ROLE_LABELS_COUNT="get_template_labels"   ; // 获取评价业务的简易标签列表及总数

    public final static String SCENE_GET_PRAISE_LIST="get_praise_list"   ; // 获取赞的列表及总数
    public final static String SCENE_GET_COMMENT_LIST="get_comment_list"   ; // 获取回复评论列表及总数

    public final static String SCENE_GET_START_STATISTICS="get_start_appraisal_statistics"; // 获取企业内，平均分，各星评价总数及总数
    public final static String SCENE_GET_TAB_STATISTICS="get_tab_config"; // 获取tab配置
    public static final String SCENE_GET_APPRAISAL_CONTENTS_DETAILS = "get_appraisal_details";// 获取评价详情
    public static final String SCENE_GET_APPRAISAL_CONTENTS_LABEL_COUNT = "get_appraisal_list_content_label_count";// 获取评价标签分类下的评价List和各内容标签总数并统计

}
