package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 课时视频资源的扩展信息: title, cover, duration, the files and the play urls by quality
 * (stored in class_hour_resource.video_extend).
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class VideoExtend implements Serializable {

    /**
     * Stores the whole extension in one text column through ConvertUtils.
     */
    public static class VideoExtendConverter extends TypeConverter<String, VideoExtend> {

        @Override
        public String getDBValue(VideoExtend model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public VideoExtend getModelValue(String data) {
            return ConvertUtils.getModelValue(data, VideoExtend.class);
        }
    }

    @JsonProperty("title")
    private String title;
    /** 封面 */
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    /** 时长 (秒) */
    @JsonProperty("duration")
    private long duration;
    @JsonProperty("files")
    private List<FilesBean> files;
    /** 各清晰度的播放地址 */
    @JsonProperty("urls")
    private List<UrlsBean> urls;

    public String getTitle() {
        return title;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public long getDuration() {
        return duration;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    public List<UrlsBean> getUrls() {
        return urls;
    }

    /**
     * One video file: type, quality and size.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilesBean implements Serializable {
        @JsonProperty("type")
        private String type;
        @JsonProperty("quality")
        private int quality;
        @JsonProperty("size")
        private long size;

        public String getType() {
            return type;
        }

        public int getQuality() {
            return quality;
        }

        public long getSize() {
            return size;
        }
    }

    /**
     * The addresses of one quality (0 lowest); the first reachable one is used.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class UrlsBean implements Serializable {
        /** 清晰度 */
        @JsonProperty("quality")
        private int quality;
        @JsonProperty("type")
        private String type;
        @JsonProperty("urls")
        private List<String> urls;

        public int getQuality() {
            return quality;
        }

        public String getType() {
            return type;
        }

        public List<String> getUrls() {
            return urls;
        }
    }
}
