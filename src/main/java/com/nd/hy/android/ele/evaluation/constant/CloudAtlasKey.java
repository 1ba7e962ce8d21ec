/*
 * Event key strings sharing one prefix; the fields are static but not final, so any code can
 * reassign them at runtime.
 */
package com.nd.hy.android.ele.evaluation.constant;

public class CloudAtlasKey {
    public static String APPRAISAL_CREATE = "e101_appraisal_create";
    public static String APPRAISAL_CANCEL = "e101_appraisal_cancel";
    public static String APPRAISAL_SAVE = "e101_appraisal_save";
    public static String APPRAISAL_LIST = "e101_appraisal_list";

}
