package com.nd.pbl.pblcomponent.task.domain;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 任务周期字典: {"items":[{"item_code":"","name":"","icon":""}]}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DictInfo {

    @JsonProperty("items")
    private Dict[] items;

    public Dict[] getItems() {
        return items;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Dict {

        @JsonProperty("item_code")
        private String item_code;

        @JsonProperty("name")
        private String name;

        @JsonProperty("icon")
        private String icon;

        public String getItem_code() {
            return item_code;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
