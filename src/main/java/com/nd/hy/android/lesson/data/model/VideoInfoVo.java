/*
 * Describes one video resource in two roles: Jackson binds its snake_case JSON keys to fields
 * through @JsonProperty, and BaseModel makes it a DBFlow model. Beside metadata such as title,
 * type, duration and cover link, it holds lists of playable files, subtitles, attachments and
 * URLs, plus break-point exam data. The nested subtitle and file types are Serializable. Each
 * carries a TypeConverter that packs a list of them into one String for the database and rebuilds
 * the list on read, both through ConvertUtils.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

/**
 * The accessors below are plain: getters hand back the stored references, lists included, and
 * setters accept null, unlike the null-skipping setters of VideoExerciseInfo.
 */
public class VideoInfoVo extends BaseModel {
    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("type")
    private int type;
    @JsonProperty("default_audio_index")
    private int defaultAudioIndex;
    @JsonProperty("resource_status")
    private int resourceStatus;
    @JsonProperty("duration")
    private int duration;
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    private String resourceId;
    private String lessonId;


    /**
     * userId and businessCourseId follow the same rule: with no annotation, only a setter call or
     * a key spelled like the Java name fills them.
     */
    private String userId;
    private String businessCourseId;

    @JsonProperty("link_document_id")
    private String linkDocumentId;

    @JsonProperty("link_word_id")
    private String linkWordId;

    @JsonProperty("files")
    private List<VideoFileVo> files;

    @JsonProperty("subtitles")
    private List<VideoSubTitleVo> subtitles;

    @JsonProperty("attachments")
    private List<AttachmentVo> attachments;

    @JsonProperty("urls")
    private List<VideoUrlVo> urls;

    @JsonProperty("current_pos")
    private int currentPos;

    /**
     * Bound to the JSON key drawable. Its accessors are getIsDrawable and setIsDrawable rather
     * than the bean form isDrawable().
     */
    @JsonProperty("drawable")
    private boolean isDrawable;
    @JsonProperty("drawable_pos")
    private int drawablePos;

    @JsonProperty("video_report_status")
    private int videoReportStatus;
    @JsonProperty("video_report_interval")
    private int videoReportInterval;

    /**
     * Declared as a raw HashMap, so Jackson fills it with untyped values: nested objects become
     * maps, arrays become lists, and numbers, strings and booleans stay plain Java values. Callers
     * must cast each value they read.
     */
    @JsonProperty("break_exam_result")
    private HashMap breakExamResult;

    @JsonProperty("exam_points")
    private List<BreakPointContentVo> examPoints;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBusinessCourseId() {
        return businessCourseId;
    }

    public void setBusinessCourseId(String businessCourseId) {
        this.businessCourseId = businessCourseId;
    }

    public String getResourceId() {
        return resourceId;
    }

