/*
 * Holds the chunk size and per-chunk byte counts that are serialised to JSON under the keys
 * chunk_size and chunk_progresses. They are kept as a task record's status info, so a later run
 * can resume each chunk.
 */
package com.nd.smartcan.content.obj.download.chunk;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

/**
 * 文件分块下载状态
 */
public class DownloadStatus {

    private static final String KEY_CHUNK_PROGRESSES = "chunk_progresses";
    private static final String KEY_CHUNK_SIZE = "chunk_size";

    /* 分块大小 */
    @JsonProperty(KEY_CHUNK_SIZE)
    private int chunkSize;
    /* 分块下载进度，KEY为分块编号（从1开始），VALUE为当前已下载字节数 */
    @JsonProperty(KEY_CHUNK_PROGRESSES)
    private Map<Integer, Long> chunkProgresses = null;
    
    /**
     * Needed for JSON deserialisation; it leaves chunkProgresses null until one is set.
     */
    public DownloadStatus(){}
    
    /**
     * Starts a new chunked download with the given chunk size and an empty progress map.
     */
    public DownloadStatus(int chunkSize) {
        this.chunkSize = chunkSize;
        chunkProgresses = new HashMap<Integer, Long>();
    }

    public Map<Integer, Long> getChunkProgresses() {
        return chunkProgresses;
    }

    public void setChunkProgresses(Map<Integer, Long> chunkProgresses) {
        this.chunkProgresses = chunkProgresses;
    }

    @JsonIgnore
    public int getChunkSize() {
        return chunkSize;
    }
    
    @JsonIgnore
    public void setChunkSize(int chunkSize) {
        this.chunkSize = chunkSize;
    }
}
