package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.nd.hy.android.lesson.data.serializable.AttachmentVo;
import com.raizlabs.android.dbflow.converter.TypeConverter;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 文档资源信息: a course document as the study page opens it (pages, sizes, hosts and files, attachments, reading
 * rules and the user's position), stored per user, course and resource.
 */
public class DocumentInfoVo extends BaseModel {
    @JsonProperty("user_id")
    private String userId;
    @JsonProperty("business_course_id")
    private String businessCourseId;
    @JsonProperty("resource_id")
    private String resourceId;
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
    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<DocumentFileVo> files;
    @JsonProperty("attachments")
    private List<AttachmentVo> attachments;
    @JsonProperty("current_pos")
    private int currentPos;
    @JsonProperty("skippable")
    private boolean isSkippable;
    @JsonProperty("skippable_pos")
    private int skippablePos;
    @JsonProperty("page_require_time")
    private int pageRequireTime;
    @JsonProperty("real_time")
    private int realTime;
    @JsonProperty("categories")
    private CategoriesBean categories;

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

    public String getShowType() {
        return showType;
    }

    public void setShowType(String showType) {
        this.showType = showType;
    }

    public String getPlayFormat() {
        return playFormat;
    }

    public void setPlayFormat(String playFormat) {
        this.playFormat = playFormat;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public int getPageWidth() {
        return pageWidth;
    }

    public void setPageWidth(int pageWidth) {
        this.pageWidth = pageWidth;
    }

    public int getPageHeight() {
        return pageHeight;
    }

    public void setPageHeight(int pageHeight) {
        this.pageHeight = pageHeight;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<DocumentFileVo> getFiles() {
        return files;
    }

    public void setFiles(List<DocumentFileVo> files) {
        this.files = files;
    }

    public List<AttachmentVo> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentVo> attachments) {
        this.attachments = attachments;
    }

    public int getCurrentPos() {
        return currentPos;
    }

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public boolean getIsSkippable() {
        return isSkippable;
    }

    public void setIsSkippable(boolean isSkippable) {
        this.isSkippable = isSkippable;
    }

    public int getSkippablePos() {
        return skippablePos;
    }

    public void setSkippablePos(int skippablePos) {
        this.skippablePos = skippablePos;
    }

    public int getPageRequireTime() {
        return pageRequireTime;
    }

    public void setPageRequireTime(int pageRequireTime) {
        this.pageRequireTime = pageRequireTime;
    }

    public int getRealTime() {
        return realTime;
    }

    public void setRealTime(int realTime) {
        this.realTime = realTime;
    }

    public CategoriesBean getCategories() {
        return categories;
    }

    public void setCategories(CategoriesBean categories) {
        this.categories = categories;
    }

    /**
     * One file of the document (a page image or the source), with its path, type, size and page file names.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class DocumentFileVo implements Serializable {

        @JsonProperty("path")
        private String path;
        @JsonProperty("type")
        private String type;
        @JsonProperty("file_size")
        private long fileSize;
        @JsonProperty("file_names")
        private List<String> fileNames;

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public long getFileSize() {
            return fileSize;
        }

        public void setFileSize(long fileSize) {
            this.fileSize = fileSize;
        }

        public List<String> getFileNames() {
            return fileNames;
        }

        public void setFileNames(List<String> fileNames) {
            this.fileNames = fileNames;
        }

        public static class DocumentFileVoListConverter extends TypeConverter<String, List<DocumentFileVo>> {

            @Override
            public String getDBValue(List<DocumentFileVo> model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public List<DocumentFileVo> getModelValue(String data) {
                return ConvertUtils.getModelListValue(data, DocumentFileVo.class);
            }
        }
    }

    /**
     * The document's categories; the first media type's taxon code tells an svg document ($F050007).
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class CategoriesBean implements Serializable {

        @JsonProperty("mediatype")
        private List<MediatypeBean> mediatype;

        public List<MediatypeBean> getMediatype() {
            return mediatype;
        }

        public void setMediatype(List<MediatypeBean> mediatype) {
            this.mediatype = mediatype;
        }

        @JsonIgnoreProperties(ignoreUnknown = true)
        public static class MediatypeBean implements Serializable {

            @JsonProperty("taxoncode")
            private String taxoncode;

            public String getTaxoncode() {
                return taxoncode;
            }

            public void setTaxoncode(String taxoncode) {
                this.taxoncode = taxoncode;
            }
        }

        public static class CategoriesBeanConverter extends TypeConverter<String, CategoriesBean> {

            @Override
            public String getDBValue(CategoriesBean model) {
                return ConvertUtils.getDBValue(model);
            }

            @Override
            public CategoriesBean getModelValue(String data) {
                return ConvertUtils.getModelValue(data, CategoriesBean.class);
            }
        }
    }
}
