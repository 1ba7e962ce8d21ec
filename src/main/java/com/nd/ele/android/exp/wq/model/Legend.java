/*
 * Couples an int colour with a display name for one chart legend entry; both can be changed
 * through setters.
 */
package com.nd.ele.android.exp.wq.model;

/**
 * 图例
 */
public class Legend {

    private int color;
    private String legendName;

    public Legend(int color, String legendName) {
        this.color = color;
        this.legendName = legendName;
    }

    public int getColor() {
        return color;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public String getLegendName() {
        return legendName;
    }

    public void setLegendName(String legendName) {
        this.legendName = legendName;
    }
}
