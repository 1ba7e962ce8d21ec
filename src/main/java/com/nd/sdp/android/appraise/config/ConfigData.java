/*
 * Holds the three raw string switches received from config central and turns them into booleans.
 * Setters store the strings unchanged, and each getter compares its string with a constant.
 * Viability is true unless the value is exactly "0". The assessment limit and degrade flags are
 * true only when the value is exactly "1". So unset values give viable true and the other two
 * false.
 */
package com.nd.sdp.android.appraise.config;

/**
 * 组件加入configCentral托管后的全局的一些变量
 */
public class ConfigData {

    public static final String KEY_ASSESSMENT_VIABLE = "assessment_viable";
    public static final String KEY_USER_ASSESSMENT_LIMIT = "user_assessment_limit";
    public static final String KEY_ASSESSMENT_DEGRADE = "degrade";

    public static final String ASSESSMENT_VIABLE_OFF = "0";

    public static final String USER_ASSESSMENT_LIMIT_ON = "1";

    public static final String ASSESSMENT_DEGRADE_ON = "1";

    private static ConfigData mInstance;

    /**
     * Raw config values, null until ConfigCenterHelper stores a string value.
     */
    private String mAssessmentViable;
    private String mUserAssessmentLimit;
    private String mAssessmentDegrade;

    private ConfigData() {

    }

    /**
     * Double-checked creation, so only the first caller builds the instance.
     */
    public static ConfigData getInstance() {
        if (mInstance == null) {
            synchronized (ConfigData.class) {
                if (mInstance == null) {
                    mInstance = new ConfigData();
                }
            }
        }
        return mInstance;
    }

    public void setAssessmentViable(String assessmentViable) {
        mAssessmentViable = assessmentViable;
    }

    public void setUserAssessmentLimit(String userAssessmentLimit) {
        mUserAssessmentLimit = userAssessmentLimit;
    }

    public void setAssessmentDegrade(String degrade) {
        mAssessmentDegrade = degrade;
    }

    public boolean isNoteViable() {
        boolean viable;
        // Any value other than exactly "0" keeps viability on, for example "off" or null.
        if (ASSESSMENT_VIABLE_OFF.equals(mAssessmentViable)) {
            viable = false;
        } else {
            // 默认为开状态
            viable = true;
        }
        return viable;
    }

    public boolean isUserNoteLimit() {
        // 该开关配置为“1”时，开启评价次数限制，否则无限制
        boolean isUserNoteLimit;
        // The match is exact, so values such as "true" or "01" leave the limit off.
        if (USER_ASSESSMENT_LIMIT_ON.equals(mUserAssessmentLimit)) {
            isUserNoteLimit = true;
        } else {
            isUserNoteLimit = false;
        }
        return isUserNoteLimit;
    }

    public boolean isDowngradeLimit() {
        // 该开关配置为“1”时，标签库降级，否则不降级
        boolean isDowngradeNoteLimit;
        // As with the limit, only the exact string "1" enables degradation.
        if (ASSESSMENT_DEGRADE_ON.equals(mAssessmentDegrade)) {
            isDowngradeNoteLimit = true;
        } else {
            isDowngradeNoteLimit = false;
        }
        return isDowngradeNoteLimit;
    }

}
