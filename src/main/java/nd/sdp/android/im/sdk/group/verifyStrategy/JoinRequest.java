/*
 * JSON body of a group-join request, made of a note and a list of attachments, with a Builder that
 * assembles it step by step.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonIgnoreType;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请加入群
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinRequest {

    /**
     * 申请说明
     */
    @JsonProperty(value = "note")
    public String note;

    /**
     * 附件列表
     */
    @JsonProperty(value = "attachments")
    @JsonDeserialize(contentAs = Attachment.class)
    public List<Attachment> attachments;

    /**
     * JsonIgnoreType makes Jackson skip any property whose type is this builder.
     */
    @JsonIgnoreType
    public static class Builder {
        private JoinRequest mJoinRequest;

        public Builder() {
            mJoinRequest = new JoinRequest();
        }

        public Builder appendNote(String note) {
            mJoinRequest.note = note;
            return this;
        }

        /**
         * Creates the attachment list on the first call even when no URLs are given, so a built
         * request holds an empty list rather than null. Each URL becomes an Attachment with only
         * img set and is appended after earlier ones.
         */
        public Builder appendAttachment(List<String> attachments) {
            if(mJoinRequest.attachments == null) {
                mJoinRequest.attachments = new ArrayList<>();
            }
            if(attachments != null && attachments.size() > 0) {
                for (String url : attachments) {
                    Attachment attachment = new Attachment();
                    attachment.img = url;
                    mJoinRequest.attachments.add(attachment);
                }
            }
            return this;
        }

        /**
         * Returns the same instance on every call, so builder calls made after build also change
         * requests already returned.
         */
        public JoinRequest build() {
            return mJoinRequest;
        }
    }


}
