/*
 * Holds one course video as Jackson reads it from JSON. The @JsonProperty annotations map
 * snake_case keys to fields, and fields without that annotation bind under their own names through
 * the public accessors. Four nested static classes describe the video's lists of encoded files,
 * subtitle tracks, attachments and grouped playback URLs. Every list property copies on both
 * sides: the getter returns a new ArrayList (or null) and the setter stores its own copy. Callers
 * can therefore change a returned list without touching the model, but the element objects inside
 * are shared.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * Scalar fields keep Java defaults (0, false, null) when their key is absent from the JSON, so a
 * stored 0 cannot be told apart from a missing key.
 */
public class CourseVideo {
    private String uuid;
    private String title;
    private int type;
    private int duration;

    @JsonProperty("front_cover_url")
    private String frontCoverUrl;

    /**
     * Boxed rather than int, so an absent key leaves it null, and unboxing it without a check
     * throws NullPointerException.
     */
    @JsonProperty("video_report_status")
    private Integer videoReportStatus;

    /**
     * Boxed like videoReportStatus, so it is null when the JSON omits the key.
     */
    @JsonProperty("video_report_interval")
    private Integer videoReportInterval;

    /**
     * 资源ID
     */
    @JsonProperty("link_document_id")
    private String linkDocumentId;

    @JsonProperty("link_word_id")
    private String linkWordId;

    /**
     * Stored as int, while drawablePos is a long; each has its own setter and neither is derived
     * from the other.
     */
    @JsonProperty("current_pos")
    private int currentPos;

    @JsonProperty("drawable")
    private boolean drawable;

    @JsonProperty("drawable_pos")
    private long drawablePos;

    /**
     * The four lists stay null until a non-null list is set, so callers must handle null as well
     * as an empty list.
     */
    private List<FilesEntity> files;
    private List<SubtitlesEntity> subtitles;
    private List<AttachmentsEntity> attachments;
    private List<UrlsEntity> urls;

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

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public boolean isDrawable() {
        return drawable;
    }

    public void setDrawable(boolean drawable) {
        this.drawable = drawable;
    }

    public long getDrawablePos() {
        return drawablePos;
    }

    public void setDrawablePos(long drawablePos) {
        this.drawablePos = drawablePos;
    }

    /**
     * Returns a fresh shallow copy on each call, so adding two items to the result leaves the
     * stored list at its old size. A null field is returned as null, not as an empty list.
     */
    public List<FilesEntity> getFiles() {
        return  ((files == null) ? null : new ArrayList<FilesEntity>(files));
    }

    /**
     * A null argument is ignored, so once a list is stored this setter cannot reset it to null. An
     * empty list is copied and stored like any other.
     */
    public void setFiles(List<FilesEntity> files) {
        if(files != null) {
            this.files = new ArrayList<FilesEntity>(files);
        }
    }

    /**
     * Same copy-on-read rule as getFiles.
     */
    public List<SubtitlesEntity> getSubtitles() {
        return  ((subtitles == null) ? null : new ArrayList<SubtitlesEntity>(subtitles));
    }

    /**
     * Same rule as setFiles: null is ignored and a non-null list is copied.
     */
    public void setSubtitles(List<SubtitlesEntity> subtitles) {
        if(subtitles != null) {
            this.subtitles = new ArrayList<SubtitlesEntity>(subtitles);
        }
    }

    /**
     * Same copy-on-read rule as getFiles.
     */
    public List<AttachmentsEntity> getAttachments() {
        return  ((attachments == null) ? null : new ArrayList<AttachmentsEntity>(attachments));
    }

    /**
     * Null is ignored and a non-null list is copied.
     */
    public void setAttachments(List<AttachmentsEntity> attachments) {
        if(attachments != null) {
            this.attachments = new ArrayList<AttachmentsEntity>(attachments);
        }
    }

    /**
     * Same copy-on-read rule as getFiles.
     */
    public List<UrlsEntity> getUrls() {
        return  ((urls == null) ? null : new ArrayList<UrlsEntity>(urls));
    }

