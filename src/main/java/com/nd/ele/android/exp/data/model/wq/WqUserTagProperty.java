/*
 * Groups a list of user tags and a tag type with a wrong-question id under its own id, as a plain
 * Serializable bean with no JSON annotations.
 */
package com.nd.ele.android.exp.data.model.wq;

import java.io.Serializable;
import java.util.List;

public class WqUserTagProperty implements Serializable {
    private String id;

    /**
     * 错题id
     */
    private String wrongQuestionId;

    private List<UserTag> userTags;

    private TagType tagType;

    public WqUserTagProperty() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWrongQuestionId() {
        return wrongQuestionId;
    }

    public void setWrongQuestionId(String wrongQuestionId) {
        this.wrongQuestionId = wrongQuestionId;
    }

    public List<UserTag> getUserTags() {
        return userTags;
    }

    public void setUserTags(List<UserTag> userTags) {
        this.userTags = userTags;
    }

    public TagType getTagType() {
        return tagType;
    }

    /**
     * Unlike the other setters, this returns this, so the tag type can be set inside a chained
     * expression.
     */
    public WqUserTagProperty setTagType(TagType tagType) {
        this.tagType = tagType;
        return this;
    }
}
