package com.nd.hy.android.elearning.course.data.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 视频双屏文档: the document shown beside a video, its files and the video times at which its pages turn.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CourseDocTwoScreen implements Serializable {

    @JsonProperty("uuid")
    private String uuid;
    @JsonProperty("title")
    private String title;
    @JsonProperty("show_type")
    private String showType;
    @JsonProperty("hosts")
    private List<String> hosts;
    @JsonProperty("files")
    private List<FilesEntity> files;
    @JsonProperty("relations")
    private List<RelationsEntity> relations;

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

    public List<String> getHosts() {
        return hosts;
    }

    public void setHosts(List<String> hosts) {
        this.hosts = hosts;
    }

    public List<FilesEntity> getFiles() {
        return files;
    }

    public void setFiles(List<FilesEntity> files) {
        this.files = files;
    }

    public List<RelationsEntity> getRelations() {
        return relations;
    }

    public void setRelations(List<RelationsEntity> relations) {
        this.relations = relations;
    }

    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class FilesEntity implements Serializable {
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
    
        public String getType() {
            return type;
        }
    
        public long getFileSize() {
            return fileSize;
        }
    
        public List<String> getFileNames() {
            return fileNames;
        }
    }
    
    /**
     * Ties a video time (duration, in seconds) to the document page shown from then on.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class RelationsEntity implements Serializable {
        @JsonProperty("duration")
        private int duration;
        @JsonProperty("page_number")
        private int pageNumber;
    
        public int getDuration() {
            return duration;
        }
    
        public int getPageNumber() {
            return pageNumber;
        }
    }}
