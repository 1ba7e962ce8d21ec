/*
 * Plain holder for header display state: switches for the flower button, title, lower card and
 * level, a verified mark, title and logo text, an experience progress value, a level background,
 * icon items, a page link and the total card height. It has no JSON annotations and no logic;
 * every value goes in and out through its accessors. Objects stay null and numbers stay 0 until
 * set.
 */
package com.nd.pbl.pblcomponent.home.domain;

import java.util.List;

public class MeHeadCacheInfo{
    /*是否显示鲜花按钮*/
    private boolean mbShowFlowerBtn;
    /*是否显示个人名片，TITLE头部*/
    private boolean mbShowCardTitle;
    /*是否显示个人名片，包括勋章，签到,dynamic,鲜花数,金币等*/
    private boolean mbShowCardBottom;
    /*是否显示级别*/
    private boolean mbShowLevel;
    /*认证*/
    private Boolean mBVerifed;
    /* 头部标题*/
    private String mstrCardTitle;
    /*头部Logo*/
    private String mstrCardLogo;
    /*经验进度*/
    private int miExpProgress;
    /*级别背景*/
    private String mstrLevelBg;
    /*扩展项信息*/
    private List<CardInfo.Item> items;
    /*是否可以点击弹出页面*/
    private String pageUrl;

    /*总CARD区域的高度*/
    private int cardHeight;

    public boolean isMbShowFlowerBtn() {
        return mbShowFlowerBtn;
    }

    public void setMbShowFlowerBtn(boolean mbShowFlowerBtn) {
        this.mbShowFlowerBtn = mbShowFlowerBtn;
    }

    public boolean isMbShowCardTitle() {
        return mbShowCardTitle;
    }

    public void setMbShowCardTitle(boolean mbShowCardTitle) {
        this.mbShowCardTitle = mbShowCardTitle;
    }

    public boolean isMbShowCardBottom() {
        return mbShowCardBottom;
    }

    public void setMbShowCardBottom(boolean mbShowCardBottom) {
        this.mbShowCardBottom = mbShowCardBottom;
    }

    public Boolean getmBVerifed() {
        return mBVerifed;
    }

    public void setmBVerifed(Boolean mBVerifed) {
        this.mBVerifed = mBVerifed;
    }

    public boolean isMbShowLevel() {
        return mbShowLevel;
    }

    public void setMbShowLevel(boolean mbShowLevel) {
        this.mbShowLevel = mbShowLevel;
    }

    public String getMstrCardTitle() {
        return mstrCardTitle;
    }

    public void setMstrCardTitle(String mstrCardTitle) {
        this.mstrCardTitle = mstrCardTitle;
    }

    public String getMstrCardLogo() {
        return mstrCardLogo;
    }

    public void setMstrCardLogo(String mstrCardLogo) {
        this.mstrCardLogo = mstrCardLogo;
    }

    public int getMiExpProgress() {
        return miExpProgress;
    }

    public void setMiExpProgress(int miExpProgress) {
        this.miExpProgress = miExpProgress;
    }

    public String getMstrLevelBg() {
        return mstrLevelBg;
    }

    public void setMstrLevelBg(String mstrLevelBg) {
        this.mstrLevelBg = mstrLevelBg;
    }

    public List<CardInfo.Item> getItems() {
        return items;
    }

    /**
     * Stores the caller's list reference, not a copy, so later changes to that list also show
     * here.
     */
    public void setItems(List<CardInfo.Item> items) {
        this.items = items;
    }

    public String getPageUrl() {
        return pageUrl;
    }

    public void setPageUrl(String pageUrl) {
        this.pageUrl = pageUrl;
    }

    public int getCardHeight() {
        return cardHeight;
    }

    public void setCardHeight(int cardHeight) {
        this.cardHeight = cardHeight;
    }
}
