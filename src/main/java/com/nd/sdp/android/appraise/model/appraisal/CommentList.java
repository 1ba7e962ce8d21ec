/*
 * Jackson model of a paged comment list: a total plus Items, where each Item is one comment with
 * its author, the comment or user it answers, and a praise count. Unknown keys are ignored. Only
 * the two user names and position have setters, so callers can fill in display names and record a
 * list position after loading.
 */
package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CommentList implements Serializable {
    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<Item> items;

    public int getTotal() {
        return total;
    }

    public List<Item> getItems() {
        return items;
    }

    /**
     * One comment. Apart from the two name setters and position, every field is read-only after
     * Jackson fills it.
     */
    @JsonIgnoreProperties(ignoreUnknown = true)
    public static class Item implements Serializable {

        public String getCreateTime() {
            return createTime;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        /**
         * Id of the comment being replied to, separate from this comment's own id.
         */
        public String getCommentedId() {
            return commentedId;
        }

        public int getPraiseNum() {
            return praiseNum;
        }

        public String getId() {
            return id;
        }

        public String getCommentedUserId() {
            return commentedUserId;
        }

        public String getCommentedUserName() {
            return commentedUserName;
        }

        public void setCommentedUserName(String commentedUserName) {
            this.commentedUserName = commentedUserName;
        }

        public String getContent() {
            return content;
        }

        public int getPosition() {
            return position;
        }

        public void setPosition(int position) {
            this.position = position;
        }

        @JsonProperty("id")
        private String id;
        @JsonProperty("commented_id")
        private String commentedId;
        @JsonProperty("create_time")
        private String createTime;
        @JsonProperty("user_id")
        private String userId;
        @JsonProperty("user_name")
        private String userName;
        /**
         * A primitive, so a missing "praise_num" reads as 0.
         */
        @JsonProperty("praise_num")
        private int praiseNum;
        @JsonProperty("content")
        private String content;
        @JsonProperty("commented_user_id")
        private String commentedUserId;
        @JsonProperty("commented_user_name")
        private String commentedUserName;

        /**
         * Has no explicit JSON key; it defaults to 0 until setPosition is called.
         */
        private int position;
    }
}
