/*
 * A score value paired with whether it is selected.
 */
package com.nd.sdp.android.appraise.model.dto;

public class PointChooseValue {

    /**
     * 打分分数
     */
    public int points ;
    /**
     * 是否选中
     */
    public boolean isChoose ;
}