    public void setResourceId(String resourceId) {
        this.resourceId = resourceId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getDefaultAudioIndex() {
        return defaultAudioIndex;
    }

    public void setDefaultAudioIndex(int defaultAudioIndex) {
        this.defaultAudioIndex = defaultAudioIndex;
    }

    public int getResourceStatus() {
        return resourceStatus;
    }

    public void setResourceStatus(int resourceStatus) {
        this.resourceStatus = resourceStatus;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public void setFrontCoverUrl(String frontCoverUrl) {
        this.frontCoverUrl = frontCoverUrl;
    }

    public String getLinkDocumentId() {
        return linkDocumentId;
    }

    public void setLinkDocumentId(String linkDocumentId) {
        this.linkDocumentId = linkDocumentId;
    }

    public String getLinkWordId() {
        return linkWordId;
    }

    public void setLinkWordId(String linkWordId) {
        this.linkWordId = linkWordId;
    }

    /**
     * Returns the stored list without copying, so a caller that edits it also edits this object's
     * files; it returns null when nothing was set.
     */
    public List<VideoFileVo> getFiles() {
        return files;
    }

    public void setFiles(List<VideoFileVo> files) {
        this.files = files;
    }

    public List<VideoSubTitleVo> getSubtitles() {
        return subtitles;
    }

    public void setSubtitles(List<VideoSubTitleVo> subtitles) {
        this.subtitles = subtitles;
    }

    public List<AttachmentVo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVo> attachments) {
        this.attachments = attachments;
    }

    public List<VideoUrlVo> getUrls() {
        return urls;
    }

    public void setUrls(List<VideoUrlVo> urls) {
        this.urls = urls;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public boolean getIsDrawable() {
        return isDrawable;
    }

    /**
     * The parameter name differs from the field, so the unqualified assignment writes the field
     * without needing this.
     */
    public void setIsDrawable(boolean drawable) {
        isDrawable = drawable;
    }

    public int getDrawablePos() {
        return drawablePos;
    }

    public void setDrawablePos(int drawablePos) {
        this.drawablePos = drawablePos;
    }

    public int getVideoReportStatus() {
        return videoReportStatus;
    }

    public void setVideoReportStatus(int videoReportStatus) {
        this.videoReportStatus = videoReportStatus;
    }

    public int getVideoReportInterval() {
        return videoReportInterval;
    }

    public void setVideoReportInterval(int videoReportInterval) {
        this.videoReportInterval = videoReportInterval;
    }

    public HashMap getBreakExamResult() {
        return breakExamResult;
    }

    public void setBreakExamResult(HashMap breakExamResult) {
        this.breakExamResult = breakExamResult;
    }

    public List<BreakPointContentVo> getExamPoints() {
        return examPoints;
    }

    public void setExamPoints(List<BreakPointContentVo> examPoints) {
        this.examPoints = examPoints;
    }

    public String getLessonId() {
        return lessonId;
    }

    public void setLessonId(String lessonId) {
        this.lessonId = lessonId;
    }

    /**
     * One subtitle track, made up of a display title, a link to its file and whether it is the
     * default choice.
     */
    public static class VideoSubTitleVo implements Serializable {
        @JsonProperty("is_default")
        private boolean isDefault;
        @JsonProperty("title")
        private String title;
        @JsonProperty("url")
        private String url;

        public boolean isDefault() {
            return isDefault;
        }

        public void setDefault(boolean aDefault) {
            isDefault = aDefault;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        /**
         * Lets DBFlow keep a whole List<VideoSubTitleVo> as one String value: getDBValue writes
         * the list and getModelValue reads it back, so both sides must agree on the ConvertUtils
         * format.
         */
        public static class VideoSubTitleVoListConverter extends TypeConverter<String, List<VideoSubTitleVo>> {
            @Override
            public String getDBValue(List<VideoSubTitleVo> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<VideoInfoVo.VideoSubTitleVo> getModelValue(String data) {
                // The element class is passed because List<VideoSubTitleVo> loses its type
                // argument at run time, so the call itself names what each element becomes.
                return ConvertUtils.getModelListValue(data, VideoSubTitleVo.class);
            }
        }
    }

    /**
     * One encoded rendition of the video. Its type is a String, unlike the int type of the
     * enclosing VideoInfoVo, and size and duration are long, so values beyond the int range
     * survive.
     */
    public static class VideoFileVo implements Serializable {
        @JsonProperty("type")
        private String type;

        @JsonProperty("size")
        private long size;

        @JsonProperty("quality")
        private String quality;

        @JsonProperty("audio_index")
        private int audioIndex;

        @JsonProperty("audio_title")
        private String audioTitle;

        @JsonProperty("audio_language")
        private String audioLanguage;

        @JsonProperty("duration")
        private long duration;


        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }

        public String getQuality() {
            return quality;
        }

        public void setQuality(String quality) {
            this.quality = quality;
        }

        public int getAudioIndex() {
            return audioIndex;
        }

        public void setAudioIndex(int audioIndex) {
            this.audioIndex = audioIndex;
        }

        public String getAudioTitle() {
            return audioTitle;
        }

        public void setAudioTitle(String audioTitle) {
            this.audioTitle = audioTitle;
        }

        public String getAudioLanguage() {
            return audioLanguage;
        }

        public void setAudioLanguage(String audioLanguage) {
            this.audioLanguage = audioLanguage;
        }

        public long getDuration() {
            return duration;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public static class VideoFileVoListConverter extends TypeConverter<String, List<VideoFileVo>> {
            @Override
            public String getDBValue(List<VideoFileVo> model) {
                // Same pairing as the subtitle converter: the list becomes one String for the
                // database through ConvertUtils.
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<VideoFileVo> getModelValue(String data) {
                // Read side of that pairing; passing VideoFileVo.class tells ConvertUtils which
                // element type to build for each entry.
                return ConvertUtils.getModelListValue(data, VideoFileVo.class);
            }
        }
    }
}
