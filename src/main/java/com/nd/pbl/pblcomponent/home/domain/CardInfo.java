/*
 * Bundles what the personal card shows: header settings, the user's stats, a medal array and a
 * list of icon items with values. Unlike the header and medal types, it has no "result" wrapper,
 * and its top-level fields are filled through setters. The nested Item and User classes map JSON
 * keys by annotation. getMedalsList never returns null, but getCardHeadInfo, getUser and getItems
 * return whatever was set, including null.
 */
package com.nd.pbl.pblcomponent.home.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * 备注: 个人名片信息(包括用户勋章信息,用户基本信息)
 */
public class CardInfo {
    private CardHeaderInfo mCardHeadInfo;

    private User user;
    private CardHeaderErpInfo.CardErpMedals[] medalsList;

    //icon
    private List<Item> mListItems;


    public CardHeaderInfo getCardHeadInfo() {
        return mCardHeadInfo;
    }

    /**
     * Named setmCardHeadInfo, not setCardHeadInfo, so callers must use this exact name.
     */
    public void setmCardHeadInfo(CardHeaderInfo mCardHeadInfo) {
        this.mCardHeadInfo = mCardHeadInfo;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }



    /**
     * Returns a new empty array when nothing was set, so callers can iterate without a null check.
     * An array that was set is returned as it is, not copied.
     */
    public CardHeaderErpInfo.CardErpMedals[] getMedalsList() {
        if(medalsList == null)
        {
            return new CardHeaderErpInfo.CardErpMedals[0];
        } else {
            return medalsList;
        }
    }

    public void setMedalsList(CardHeaderErpInfo.CardErpMedals[] medalsList) {
        this.medalsList = medalsList;
    }


    public List<Item> getItems() {
        return mListItems;
    }

    public void setItems(List<Item> mListItems) {
        this.mListItems = mListItems;
    }

    /**
     * One icon entry. Its value comes from the "value" key and defaults to "0"; the icon resource
     * name has no JSON mapping and is only set in code.
     */
    public static class Item
    {
        @JsonProperty("value")
        private String value = "0";
        private String strIconResNmae = "";

        public String getStrIconResNmae() {
            return strIconResNmae;
        }

        public void setStrIconResNmae(String strIconResNmae) {
            this.strIconResNmae = strIconResNmae;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * User stats bound from JSON by key; the comments on the fields give their meaning.
     */
    public static class User {
        @JsonProperty("title")
        private String title; //标题
        @JsonProperty("sex")
        private String sex;
        @JsonProperty("level")
        private long level;  //级别
        @JsonProperty("cexp")
        private long cexp;
        /**
         * Boxed, so it stays null when the key is missing. Unboxing that null into an int throws
         * NullPointerException; gold below behaves the same way.
         */
        @JsonProperty("rflowers")
        private Integer rflowers;  //鲜花数
        @JsonProperty("gold")
        private Integer gold; //金币
        @JsonProperty("gap")
        private long gap;     //离升级还差多少经验
        @JsonProperty("levelbg")
        private String levelbg; //级别icon
        /**
         * Kept as text, not a boolean, so callers have to compare the string themselves.
         */
        @JsonProperty("claimFlower")
        private String claimFlower; //是否允许赠送鲜花


        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getLevel() {
            return level;
        }

        public void setLevel(long level) {
            this.level = level;
        }

        public long getCexp() {
            return cexp;
        }

        public void setCexp(long cexp) {
            this.cexp = cexp;
        }

        public Integer getRflowers() {
            return rflowers;
        }

        public void setRflowers(Integer rflowers) {
            this.rflowers = rflowers;
        }

        public Integer getGold() {
            return gold;
        }

        public void setGold(Integer gold) {
            this.gold = gold;
        }

        public long getGap() {
            return gap;
        }

        public void setGap(long gap) {
            this.gap = gap;
        }

        public String getLevelbg() {
            return levelbg;
        }

        public void setLevelbg(String levelbg) {
            this.levelbg = levelbg;
        }

        public String getClaimFlower() {
            return claimFlower;
        }
        public void setClaimFlower(String claimFlower) {
            this.claimFlower = claimFlower;
        }
    }
}
