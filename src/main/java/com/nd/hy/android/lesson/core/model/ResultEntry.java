package com.nd.hy.android.lesson.core.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;

/**
 * 收藏等操作的结果：是否成功、收藏 id、失败消息
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultEntry implements Serializable {

    @JsonProperty("success")
    private boolean success;

    @JsonProperty("collection_id")
    private long collectionId;

    @JsonProperty("message")
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public String getMessage() {
        return message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
