/*
 * Request body for creating an evaluation, serialized by Jackson under the snake_case names set in
 * @JsonProperty: content, custom id and type, target id and star rating. Fields left unset go out
 * as null, except star, which goes out as 0.0.
 */
package com.nd.hy.android.ele.evaluation.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class CreateEvaulationContent {

    @JsonProperty("content")
    private String content;

    @JsonProperty("custom_id")
    private String customId;

    @JsonProperty("custom_type")
    private String customType;

    /**
     * The annotation on the field lets Jackson write the rating even though the class has no
     * getter for it.
     */
    @JsonProperty("star")
    private float star;

    @JsonProperty("target_id")
    private String targetId;


    public void setTargetId(String targetId) {
        this.targetId = targetId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCustomId(String customId) {
        this.customId = customId;
    }

    public void setCustomType(String customType) {
        this.customType = customType;
    }

    public void setStar(float star) {
        this.star = star;
    }

    public String getTargetId() {
        return targetId;
    }

    public String getContent() {
        return content;
    }

    public String getCustomId() {
        return customId;
    }

    public String getCustomType() {
        return customType;
    }

}
