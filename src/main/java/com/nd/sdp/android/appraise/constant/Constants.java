/*
 * Shared values for appraisal style and screen mode: integer code 1 for star rating and 2 for
 * score rating, plus type keys and type values.
 */
package com.nd.sdp.android.appraise.constant;

public class Constants {

    /**
     * 星星评价
     */
    public static final int STYLE_STAR = 1;
    /**
     * 分数评价
     */
    public static final int STYLE_SCORE = 2;
    

    public static final String TYPE = "type";

    public static final String KEY_IS_FOR_RESULT = "for_result";

    public static final String TYPE_LABEL_APPRAISAL = "type_label_appraisal";

    public static final String TYPE_COMMON_APPRAISAL = "type_common_appraisal";


}
