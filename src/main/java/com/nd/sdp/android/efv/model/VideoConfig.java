/*
 * Player configuration assembled through the nested Builder. Callers chain Builder setters, then
 * build() passes the Builder to the constructor, which copies all twenty fields. VideoConfig has
 * only getters, so no shown method changes a built instance. Every field is a String or primitive,
 * so Java serialisation of an instance needs nothing beyond implementing Serializable.
 */
package com.nd.sdp.android.efv.model;

import java.io.Serializable;

public class VideoConfig implements Serializable {
    /**
     * These initialisers repeat the Builder's defaults, but the only constructor overwrites all of
     * them, so the values that take effect are the Builder's.
     */
    private String videoId = null;
    private String containerId = null;
    private String version = null;
    private String tenantId = null;
    private String tenantFormatCode = null;
    private String title = null;
    /**
     * startPos is a float while the other numeric settings are ints, so fractional start positions
     * survive the copy.
     */
    private float startPos = -1;
    private int processReportMode = 2;
    private int processReportInterval = 10;
    private int experienceMaxPos = 0;
    private int seekStatus = 1;
    private int audioBgpStatus = 1;
    private int videoBgpStatus = 0;
    private String assistParams = null;
    private String experiencingTip = null;
    private String experienceEndTip = null;
    private String breakpoints = null;
    private boolean showSubtitle = true;
    private boolean showLanguage = true;
    /**
     * displayQuality has no initialiser and starts null, like the String fields set to null
     * explicitly.
     */
    private String displayQuality;

    /**
     * Holds pending values. A fresh Builder with no setters called yields a config with all
     * Strings null and the numeric and boolean defaults declared below.
     */
    public static class Builder {
        private String videoId = null;
        private String containerId = null;
        private String version = null;
        private String tenantId = null;
        private String tenantFormatCode = null;
        private String title = null;
        /**
         * Defaults that differ from Java's zero values: startPos -1, processReportMode 2,
         * processReportInterval 10, seekStatus 1, audioBgpStatus 1, and showLanguage and
         * showSubtitle true.
         */
        private float startPos = -1;
        private int processReportMode = 2;
        private int processReportInterval = 10;
        private int experienceMaxPos = 0;
        private int seekStatus = 1;
        private int audioBgpStatus = 1;
        private int videoBgpStatus = 0;
        private String assistParams = null;
        private String experiencingTip = null;
        private String experienceEndTip = null;
        private String breakpoints = null;
        private String displayQuality;
        private boolean showLanguage = true;
        private boolean showSubtitle = true;

        /**
         * No arguments are required; every field can be left at its default.
         */
        public Builder() {

        }

        /**
         * Each call creates a new VideoConfig from the Builder's current values. One Builder can
         * therefore produce several configs, and setters called afterwards do not affect configs
         * already built.
         */
        public VideoConfig build() {
            return new VideoConfig(this);
        }

        /**
         * Every setter stores its argument without checks and returns this for chaining. Calling
         * one twice keeps the last value, e.g. setTitle(a).setTitle(b) builds with title b.
         */
        public Builder setVideoId(String videoId) {
            this.videoId = videoId;
            return this;
        }

        public Builder setContainerId(String containerId) {
            this.containerId = containerId;
            return this;
        }

