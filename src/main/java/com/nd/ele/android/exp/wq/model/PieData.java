/*
 * One pie slice: a float percentage and the Legend that labels it, with no range enforced on
 * percent.
 */
package com.nd.ele.android.exp.wq.model;

/**
 * 饼状图数据
 */
public class PieData {

    private float percent;  // 饼状图百分比
    private Legend legend; // 图例

    public PieData(float percent, Legend legend) {
        this.percent = percent;
        this.legend = legend;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setLegend(Legend legend) {
        this.legend = legend;
    }
}
