/*
 * Jackson-mapped response for an evaluation list. It holds the items, each with a star rating,
 * content, creation time and nested user info, along with the total count, the average star and
 * whether the current user has already evaluated. The nested classes have only getters, so Jackson
 * fills them through their annotated private fields.
 */
package com.nd.hy.android.ele.evaluation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

public class EvaluationResult {

    @JsonProperty("items")
    private List<EvaluationItem> evaluationItemList;
    @JsonProperty("total_number")
    private int total;
    @JsonProperty("avg_star")
    private float avgStar;
    /**
     * Filled from current_user_appraise; if the field is absent it stays false.
     */
    @JsonProperty("current_user_appraise")
    private boolean isUserEvaluate;

    /**
     * Returns a new ArrayList copy, so callers can change it without touching this result. A
     * missing items field gives null rather than an empty list, so callers must check for null.
     */
    public List<EvaluationItem> getEvaluationItemList() {
        if (evaluationItemList == null) {
            return null;
        }
        return new ArrayList<>(evaluationItemList);
    }

    public void setEvaluationItemList(List<EvaluationItem> evaluationItemList) {
        this.evaluationItemList = evaluationItemList;
    }

    public static class EvaluationItem {

        @JsonProperty("user_info")
        private EvaluationUserInfo userInfo;
        @JsonProperty("star")
        private float star;
        @JsonProperty("content")
        private String content;
        @JsonProperty("create_time")
        private String createTime;
        /**
         * The item carries its own user_id, which Jackson maps apart from the one inside
         * user_info.
         */
        @JsonProperty("user_id")
        private long userId;


        public long getUserId() {
            return userId;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }

        public EvaluationUserInfo getUserInfo() {
            return userInfo;
        }

        public float getStar() {
            return star;
        }
    }

    public static class EvaluationUserInfo {
        @JsonProperty("user_id")
        private long userId;
        @JsonProperty("name")
        private String nickName;

        public long getUserId() {
            return userId;
        }


        public String getNickName() {
            return nickName;
        }
    }


    public boolean isUserEvaluate() {
        return isUserEvaluate;
    }

    public float getAvgStar() {
        return avgStar;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