    /**
     * Null is ignored and a non-null list is copied.
     */
    public void setUrls(List<UrlsEntity> urls) {
        if(urls != null) {
            this.urls = new ArrayList<UrlsEntity>(urls);
        }
    }

    /**
     * Returns null when the JSON had no video_report_interval key.
     */
    public Integer getVideoReportInterval() {
        return videoReportInterval;
    }

    public void setVideoReportInterval(Integer videoReportInterval) {
        this.videoReportInterval = videoReportInterval;
    }

    /**
     * Returns null when the JSON had no video_report_status key.
     */
    public Integer getVideoReportStatus() {
        return videoReportStatus;
    }

    public void setVideoReportStatus(Integer videoReportStatus) {
        this.videoReportStatus = videoReportStatus;
    }

    /**
     * One encoded file of the video. All its numeric fields are primitives and read 0 when their
     * key is absent.
     */
    public static class FilesEntity {

        @JsonProperty("type")
        private int type;

        @JsonProperty("quality")
        private int quality;

        @JsonProperty("width")
        private int width;

        @JsonProperty("height")
        private int height;

        @JsonProperty("audio_index")
        private int audioIndex;

        @JsonProperty("audio_title")
        private String audioTitle;

        @JsonProperty("audio_language")
        private String audioLanguage;

        @JsonProperty("duration")
        private int duration;

        /**
         * Held as a long here, while AttachmentsEntity keeps its size as an int.
         */
        @JsonProperty("size")
        private long size;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getWidth() {
            return width;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public int getHeight() {
            return height;
        }

        public void setHeight(int height) {
            this.height = height;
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

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public long getSize() {
            return size;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }

    /**
     * One subtitle track; the JSON key is_default is mapped onto the isDefault field by the
     * annotation.
     */
    public static class SubtitlesEntity {

        @JsonProperty("is_default")
        private boolean isDefault;
        private String title;
        private String url;

        /**
         * The accessor name doubles the "is" prefix because the field itself is called isDefault;
         * it just returns that flag.
         */
        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean isDefault) {
            this.isDefault = isDefault;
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
    }

    /**
     * One attachment. Only storeObjectId and size carry explicit JSON keys, while alias and url
     * bind by their own names.
     */
    public static class AttachmentsEntity {

        private String alias;
        private String url;

        @JsonProperty("store_object_id")
        private String storeObjectId;

        /**
         * Held as an int here, while FilesEntity keeps its size as a long.
         */
        @JsonProperty("size")
        private int size;

        public String getAlias() {
            return alias;
        }

        public void setAlias(String alias) {
            this.alias = alias;
        }

        public int getSize() {
            return size;
        }

        public void setSize(int size) {
            this.size = size;
        }

        public String getStoreObjectId() {
            return storeObjectId;
        }

        public void setStoreObjectId(String storeObjectId) {
            this.storeObjectId = storeObjectId;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }

    /**
     * Groups several URL strings under one combination of type, quality and audio index.
     */
    public static class UrlsEntity {
        @JsonProperty("type")
        private int type;

        @JsonProperty("quality")
        private int quality;

        @JsonProperty("audio_index")
        private int audioIndex;

        /**
         * Kept as a private copy; the accessors below never hand out or store the caller's list
         * itself.
         */
        @JsonProperty("urls")
        private List<String> urls;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getQuality() {
            return quality;
        }

        public void setQuality(int quality) {
            this.quality = quality;
        }

        public int getAudioIndex() {
            return audioIndex;
        }

        public void setAudioIndex(int audioIndex) {
            this.audioIndex = audioIndex;
        }

        /**
         * Copies on read and returns null unchanged, as the outer class's list getters do.
         */
        public List<String> getUrls() {
            return  ((urls == null) ? null : new ArrayList<String>(urls));
        }

        /**
         * Null is ignored and a non-null list is copied, matching the outer setters.
         */
        public void setUrls(List<String> urls) {
            if(urls != null) {
                this.urls = new ArrayList<String>(urls);
            }
        }
    }
}
