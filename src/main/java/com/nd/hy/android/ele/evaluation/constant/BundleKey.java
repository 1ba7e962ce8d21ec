/*
 * String keys shared across the module: intent extra names such as TITLE, which the maintenance
 * screen reads, and the component id, flag and host keys that EleEvaluationConfig passes to its
 * configuration lookups.
 */
package com.nd.hy.android.ele.evaluation.constant;

public class BundleKey {
    //常量请全大写

    /**
     * 评论模块AppComponentId
     */
    public static final String COMPONENT_ID = "com.nd.sdp.component.elearning-appraise";

    /**
     * 访问域名
     */
    public static final String ENV_PARAM = "host";

    /**
     * 自定义Host
     */
    public static final String ELE_APPRAISE_HOST = "ele_appraise_host";

    /**
     * Both host-resolution paths pass this flag, the component id and ENV_PARAM to
     * EleConfigPropertyUtils.getServerHost.
     */
    public static final String COMPONENT_FLAG = "eevaluation";

    /**
     * 评论列表
     */
    public static final String EVALUATION_LIST = "evaluation_list";
    /**
     * 评论标题
     */
    public static final String TITLE = "title";

    public static final String TIP_TEXT_ID = "tip_text_id";

    /**
     * 是否允许用户评论
     */
    public static final String CAN_EVALUATE = "can_evaluate";

    //主干
    public static final String MAIN = "main";

    public static final String CUSTOM_ID = "custom_id";
    public static final String CUSTOM_TYPE = "custom_type";
    public static final String TARGET_ID = "target_id";

}
