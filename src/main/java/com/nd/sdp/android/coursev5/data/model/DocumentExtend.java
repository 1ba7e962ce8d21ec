package com.nd.sdp.android.coursev5.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.coursev5.data.db.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 课时文档资源的扩展信息: title, cover, page count, the hosts and the converted files
 * (stored in class_hour_resource.document_extend). A file's urls are paths under a host.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class DocumentExtend implements Serializable {

    /**
     * Stores the whole extension in one text column through ConvertUtils.
     */
    public static class DocumentExtendConverter extends TypeConverter<String, DocumentExtend> {

        @Override
        public String getDBValue(DocumentExtend model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public DocumentExtend getModelValue(String data) {
            return ConvertUtils.getModelValue(data, DocumentExtend.class);
        }
    }

    @JsonProperty("title")
    private String title;
    /** 封面 */
    @JsonProperty("front_cover_url")
    private String frontCoverUrl;
    /** 页数 */
    @JsonProperty("page_count")
    private int pageCount;
    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<FilesBean> files;

    public String getTitle() {
        return title;
    }

    public String getFrontCoverUrl() {
        return frontCoverUrl;
    }

    public int getPageCount() {
        return pageCount;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public List<FilesBean> getFiles() {
        return files;
    }

    /**
     * One converted form of the document (type such as "image" or "pdf"), its size and page paths.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilesBean implements Serializable {
        @JsonProperty("type")
        private String type;
        @JsonProperty("size")
        private long size;
        @JsonProperty("file_urls")
        private List<String> fileUrls;

        public String getType() {
            return type;
        }

        public long getSize() {
            return size;
        }

        public List<String> getFileUrls() {
            return fileUrls;
        }
    }
}
