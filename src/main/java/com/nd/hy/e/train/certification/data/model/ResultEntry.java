package com.nd.hy.e.train.certification.data.model;

import java.io.Serializable;

/**
 * 收藏结果: whether the favourite call succeeded, its favourite id and error message
 */
public class ResultEntry implements Serializable {

    private boolean success;

    private Long collectionId;

    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public Long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(Long collectionId) {
        this.collectionId = collectionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
