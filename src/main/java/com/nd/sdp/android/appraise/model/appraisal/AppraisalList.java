/*
 * Jackson model of a paged appraisal list: a total, content Items and template Tmps held in two
 * separate lists. Several server flags arrive as ints and are exposed as booleans that compare
 * against 1. Each Item also has a per-template cache, dataVoMap. It has no JSON annotation, is
 * created lazily by saveDataVo and is read by getDataVo and hasDataVo. The available flag starts
 * true and changes only through its setter.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类描述：列表实体类
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class AppraisalList implements Serializable {
    @JsonProperty("items")
    private List<Item> items;

    public void setItems(List<Item> items) {
        this.items = items;
    }

    @JsonProperty("tmps")
    private List<Tmp> tmps;

    public void setTotal(int total) {
        this.total = total;
    }

    public void setTmps(List<Tmp> tmps) {
        this.tmps = tmps;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }

    @JsonProperty("total")
    private int total;
    /**
     * No explicit JSON key; starts true until setAvailable changes it.
     */
    private boolean available = true;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    public List<Tmp> getTmps() {
        return tmps;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {
        public String getId() {
            return id;
        }

        public String getBizTemplateId() {
            return bizTemplateId;
        }

        public String getCreateTime() {
            return createTime;
        }

        public int getAnonymous() {
            return anonymous;
        }

        /**
         * Only exactly 1 counts as anonymous: 0, 2, or a missing key (0) all give false.
         */
        public boolean isAnonymous() {
            return anonymous == 1;
        }

        public int getHasPicture() {
            return hasPicture;
        }

        /**
         * True only when has_picture is exactly 1; a missing key gives 0 and so false.
         */
        public boolean hasPicture() {
            return hasPicture == 1;
        }

        public int getStatus() {
            return status;
        }

        public String getBizId() {
            return bizId;
        }

        public String getObjectId() {
            return objectId;
        }

        public String getObjectName() {
            return objectName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public int getPraiseTimes() {
            return praiseTimes;
        }

        /**
         * True only for 1; kept in sync with setIsPraised, which writes 1 or 0.
         */
        public boolean isPraised() {
            return isPraised == 1;
        }

        public String getAdditional() {
            return additional;
        }

        public void setAdditional(String additional) {
            this.additional = additional;
        }

        public List<Map> getData() {
            return data;
        }

        public void setPraiseTimes(int times) {
            this.praiseTimes = times;
        }

        /**
         * Stores the boolean in the server's int form so isPraised() reads it back: true becomes 1
         * and isPraised() returns true; false becomes 0.
         */
        public void setIsPraised(boolean isPraised) {
            this.isPraised = isPraised ? 1 : 0;
        }

        @JsonProperty("id")
        private String id;
        @JsonProperty("biz_template_id")
        private String bizTemplateId;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("update_time")
        private String updateTime;
        @JsonProperty("anonymous")
        private int anonymous;
        @JsonProperty("has_picture")
        private int hasPicture;
        @JsonProperty("status")
        private int status;
        @JsonProperty("biz_id")
        private String bizId;
        @JsonProperty("object_id")
        private String objectId;
        @JsonProperty("object_name")
        private String objectName;
        @JsonProperty("user_id")
        private String userId;
        @JsonProperty("user_name")
        private String userName;

        public String getUpdateTime() {
            return updateTime;
        }

        /**
         * Bound to the JSON key exactly as spelled here; a different spelling would leave the
         * count at 0.
         */
        @JsonProperty("priase_times")
        private int praiseTimes;
        @JsonProperty("is_praised")
        private int isPraised;
        @JsonProperty("additional")
        private String additional;
        /**
         * Raw maps with no element types; entries hold whatever JSON objects the server sends
         * under "data".
         */
        @JsonProperty("data")
        private List<Map> data;
        @JsonProperty("comment_times")
        private int commentTimes;

        public void setCommentTimes(int commentTimes) {
            this.commentTimes = commentTimes;
        }

        public int getCommentTimes() {
            return commentTimes;
        }

        /**
         * Returns null for a null or empty cache, a null or empty templateId, or an id never
         * saved; otherwise it returns the value stored by saveDataVo. Because the lookup checks
         * containsKey before get, an id saved with a null value also returns null.
         */
        public Object getDataVo(String templateId) {
            if (dataVoMap == null || dataVoMap.isEmpty() || TextUtils.isEmpty(templateId)) {
                return null;
            }
            if (dataVoMap.containsKey(templateId)) {
                return dataVoMap.get(templateId);
            }
            return null;
        }

        /**
         * True only when templateId was saved, even if its value was null. It has the same early
         * false cases as getDataVo, so callers can tell "saved as null" apart from "never saved".
         */
        public boolean hasDataVo(String templateId) {
            if (dataVoMap == null || dataVoMap.isEmpty() || TextUtils.isEmpty(templateId)) {
                return false;
            }
            if (dataVoMap.containsKey(templateId)) {
                return true;
            }
            return false;
        }

        /**
         * 保留标签，总分数信息
         *
         * @param templateId
         * @param dataVo
         */
        public void saveDataVo(String templateId, Serializable dataVo) {
            // The map is created on first save because Jackson leaves the field null for
            // deserialized items.
            if (dataVoMap == null) {
                dataVoMap = new HashMap<>();
            }
            // A repeated templateId overwrites the earlier value. A value saved under a null or
            // empty id is stored but never returned, because both readers return early for empty
            // ids.
            dataVoMap.put(templateId, dataVo);
        }

        /**
         * Values are Serializable so a cached Item can still be serialized along with the rest of
         * the list.
         */
        private HashMap<String, Serializable> dataVoMap;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Tmp implements Serializable {
        public String getId() {
            return id;
        }

        public String getTemplateId() {
            return templateId;
        }

        public String getName() {
            return name;
        }

        public String getDescription() {
            return description;
        }

        public int getVersion() {
            return version;
        }

        public List<ModeItem> getModes() {
            return modes;
        }

        public Operation getOperation() {
            return operation;
        }

        @JsonProperty("id")
        private String id;
        @JsonProperty("template_id")
        private String templateId;
        @JsonProperty("name")
        private String name;
        @JsonProperty("description")
        private String description;
        @JsonProperty("version")
        private int version;
        @JsonProperty("modes")
        private List<ModeItem> modes;
        @JsonProperty("operation")
        private Operation operation;
    }
}
