/*
 * One member's entry in a group receipt: Jackson maps uid to the member id and read to a boolean
 * read flag, ignoring any other JSON fields.
 */
package nd.sdp.android.im.sdk.im.conversation;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 群消息回执详情项
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptDetailInfo{
    @JsonProperty("uid")
    private String mUid;

    @JsonProperty("read")
    private boolean mIsRead;

    public String getUid() {
        return mUid;
    }

    public void setUid(String uid) {
        this.mUid = uid;
    }

    public boolean isRead() {
        return mIsRead;
    }

    public void setIsRead(boolean isRead) {
        this.mIsRead = isRead;
    }
}
