/*
 * Pairs a section's data-source settings (Data) with its Display settings. Data maps snake_case
 * keys for a provider name and object key, an ext param, and an "adsorb" variant of each. It also
 * holds single catalog, library, tag and channel ids, plus list filters for catalogs, content
 * types and groups. All values come from Jackson binding and are read back through plain
 * accessors.
 */
package com.nd.hy.ele.channel.module;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class Setting implements Serializable{
    /**
     * data and display have no annotations, so Jackson binds them by the names data and display.
     * Either stays null if its key is absent.
     */
    private Data data;

    private Display display;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setDisplay(Display display) {
        this.display = display;
    }

    public Display getDisplay() {
        return display;
    }

    /**
     * Data-source settings. Every field defaults to null, or to 0 for the two longs, when its key
     * is missing.
     */
    public static class Data implements Serializable {

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Has no annotation and binds under the JSON name title.
         */
        private String title;

        public String getExtParam() {
            return extParam;
        }

        public void setExtParam(String extParam) {
            this.extParam = extParam;
        }

        /**
         * ext_param and adsorb_ext_param are independent strings, and setting one never fills the
         * other.
         */
        @JsonProperty("ext_param")
        private String extParam;

        public String getAdsorbExtParam() {
            return adsorbExtParam;
        }

        public void setAdsorbExtParam(String adsorbExtParam) {
            this.adsorbExtParam = adsorbExtParam;
        }

        @JsonProperty("adsorb_ext_param")
        private String adsorbExtParam;

        public String getAdsorbProviderObjectKey() {
            return adsorbProviderObjectKey;
        }

        public void setAdsorbProviderObjectKey(String adsorbProviderObjectKey) {
            this.adsorbProviderObjectKey = adsorbProviderObjectKey;
        }

        public String getProviderName() {
            return providerName;
        }

        public void setProviderName(String providerName) {
            this.providerName = providerName;
        }

        public String getProviderObjectKey() {
            return providerObjectKey;
        }

        public void setProviderObjectKey(String providerObjectKey) {
            this.providerObjectKey = providerObjectKey;
        }

        /**
         * The adsorb provider name and object key form a second pair beside provider_name and
         * provider_object_key. Each of the four binds on its own.
         */
        @JsonProperty("adsorb_provider_object_key")
        private String adsorbProviderObjectKey;

        @JsonProperty("provider_name")
        private String providerName;

        @JsonProperty("provider_object_key")
        private String providerObjectKey;

        @JsonProperty("adsorb_provider_name")
        private String adsorbProviderName;

        public String getAdsorbProviderName() {
            return adsorbProviderName;
        }

        public void setAdsorbProviderName(String adsorbProviderName) {
            this.adsorbProviderName = adsorbProviderName;
        }

        public List<String> getCatalogsIds() {
            return catalogsIds;
        }

        public void setCatalogsIds(List<String> catalogsIds) {
            this.catalogsIds = catalogsIds;
        }

        public List<String> getContentTypes() {
            return contentTypes;
        }

        public void setContentTypes(List<String> contentTypes) {
            this.contentTypes = contentTypes;
        }

        public List<String> getGroupNames() {
            return groupNames;
        }

        public void setGroupNames(List<String> groupNames) {
            this.groupNames = groupNames;
        }

        /**
         * catalogs_ids is a list, separate from the single catalog_id below. Both can be present
         * at once.
         */
        @JsonProperty("catalogs_ids")
        private List<String> catalogsIds;

        /**
         * content_types and group_names are lists of strings that stay null when absent, not
         * empty.
         */
        @JsonProperty("content_types")
        private List<String> contentTypes;

        @JsonProperty("group_names")
        private List<String> groupNames;

        @JsonProperty("catalog_id")
        private String catalogId;
        @JsonProperty("catalog_name")
        private String catalogName;
        @JsonProperty("library_id")
        private String libraryId;

        /**
         * data_type and order_type are longs here, while DataSessionBase keeps its dataType as an
         * int.
         */
        @JsonProperty("data_type")
        private long dataType;
        @JsonProperty("order_type")
        private long orderType;
        /**
         * The tag id, tag name and channel id bind as separate strings from the same Data object.
         */
        @JsonProperty("tag_id")
        private String tagId;
        @JsonProperty("channel_id")
        private String channelId;
        @JsonProperty("tag_name")
        private String tagName;

        public String getCatalogId() {
            return catalogId;
        }

        public void setCatalogId(String catalogId) {
            this.catalogId = catalogId;
        }

        public String getCatalogName() {
            return catalogName;
        }

        public void setCatalogName(String catalogName) {
            this.catalogName = catalogName;
        }

        public String getLibraryId() {
            return libraryId;
        }

        public void setLibraryId(String libraryId) {
            this.libraryId = libraryId;
        }

        public void setDataType(long dataType) {
            this.dataType = dataType;
        }

        public long getDataType() {
            return dataType;
        }

        public void setOrderType(long orderType) {
            this.orderType = orderType;
        }

        public long getOrderType() {
            return orderType;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public String getTagId() {
            return tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public String getTagName() {
            return tagName;
        }

        public void setChannelId(String channelId) {
            this.channelId = channelId;
        }

        public String getChannelId() {
            return channelId;
        }
    }
}
