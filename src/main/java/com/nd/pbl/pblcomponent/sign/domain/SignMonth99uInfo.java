package com.nd.pbl.pblcomponent.sign.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 99u 样式签到页的数据: 月历之外还有背景、提示列表和补签提示语
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SignMonth99uInfo extends SignMonthInfo {

    @JsonProperty("background")
    private SignModule.BackgroundImpl background;

    @JsonProperty("infoList")
    private SignModule.InfoListImpl[] infoList;

    @JsonProperty("resignMsg")
    private String resignMsg;

    public SignModule.Background getBackground() {
        return background;
    }

    public void setBackground(SignModule.BackgroundImpl background) {
        this.background = background;
    }

    public SignModule.InfoList[] getInfoList() {
        return infoList;
    }

    public void setInfoList(SignModule.InfoListImpl[] infoList) {
        this.infoList = infoList;
    }

    public String getResignMsg() {
        return resignMsg;
    }

    public void setResignMsg(String resignMsg) {
        this.resignMsg = resignMsg;
    }
}
