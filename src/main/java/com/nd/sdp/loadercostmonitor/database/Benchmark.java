package com.nd.sdp.loadercostmonitor.database;

import com.fasterxml.jackson.annotation.JsonIgnore;

/**
 * One boot-time benchmark file and its digest; a row means the file has been uploaded.
 */
public class Benchmark {
    @JsonIgnore
    private Long id;
    private String filePath;
    private String md5;
    private long createTime;

    public Benchmark() {
    }

    public Benchmark(Long id, String filePath, String md5, long createTime) {
        this.id = id;
        this.filePath = filePath;
        this.md5 = md5;
        this.createTime = createTime;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }
}
