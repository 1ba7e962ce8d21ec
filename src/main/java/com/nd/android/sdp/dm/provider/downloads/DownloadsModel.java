package com.nd.android.sdp.dm.provider.downloads;

import com.nd.android.sdp.dm.provider.base.BaseModel;

import java.util.Date;

/**
 * Data model for the {@code downloads} table.
 */
public interface DownloadsModel extends BaseModel {

    /**
     * Get the {@code url} value.
     * Can be {@code null}.
     */
    String getUrl();

    /**
     * Get the {@code filepath} value.
     * Can be {@code null}.
     */
    String getFilepath();

    /**
     * Get the {@code md5} value.
     * Can be {@code null}.
     */
    String getMd5();

    /**
     * Get the {@code state} value.
     * Can be {@code null}.
     */
    Integer getState();

    /**
     * Get the {@code module_name} value.
     * Can be {@code null}.
     */
    String getModuleName();

    /**
     * Get the {@code current_size} value.
     * Can be {@code null}.
     */
    Long getCurrentSize();

    /**
     * Get the {@code total_size} value.
     * Can be {@code null}.
     */
    Long getTotalSize();

    /**
     * Get the {@code create_time} value.
     * Can be {@code null}.
     */
    Date getCreateTime();
}
