/*
 * Holds whether assessment is available, read from the assessment_viable config key; it starts as
 * true, and only code in the same package can create one.
 */
package com.nd.hy.android.ele.evaluation.cfgCenter;

public class ConfigData {

    public static final String KEY_ASSESSMENT_VIABLE = "assessment_viable";
    private boolean assessmentViable;

    ConfigData() {
        assessmentViable = true;
    }

    public boolean isAssessmentViable() {
        return assessmentViable;
    }

    public void setAssessmentViable(boolean assessmentViable) {
        this.assessmentViable = assessmentViable;
    }
}
