/*
 * Serializable JSON model of a resource configuration, where Jackson maps snake_case keys such as
 * component_name, ui_config and template_items onto fields through @JsonProperty. A config holds a
 * list of UiConfig entries, each UiConfig maps keys to CardTemplate objects, and each template
 * holds per-platform strings. The getters hand back the stored list and map as they are, so a key
 * missing from the JSON leaves its field null and callers must check before iterating.
 */
package com.nd.hy.android.refactor.elearning.carlibrary.resourceConfig;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * 资源配置对象
 */
public class ResourceConfigVo implements Serializable {
    @JsonProperty("type")
    private String type;
    /**
     * 组件名称
     */
    @JsonProperty("component_name")
    private String componentName;
    @JsonProperty("ui_config")
    private List<UiConfig> uiConfig;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComponentName() {
        return componentName;
    }

    public void setComponentName(String componentName) {
        this.componentName = componentName;
    }

    public List<UiConfig> getUiConfig() {
        return uiConfig;
    }

    public void setUiConfig(List<UiConfig> uiConfig) {
        this.uiConfig = uiConfig;
    }

    /**
     * 模本集合
     */
    public static class UiConfig implements Serializable {
        @JsonProperty("component_name")
        private String componentName;//组件名称

        /**
         * GetResourceConfig.doAction reads only the values of this map and skips a null map or a
         * null entry, so the keys carry no meaning there.
         */
        @JsonProperty("template_items")
        private Map<String, CardTemplate> iemplateItems; //组件子对象集合

        public String getComponentName() {
            return componentName;
        }

        public void setComponentName(String componentName) {
            this.componentName = componentName;
        }

        public Map<String, CardTemplate> getIemplateItems() {
            return iemplateItems;
        }

        public void setIemplateItems(Map<String, CardTemplate> iemplateItems) {
            this.iemplateItems = iemplateItems;
        }
    }
    /**
     * Holds one template's platform variants as raw JSON strings. doAction tries android first and
     * falls back to pad_android only when android is blank, then parses the chosen string into
     * TempData.
     */
    public static class CardTemplate implements Serializable {
        @JsonProperty("data_source")
        private String dataSource;

        @JsonProperty("mobile")
        private String mobile;

        /**
         * 安卓
         */
        @JsonProperty("android")
        private String android;
        /**
         * pad
         */
        @JsonProperty("pad_android")
        private String padAndroid;

        public String getPadAndroid() {
            return padAndroid;
        }

        public void setPadAndroid(String padAndroid) {
            this.padAndroid = padAndroid;
        }

        public String getDataSource() {
            return dataSource;
        }

        public void setDataSource(String dataSource) {
            this.dataSource = dataSource;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getAndroid() {
            return android;
        }

        public void setAndroid(String android) {
            this.android = android;
        }
    }
}