        public Builder setVersion(String version) {
            this.version = version;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * Any float replaces the -1 default, including negative values, and is stored as given.
         */
        public Builder setStartPos(float startPos) {
            this.startPos = startPos;
            return this;
        }

        public Builder setProcessReportMode(int processReportMode) {
            this.processReportMode = processReportMode;
            return this;
        }

        /**
         * There is no range check, so 0 or a negative interval is stored unchanged.
         */
        public Builder setProcessReportInterval(int processReportInterval) {
            this.processReportInterval = processReportInterval;
            return this;
        }

        public Builder setExperienceMaxPos(int experienceMaxPos) {
            this.experienceMaxPos = experienceMaxPos;
            return this;
        }

        public Builder setSeekStatus(int seekStatus) {
            this.seekStatus = seekStatus;
            return this;
        }

        public Builder setAudioBgpStatus(int audioBgpStatus) {
            this.audioBgpStatus = audioBgpStatus;
            return this;
        }

        public Builder setVideoBgpStatus(int videoBgpStatus) {
            this.videoBgpStatus = videoBgpStatus;
            return this;
        }

        public Builder setAssistParams(String assistParams) {
            this.assistParams = assistParams;
            return this;
        }

        public Builder setExperiencingTip(String experiencingTip) {
            this.experiencingTip = experiencingTip;
            return this;
        }

        public Builder setExperienceEndTip(String experienceEndTip) {
            this.experienceEndTip = experienceEndTip;
            return this;
        }

        public Builder setBreakpoints(String breakpoints) {
            this.breakpoints = breakpoints;
            return this;
        }

        public Builder setDisplayQuality(String displayQuality) {
            this.displayQuality = displayQuality;
            return this;
        }

        public Builder setShowLanguage(boolean showLanguage) {
            this.showLanguage = showLanguage;
            return this;
        }

        public Builder setShowSubtitle(boolean showSubtitle) {
            this.showSubtitle = showSubtitle;
            return this;
        }

        public Builder setTenantId(String tenantId) {
            this.tenantId = tenantId;
            return this;
        }

        public Builder setTenantFormatCode(String tenantFormatCode) {
            this.tenantFormatCode = tenantFormatCode;
            return this;
        }
    }

    /**
     * Public, so a Builder can be passed here directly instead of through build(). It copies the
     * Builder's current field values one by one, so a field added to both classes must also be
     * copied here, or it keeps its own initialiser.
     */
    public VideoConfig(Builder builder) {
        videoId = builder.videoId;
        containerId = builder.containerId;
        version = builder.version;
        tenantId = builder.tenantId;
        tenantFormatCode = builder.tenantFormatCode;
        title = builder.title;
        startPos = builder.startPos;
        processReportMode = builder.processReportMode;
        processReportInterval = builder.processReportInterval;
        experienceMaxPos = builder.experienceMaxPos;
        seekStatus = builder.seekStatus;
        audioBgpStatus = builder.audioBgpStatus;
        videoBgpStatus = builder.videoBgpStatus;
        assistParams = builder.assistParams;
        experiencingTip = builder.experiencingTip;
        experienceEndTip = builder.experienceEndTip;
        breakpoints = builder.breakpoints;
        displayQuality = builder.displayQuality;
        showLanguage = builder.showLanguage;
        showSubtitle = builder.showSubtitle;
    }

    /**
     * Plain getters; the boolean flags use the is prefix, as in isShowLanguage and isShowSubtitle.
     */
    public String getVideoId() {
        return videoId;
    }

    public String getContainerId() {
        return containerId;
    }

    public String getVersion() {
        return version;
    }

    public String getTenantId() {
        return tenantId;
    }

    public String getTenantFormatCode() {
        return tenantFormatCode;
    }

    public String getTitle() {
        return title;
    }

    public float getStartPos() {
        return startPos;
    }

    public int getProcessReportMode() {
        return processReportMode;
    }

    public int getProcessReportInterval() {
        return processReportInterval;
    }

    public int getExperienceMaxPos() {
        return experienceMaxPos;
    }

    public int getSeekStatus() {
        return seekStatus;
    }

    public int getAudioBgpStatus() {
        return audioBgpStatus;
    }

    public int getVideoBgpStatus() {
        return videoBgpStatus;
    }

    public String getAssistParams() {
        return assistParams;
    }

    public String getExperiencingTip() {
        return experiencingTip;
    }

    public String getExperienceEndTip() {
        return experienceEndTip;
    }

    public String getBreakpoints() {
        return breakpoints;
    }

    public String getDisplayQuality() {
        return displayQuality;
    }

    public boolean isShowLanguage() {
        return showLanguage;
    }

    public boolean isShowSubtitle() {
        return showSubtitle;
    }
}
