/*
 * Holds per-tenant course settings that Jackson reads from JSON and that DBFlow stores as a single
 * string column through the nested TenantConfigConverter. The public fields and their accessors
 * read and write the same values, so either path can be used. Int settings whose keys are absent
 * in the JSON read as 0. The constants OPEN and LAYOUT_FLOW give names to setting values and hold
 * no state.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;

public class TenantConfig implements Serializable {

    public static final String LAYOUT_FLOW = "flow";
    public static final int OPEN = 1;

    @JsonProperty("layout_before_access")
    public String layoutBeforeAccess;

    @JsonProperty("all_visitor_mode")
    public int allVisitorMode;

    @JsonProperty("video_background")
    public int videoBackground;

    @JsonProperty("video_default_quality")
    public int videoDefaultQuality;

    /**
     * Mapped from video_allow_speed_up; it has no getter or setter, so callers reach it only
     * through the public field.
     */
    @JsonProperty("video_allow_speed_up")
    public int videoAllowSpeed;

    @JsonProperty("video_play_next")
    public int videoPlayNext;

    @JsonProperty("show_catalog_index")
    public int showCatalogIndex;

    public void setVideoDefaultQuality(int videoDefaultQuality) {
        this.videoDefaultQuality = videoDefaultQuality;
    }

    public int getVideoDefaultQuality() {
        return videoDefaultQuality;
    }

    public void setLayoutBeforeAccess(String layoutBeforeAccess) {
        this.layoutBeforeAccess = layoutBeforeAccess;
    }

    public String getLayoutBeforeAccess() {
        return layoutBeforeAccess;
    }

    public void setAllVisitorMode(int allVisitorMode) {
        this.allVisitorMode = allVisitorMode;
    }

    public int getAllVisitorMode() {
        return allVisitorMode;
    }

    public void setVideoBackground(int videoBackground) {
        this.videoBackground = videoBackground;
    }

    public void setShowCatalogIndex(int showCatalogIndex) {
        this.showCatalogIndex = showCatalogIndex;
    }

    public int getVideoBackground() {
        return videoBackground;
    }

    public int getShowCatalogIndex() {
        return showCatalogIndex;
    }

    public void setVideoPlayNext(int videoPlayNext) {
        this.videoPlayNext = videoPlayNext;
    }

    public int getVideoPlayNext() {
        return videoPlayNext;
    }

    /**
     * DBFlow converter that lets a TenantConfig be stored as a String column. Both directions
     * delegate to ConvertUtils, so the stored form is whatever ConvertUtils writes, and reading it
     * back depends on the same utility.
     */
    public static class TenantConfigConverter extends TypeConverter<String, TenantConfig> {
        @Override
        public String getDBValue(TenantConfig model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public TenantConfig getModelValue(String data) {
            return ConvertUtils.getModelValue(data, TenantConfig.class);
        }
    }

}
