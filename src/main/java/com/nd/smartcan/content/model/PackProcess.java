package com.nd.smartcan.content.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.UUID;

/**
 * 目录打包的进度
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PackProcess {

    /**
     * 打包得到的文件
     */
    @JsonProperty("dentry_id")
    private UUID mDentryId;

    /**
     * 打包进度（百分比）
     */
    @JsonProperty("process")
    private int mProcess;

    public UUID getDentryId() {
        return mDentryId;
    }

    public void setDentryId(UUID dentryId) {
        mDentryId = dentryId;
    }

    public int getProcess() {
        return mProcess;
    }

    public void setProcess(int process) {
        mProcess = process;
    }
}
