/*
 * Groups the slices of a wrong-reason pie chart with the label and percentage of the largest
 * reason. Each field stays null or 0 until its setter runs.
 */
package com.nd.ele.android.exp.wq.model;

import java.util.List;

/**
 * 组合题错因饼状图数据
 */
public class CompositeReasonInfo {

    /**
     * The setters are independent: maxReasonPercent and maxReason are not computed from this list,
     * so they match it only if the caller sets all three together.
     */
    private List<PieData> pieDatas;
    private float maxReasonPercent;
    private String maxReason;

    public List<PieData> getPieDatas() {
        return pieDatas;
    }

    public void setPieDatas(List<PieData> pieDatas) {
        this.pieDatas = pieDatas;
    }

    public float getMaxReasonPercent() {
        return maxReasonPercent;
    }

    public void setMaxReasonPercent(float maxReasonPercent) {
        this.maxReasonPercent = maxReasonPercent;
    }

    public String getMaxReason() {
        return maxReason;
    }

    public void setMaxReason(String maxReason) {
        this.maxReason = maxReason;
    }
}
