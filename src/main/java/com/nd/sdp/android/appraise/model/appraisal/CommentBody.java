/*
 * Request body for posting a comment. content is always set; comment_id is set only by the
 * two-argument constructor and stays null otherwise.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 类描述：评论的body
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentBody {
    @JsonProperty("content")
    private String content;

    public CommentBody(String content) {
        this.content = content;
    }

    public CommentBody(String content, String commentId) {
        this.content = content;
        this.commentId = commentId;
    }

    @JsonProperty("comment_id")
    private String commentId;

}
