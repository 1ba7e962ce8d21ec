/*
 * Describes one course video as read by Jackson, along with a user id and playback state.
 * @JsonProperty maps snake_case keys, and fields without it fall back to Jackson's default naming.
 * Four nested entity types describe files, subtitles, attachments and URLs, and each carries a
 * DBFlow TypeConverter that stores its list as one String through ConvertUtils. The list accessors
 * copy on the way in and on the way out, so callers never share the stored lists. The two
 * copyVideoStudyInfo overloads merge only the study-progress fields from another source into this
 * object.
 */
package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.course.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseVideo extends BaseModel implements Serializable {

    /**
     * sessionId, longestPos, watchedData and currentPos form the study-progress group that both
     * copyVideoStudyInfo overloads transfer.
     */
    @JsonProperty("session_id")
    private String sessionId;

    @JsonProperty("longest_pos")
    private int longestPos;

    @JsonProperty("watched_data")
    private String watchedData;

    @JsonProperty("current_pos")
    private int currentPos;

    /**
     * This field and videoReportInterval are Integer rather than int, so an absent value stays
     * null instead of reading as 0; unboxing either getter's result without a null check throws
     * NullPointerException.
     */
    @JsonProperty("video_report_status")
    private Integer videoReportStatus;

    @JsonProperty("video_report_interval")
    private Integer videoReportInterval;

    private String uuid;
    private String title;
    private int type;
    private int duration;
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    @JsonProperty("link_document_id")
    private String linkDocumentId;
    @JsonProperty("link_word_id")
    private String linkWordId;

    private String userId;


    /**
     * These lists start as null and change only through setters that copy; the getters hand out
     * copies.
     */
    private List<FilesEntity> files;
    private List<SubtitlesEntity> subtitles;
    private List<AttachmentsEntity> attachments;
    private List<UrlsEntity> urls;

    @JsonProperty("drawable_pos")
    private long drawablePos;

    /**
     * drawable and drawablePos sit outside the study-progress group, so neither copyVideoStudyInfo
     * overload changes them.
     */
    private boolean drawable;

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public void setLongestPos(int longestPos) {
        this.longestPos = longestPos;
    }

    public int getLongestPos() {
        return longestPos;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setWatchedData(String watchedData) {
        this.watchedData = watchedData;
    }

    public String getWatchedData() {
        return watchedData;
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

    public List<FilesEntity> getFiles() {
        // Returns a fresh ArrayList, so changes made by the caller never reach this object; a list
        // that was never set comes back as null, not empty.
        return files == null ? null : new ArrayList<>(files);
    }

    public void setFiles(List<FilesEntity> files) {
        // A null argument is ignored, so setFiles(null) keeps the previous list; passing an empty
        // list is the way to clear it.
        if (files != null)
            this.files = new ArrayList<>(files);
    }

    public List<SubtitlesEntity> getSubtitles() {
        return subtitles == null ? null : new ArrayList<>(subtitles);
    }

    /**
     * Same copy-in rule as setFiles: null leaves the current subtitles in place.
     */
    public void setSubtitles(List<SubtitlesEntity> subtitles) {
        if (subtitles != null)
            this.subtitles = new ArrayList<>(subtitles);
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments == null ? null : new ArrayList<>(attachments);
    }

    public void setAttachments(List<AttachmentsEntity> attachments) {
        if (attachments != null)
            this.attachments = new ArrayList<>(attachments);
    }

    public List<UrlsEntity> getUrls() {
        return urls == null ? null : new ArrayList<>(urls);
    }

    public void setUrls(List<UrlsEntity> urls) {
        if (urls != null)
            this.urls = new ArrayList<>(urls);
    }

    public Integer getVideoReportInterval() {
        return videoReportInterval;
    }

    public void setVideoReportInterval(Integer videoReportInterval) {
        this.videoReportInterval = videoReportInterval;
    }

    public Integer getVideoReportStatus() {
        return videoReportStatus;
    }

    public void setVideoReportStatus(Integer videoReportStatus) {
        this.videoReportStatus = videoReportStatus;
    }

    /**
     * A null detail is a no-op. Otherwise only currentPos, longestPos, sessionId and watchedData
     * are overwritten, and metadata, lists and drawable state stay as they are.
     */
    public void copyVideoStudyInfo(VideoStudyDetail detail){
        if(detail != null){
            setCurrentPos(detail.getCurrentPos());
            setLongestPos(detail.getLongestPos());
            setSessionId(detail.getSessionId());
            setWatchedData(detail.getWatchedData());
        }
    }

    /**
     * Copies the same four fields as the VideoStudyDetail overload, with the same null no-op;
     * passing this object itself changes nothing.
     */
    public void copyVideoStudyInfo(CourseVideo courseVideo){
        if(courseVideo != null){
            setCurrentPos(courseVideo.getCurrentPos());
            setLongestPos(courseVideo.getLongestPos());
            setSessionId(courseVideo.getSessionId());
            setWatchedData(courseVideo.getWatchedData());
        }
    }

    /**
     * Element of the urls list: quality, type and audioIndex codes plus a list of URL strings,
     * which are copied in and out like the outer lists.
     */
    public static class UrlsEntity {

        @JsonProperty("quality")
        private int quality;

        @JsonProperty("type")
        private int type;

        @JsonProperty("audio_index")
        private int audioIndex;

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

        public List<String> getUrls() {
            return urls == null ? null : new ArrayList<>(urls);
        }

        public void setUrls(List<String> urls) {
            if (urls != null)
                this.urls = new ArrayList<>(urls);
        }

        /**
         * Stores a whole List<UrlsEntity> in one String column. Both directions delegate to
         * ConvertUtils, and getModelListValue is given the element class so it can rebuild
         * UrlsEntity items.
         */
        public static class UrlsConverter extends TypeConverter<String, List<UrlsEntity>> {

            @Override
            public String getDBValue(List<UrlsEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<UrlsEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, UrlsEntity.class);
            }
        }
    }

    /**
     * Element of the attachments list; size here is an int, while FilesEntity.size is a long.
     */
    public static class AttachmentsEntity {

        private String alias;

        @JsonProperty("size")
        private int size;

        @JsonProperty("store_object_id")
        private String storeObjectId;

        private String url;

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

        /**
         * Same ConvertUtils round trip as UrlsConverter, with AttachmentsEntity.class as the
         * element type.
         */
        public static class AttachmentsConverter extends TypeConverter<String, List<AttachmentsEntity>> {

            @Override
            public String getDBValue(List<AttachmentsEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<AttachmentsEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, AttachmentsEntity.class);
            }
        }
    }

    public static class SubtitlesEntity {

        @JsonProperty("is_default")
        private boolean isDefault;

        private String title;

        private String url;

        public boolean isIsDefault() {
            return isDefault;
        }

        public void setIsDefault(boolean aDefault) {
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
         * Same ConvertUtils round trip as the other converters, for SubtitlesEntity items.
         */
        public static class SubtitlesConverter extends TypeConverter<String, List<SubtitlesEntity>> {

            @Override
            public String getDBValue(List<SubtitlesEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<SubtitlesEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, SubtitlesEntity.class);
            }
        }
    }


    public static class FilesEntity {

        @JsonProperty("quality")
        private int quality;

        @JsonProperty("type")
        private int type;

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

        /**
         * Same ConvertUtils round trip for FilesEntity items; getModelValue depends on
         * FilesEntity.class to choose the element type when rebuilding the list.
         */
        public static class FileConverter extends TypeConverter<String, List<FilesEntity>> {

            @Override
            public String getDBValue(List<FilesEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<FilesEntity> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, FilesEntity.class);
            }
        }
    }

}
