/*
 * Pairs the id of a user tag with the text of the wrong reason it labels. Both strings come
 * through the constructor and can be replaced through the setters, with no checks on either value.
 */
package com.nd.ele.android.exp.wq.model;

public class WrongReason {

    // 错误原因Tag的id
    private String userTagId;
    // 错误原因
    private String wrongReason;

    public WrongReason(String userTagId, String wrongReason) {
        this.userTagId = userTagId;
        this.wrongReason = wrongReason;
    }

    public String getUserTagId() {
        return userTagId;
    }

    public void setUserTagId(String userTagId) {
        this.userTagId = userTagId;
    }

    public String getWrongReason() {
        return wrongReason;
    }

    public void setWrongReason(String wrongReason) {
        this.wrongReason = wrongReason;
    }
}
