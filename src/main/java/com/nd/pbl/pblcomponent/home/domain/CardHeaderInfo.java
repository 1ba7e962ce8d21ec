/*
 * Maps the personal header JSON onto fields: title and logo text, a detail page link, and boolean
 * switches for the whole card, the flower button, gold, flowers, e-money, level, department and
 * honor. Booleans missing from the JSON stay false, and strings missing from it stay empty. Only
 * the gold, flower, e-money, level, department and honor switches have setters, so code can change
 * those after parsing. The title, logo, page link and the card and flower-button switches can only
 * be read.
 */
package com.nd.pbl.pblcomponent.home.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 功能: 用于描述个人头部信息(title,鲜花数以及鲜花数弹框)
 */
public class CardHeaderInfo {

    @JsonProperty("logo_title")
    private String mstrLogoTitle = "";
    @JsonProperty("logo_dentry_id")
    private String mstrLogoIconUrl = "";
    /*是否显示个人名片，即整个头部*/
    @JsonProperty("is_visible_card")
    private boolean mbisShowCardHeader;
    /*是否显示鲜花按钮*/
    @JsonProperty("is_visible_flower")
    private boolean mbisShowFlowerBtn;
    /*个人详情页面*/
    @JsonProperty("user_info_page")
    private String mstrInfoDetailPageUrl = "";
    /*金币是否显示*/
    @JsonProperty("is_visible_params_gold")
    private boolean mbIsShowGold;
    /*鲜花*/
    @JsonProperty("is_visible_params_flower")
    private boolean mbIsShowFlower;
    /*金额是否显示*/
    @JsonProperty("is_visible_params_emoney")
    private boolean mbIsShowEmoney;
    /*级别是否显示*/
    @JsonProperty("is_visible_level")
    private boolean mbIsShowLevel;
    /*部门是否显示*/
    @JsonProperty("is_visible_department")
    private boolean mbIsVisibleDepartment;
    /*荣誉是否显示*/
    @JsonProperty("is_visible_honor")
    private boolean mbIsVisibleHonor;

    public boolean isMbIsVisibleHonor() {
        return mbIsVisibleHonor;
    }

    public void setMbIsVisibleHonor(boolean mbIsVisibleHonor) {
        this.mbIsVisibleHonor = mbIsVisibleHonor;
    }

    public boolean isMbIsVisibleDepartment() {
        return mbIsVisibleDepartment;
    }

    public void setMbIsVisibleDepartment(boolean mbIsVisibleDepartment) {
        this.mbIsVisibleDepartment = mbIsVisibleDepartment;
    }

    public String getTitle() {
        return mstrLogoTitle;
    }

    public String getLogoIcon() {
        return mstrLogoIconUrl;
    }

    /**
     * Reflects "is_visible_card" as parsed; with no setter, it cannot be changed after parsing.
     */
    public boolean getIsShowCardHeader() {
        return mbisShowCardHeader;
    }

    public boolean getIsShowFlowerBtn() {
        return mbisShowFlowerBtn;
    }

    public String getUserInfoDetailPageUrl() {
        return mstrInfoDetailPageUrl;
    }


    public boolean getIsShowGold() {
        return mbIsShowGold;
    }

    public void setMbIsShowGold(boolean mbIsShowGold) {
        this.mbIsShowGold = mbIsShowGold;
    }

    public boolean getIsShowEmoney() {
        return mbIsShowEmoney;
    }

    public void setMbIsShowEmoney(boolean mbIsShowEmoney) {
        this.mbIsShowEmoney = mbIsShowEmoney;
    }

    public boolean getIsShowFlower() {
        return mbIsShowFlower;
    }

    public boolean getIsShowLevel() {
        return mbIsShowLevel;
    }

    /**
     * The field is filled from "is_visible_level" through its annotation; this setter only serves
     * code that changes the value afterwards.
     */
    public void setShowLevel(boolean mbIsShowLevel) {
        this.mbIsShowLevel = mbIsShowLevel;
    }

    public void setMbIsShowFlower(boolean mbIsShowFlower) {
        this.mbIsShowFlower = mbIsShowFlower;
    }

}
