package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CourseDoc extends BaseModel implements Serializable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("show_type")
    private String showType;
    @JsonProperty("play_format")
    private String playFormat;
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("page_width")
    private int pageWidth;
    @JsonProperty("page_height")
    private int pageHeight;
    @JsonProperty("current_pos")
    private int currentPos;
    @JsonProperty("longest_pos")
    private int longestPos;
    @JsonProperty("session_id")
    private String sessionId;
    @JsonProperty("watched_data")
    private String watchedData;
    @JsonProperty("real_time")
    private int realTime;
    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<FilesEntity> files;
    @JsonProperty("attachments")
    private List<AttachmentsEntity> attachments;
    @JsonProperty("skippable")
    private boolean skippable;
    @JsonProperty("skippable_pos")
    private int skippablePos;
    @JsonProperty("page_require_time")
    private int pageRequireTime;
    private String userId;

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getUserId() {
        return userId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setWatchedData(final String watchedData) {
        this.watchedData = watchedData;
    }

    public String getWatchedData() {
        return watchedData;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(final String uuid) {
        this.uuid = uuid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getShowType() {
        return showType;
    }

    public void setShowType(final String showType) {
        this.showType = showType;
    }

    public String getPlayFormat() {
        return playFormat;
    }

    public void setPlayFormat(final String playFormat) {
        this.playFormat = playFormat;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(final int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(final int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(final int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(final int currentPos) {
        this.currentPos = currentPos;
    }

    /**
     * Returns a copy, so changes made by the caller do not reach this model. A missing list stays
     * null rather than becoming empty.
     */
    public List<String> getHosts() {
        return hosts == null ? null : new ArrayList<>(hosts);
    }

    /**
     * Passing null leaves the current list as it is, so this setter cannot clear it. A non-null
     * list is copied, so later changes to the argument do not show here.
     */
    public void setHosts(final List<String> hosts) {
        if (hosts != null) {
            this.hosts = new ArrayList<>(hosts);
        }
    }

    public List<FilesEntity> getFiles() {
        return files == null ? null : new ArrayList<>(files);
    }

    /**
     * Same rule as setHosts: null is ignored and a non-null list is copied.
     */
    public void setFiles(final List<FilesEntity> files) {
        if (files != null) {
            this.files = new ArrayList<>(files);
        }
    }

    public List<AttachmentsEntity> getAttachments() {
        return attachments == null ? null : new ArrayList<>(attachments);
    }

    /**
     * Same rule as setHosts: null is ignored and a non-null list is copied.
     */
    public void setAttachments(final List<AttachmentsEntity> attachments) {
        if (attachments != null) {
            this.attachments = new ArrayList<>(attachments);
        }
    }

    public boolean isSkippable() {
        return skippable;
    }

    public void setSkippable(final boolean skippable) {
        this.skippable = skippable;
    }

    public int getSkippablePos() {
        return skippablePos;
    }

    public void setSkippablePos(final int skippablePos) {
        this.skippablePos = skippablePos;
    }

    public int getPageRequireTime() {
        return pageRequireTime;
    }

    public void setPageRequireTime(final int pageRequireTime) {
        this.pageRequireTime = pageRequireTime;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(final int realTime) {
        this.realTime = realTime;
    }

    public void setSessionId(final String sessionId) {
        this.sessionId = sessionId;
    }

    public void setLongestPos(final int longestPos) {
        this.longestPos = longestPos;
    }

    public int getLongestPos() {
        return longestPos;
    }


    /**
     * Same five progress fields as the overload above, taken from another CourseDoc. userId and
     * the content fields are not copied, and a null argument does nothing.
     */
    public void copyDocStudyInfo(final CourseDoc courseDoc) {
        if (courseDoc != null) {
            setWatchedData(courseDoc.getWatchedData());
            setSessionId(courseDoc.getSessionId());
            setCurrentPos(courseDoc.getCurrentPos());
            setLongestPos(courseDoc.getLongestPos());
            setRealTime(courseDoc.getRealTime());
        }
    }

    /**
     * Only storeObjectId has an explicit JSON key. alias, size and url are matched by their field
     * names.
     */
    public static class AttachmentsEntity {
        private String alias;
        @JsonProperty("store_object_id")
        private String storeObjectId;
        private int size;
        private String url;

        public String getAlias() {
            return alias;
        }

        public void setAlias(final String alias) {
            this.alias = alias;
        }

        public String getStoreObjectId() {
            return storeObjectId;
        }

        public void setStoreObjectId(final String storeObjectId) {
            this.storeObjectId = storeObjectId;
        }

        public int getSize() {
            return size;
        }

        public void setSize(final int size) {
            this.size = size;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(final String url) {
            this.url = url;
        }

        /**
         * Stores the whole attachment list as one text column through ConvertUtils. Writing and
         * reading must use the same format, or stored rows will no longer load back into the list.
         */
        public static class AttachmentsConverter extends TypeConverter<String, List<AttachmentsEntity>> {
            @Override
            public String getDBValue(final List<AttachmentsEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<AttachmentsEntity> getModelValue(final String data) {
                return ConvertUtils.getModelListValue(data, AttachmentsEntity.class);
            }
        }
    }

    /**
     * fileSize is a long, unlike the int size of an attachment.
     */
    public static class FilesEntity {
        @JsonProperty("type")
        private String type;
        @JsonProperty("file_names")
        private List<String> fileNames;
        @JsonProperty("path")
        private String path;
        @JsonProperty("file_size")
        private long fileSize;

        public String getType() {
            return type;
        }

        public void setType(final String type) {
            this.type = type;
        }

        public String getPath() {
            return path;
        }

        public void setPath(final String path) {
            this.path = path;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(final long fileSize) {
            this.fileSize = fileSize;
        }

        /**
         * Returns a copy; a missing list stays null.
         */
        public List<String> getFileNames() {
            return fileNames == null ? null : new ArrayList<>(fileNames);
        }

        /**
         * Null is ignored and a non-null list is copied, so the argument can be changed afterwards
         * without affecting this entity.
         */
        public void setFileNames(final List<String> fileNames) {
            if (fileNames != null) {
                this.fileNames = new ArrayList<>(fileNames);
            }
        }

        /**
         * Stores the file list as one text column, in the same format getModelValue reads back.
         */
        public static class FilesConverter extends TypeConverter<String, List<FilesEntity>> {
            @Override
            public String getDBValue(final List<FilesEntity> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<FilesEntity> getModelValue(final String data) {
                return ConvertUtils.getModelListValue(data, FilesEntity.class);
            }
        }
    }
}
