package com.nd.ele.android.exp.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 模块配置（分享、收藏等开关）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModuleSettings implements Serializable {

    public static final String MODULE_SETTING_TYPE_SHARE = "share";

    @JsonProperty("items")
    private List<Item> items;

    public List<Item> getItems() {
        return items;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }

    /**
     * The open flag of the first item of the given type (such as "share"); false when there is none.
     */
    public boolean isTypeStatusOpen(String type) {
        if (items != null) {
            for (Item item : items) {
                if (item != null && type != null && type.equals(item.getType())) {
                    return item.isStatusOpen();
                }
            }
        }
        return false;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {

        @JsonProperty("type")
        private String type;

        /**
         * 1 means open.
         */
        @JsonProperty("status")
        private int status;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public boolean isStatusOpen() {
            return status == 1;
        }
    }
}
