/*
 * Holds a per-conversation do-not-disturb flag stored as an int, together with the time it last
 * changed and a uri. The values are filled either directly through initData or from JSON through
 * detailFromJson. The flag counts as set only when the stored int is exactly 1, and the same test
 * decides whether the entry is valid.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_NoDisturb;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话免打扰的扩展表属性
 */
public class ConversationExt_NoDisturb extends AbstractConversationExt implements IConversationExt_NoDisturb {

    /**
     * These JSON keys are read by detailFromJson and also named in the field serialization
     * annotations, so a rename must change both places.
     */
    private static final String KEY_NO_DISTURB = "no_disturb";
    private static final String KEY_TIME = "modify_time";
    private static final String KEY_URI = "uri";

    @SerializedName(KEY_URI)
    @Transient
    private String mUri;

    @SerializedName(KEY_NO_DISTURB)
    @Transient
    private int mNoDisturb;

    @SerializedName(KEY_TIME)
    @Transient
    private long mModifyTime;

    public ConversationExt_NoDisturb() {
        mKey = "NO_DISTURB";
    }

    @Override
    public boolean isValid() {
        // Only the value 1 is valid, so 0 or any other number read from JSON, such as 2, makes the
        // entry invalid.
        return mNoDisturb == 1;
    }

    @Override
    public boolean isNoDisturb() {
        return mNoDisturb == 1;
    }

    @Override
    public void setNoDisturb(boolean setNoDisturb) {
        mNoDisturb = setNoDisturb ? 1 : 0;
        // Toggling the flag also stamps the change time with the current wall-clock millis, so
        // callers do not need to set it separately.
        mModifyTime = System.currentTimeMillis();
    }

    public void initData(String uri, int noDisturb, long modTime) {
        mUri = uri;
        mNoDisturb = noDisturb;
        mModifyTime = modTime;
    }

    public void setModifyTime(long modifyTime) {
        this.mModifyTime = modifyTime;
    }

    public void setUri(String uri) {
        this.mUri = uri;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == null || !(obj instanceof ConversationExt_NoDisturb)) {
            return false;
        }
        // Equality combines the isSaveConversationIdTo result with the flag only, so two entries
        // that differ only in uri or modify time compare equal.
        return isSaveConversationIdTo(obj)
                && mNoDisturb == ((ConversationExt_NoDisturb) obj).mNoDisturb;
    }

    @Override
    void detailFromJson(JSONObject jsonObject) throws JSONException {
        // The optString, optInt and optLong calls fall back to an empty string, 0 and 0 when a key
        // is missing, so a missing no_disturb key reads as not set.
        mUri = jsonObject.optString(KEY_URI);
        mNoDisturb = jsonObject.optInt(KEY_NO_DISTURB);
        mModifyTime = jsonObject.optLong(KEY_TIME);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }

    @Override
    public String toString() {
        return "ConversationExt_NoDisturb:id=" + mConversationId + ",value=" + mNoDisturb;
    }
}
