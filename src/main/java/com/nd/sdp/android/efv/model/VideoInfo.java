package com.nd.sdp.android.efv.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.activityframe.data.model.ExtendData;

import java.io.Serializable;
import java.util.List;

/**
 * 视频资源信息 from the resource gateway (/v6/videos/{id}); the player settings of the VideoConfig
 * (report mode, trial position, seek, assist menu, tips, breakpoints) are copied in before it goes
 * into the player arguments under its simple class name.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoInfo implements Serializable {
    @JsonProperty("id")
    private String id;
    @JsonProperty("title")
    private String title;
    /** 时长 (秒) */
    @JsonProperty("duration")
    private int duration;
    /** 各清晰度/音轨的文件, in the order of urls */
    @JsonProperty("files")
    private List<FilesBean> files;
    /** 播放地址, one entry per file */
    @JsonProperty("urls")
    private List<UrlsBean> urls;
    /** 进度上报模式 (from the VideoConfig) */
    private int reportMode = 2;
    /** 进度上报间隔 (秒) */
    private int reportInterval = 10;
    /** 试看的最大位置 (秒), 0 不限 */
    private int experiencePos;
    /** 是否可拖动 */
    private boolean drawable = true;
    /** 辅助菜单 (base64 JSON) */
    private String assistParams;
    /** 试看中的提示 */
    private String experiencingTip;
    /** 试看结束的提示 */
    private String experienceEndTip;
    /** 断点练习 */
    private List<BreakpointExercise> breakpoints;
    /** 播放中记下的扩展数据 (e.g. video_drawable_pos, the farthest watched second) */
    private ExtendData exData = new ExtendData();

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getDuration() {
        return duration;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    public int getReportMode() {
        return reportMode;
    }

    public void setReportMode(int reportMode) {
        this.reportMode = reportMode;
    }

    public int getReportInterval() {
        return reportInterval;
    }

    public void setReportInterval(int reportInterval) {
        this.reportInterval = reportInterval;
    }

    public int getExperiencePos() {
        return experiencePos;
    }

    public void setExperiencePos(int experiencePos) {
        this.experiencePos = experiencePos;
    }

    public boolean isDrawable() {
        return drawable;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public String getAssistParams() {
        return assistParams;
    }

    public void setAssistParams(String assistParams) {
        this.assistParams = assistParams;
    }

    public String getExperiencingTip() {
        return experiencingTip;
    }

    public void setExperiencingTip(String experiencingTip) {
        this.experiencingTip = experiencingTip;
    }

    public String getExperienceEndTip() {
        return experienceEndTip;
    }

    public void setExperienceEndTip(String experienceEndTip) {
        this.experienceEndTip = experienceEndTip;
    }

    public List<BreakpointExercise> getBreakpoints() {
        return breakpoints;
    }

    public void setBreakpoints(List<BreakpointExercise> breakpoints) {
        this.breakpoints = breakpoints;
    }

    public ExtendData getExData() {
        return exData;
    }

    /**
     * One file of the video: its quality and audio track.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilesBean implements Serializable {
        /** 清晰度 */
        @JsonProperty("quality")
        private int quality;
        @JsonProperty("audio_index")
        private int audioIndex;
        /** 音轨语言 */
        @JsonProperty("audio_language")
        private String audioLanguage;

        public int getQuality() {
            return quality;
        }

        public int getAudioIndex() {
            return audioIndex;
        }

        public String getAudioLanguage() {
            return audioLanguage;
        }
    }

    /**
     * The addresses of one file; the first one is played.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UrlsBean implements Serializable {
        @JsonProperty("urls")
        private List<String> urls;

        public List<String> getUrls() {
            return urls;
        }
    }
}
