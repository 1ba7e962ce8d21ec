package com.nd.hy.android.elearning.course.data.model;

import java.io.Serializable;

/**
 * 收藏结果: whether adding/removing the course to favourites worked, the favourite's id and the error message.
 */
public class ResultEntry implements Serializable {

    private boolean success;
    private long collectionId;
    private String message;

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public long getCollectionId() {
        return collectionId;
    }

    public void setCollectionId(long collectionId) {
        this.collectionId = collectionId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
