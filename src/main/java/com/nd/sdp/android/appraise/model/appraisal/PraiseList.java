package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 点赞列表（一页）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PraiseList implements Serializable {

    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * 一个点赞；isMore 的项不是点赞，是头像宫格最后的“更多”
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {

        @JsonProperty("id")
        private String id;

        @JsonProperty("user_id")
        private String userId;

        @JsonProperty("user_name")
        private String name;

        @JsonProperty("create_time")
        private String createTime;

        private boolean isMore;

        public Item() {
        }

        public Item(boolean isMore) {
            this.isMore = isMore;
        }

        public String getId() {
            return id;
        }

        public String getUserId() {
            return userId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getCreateTime() {
            return createTime;
        }

        public boolean isMore() {
            return isMore;
        }
    }
}
