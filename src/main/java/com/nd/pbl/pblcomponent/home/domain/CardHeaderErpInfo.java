/*
 * Holds the parsed "result" of an ERP header response: a level background and an array of medals,
 * each with a count kept as text and a picture link. Readers call getErpResult, then
 * getCardErpMedals, then the getters on each medal. getErpResult returns null when the JSON has no
 * "result".
 */
package com.nd.pbl.pblcomponent.home.domain;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 备注: 获取erp相关信息
 */
public class CardHeaderErpInfo {
    @JsonProperty("result")
    private CardErpResult mCardErpResult;


    public CardErpResult getErpResult() {
        return mCardErpResult;
    }

    public static class CardErpResult {
        @JsonProperty("levelbg")
        private String mstrLevelBg = "";
        @JsonProperty("medals")
        private CardErpMedals[] mCardErpMedals;

        public String getLevelBg() {
            return mstrLevelBg;
        }

        /**
         * Never returns null: a missing "medals" key yields a fresh empty array, so callers can
         * loop over the result directly.
         */
        public CardErpMedals[] getCardErpMedals() {
            if(mCardErpMedals == null)
            {
                return  new CardErpMedals[0];
            } else {
                return mCardErpMedals;
            }
        }
    }

    public static class CardErpMedals {
        @JsonProperty("number")
        private String mstrMedalNum = "";
        @JsonProperty("pic")
        private String mstrPicUrl = "";

        /**
         * Parses the count text. Any unparsable value, such as "abc", "" or null, is swallowed and
         * gives 0, while "12" gives 12.
         */
        public long getMedalNum() {
            long medalNum = 0;
            try {
                medalNum = Long.parseLong(mstrMedalNum);
            } catch (NumberFormatException e) {

            }
            return medalNum;
        }

        public String getMedalPicUrl() {
            return mstrPicUrl;
        }
    }


}
