/*
 * Holds a name for one conversation, filled from JSON or through setName. A name counts as valid
 * when it is non-empty, an update triggers the conversation change list, and the extension is kept
 * when its conversation is removed. Jackson ignores unknown properties when mapping this class.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Name;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话名称
 *
 */
@SuppressWarnings("checkstyle")
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Name extends AbstractConversationExt
        implements IConversationExt_Name {

    private static final String KEY_NAME = "name";

    @SerializedName(KEY_NAME)
    private String mName;

    public ConversationExt_Name() {
        mKey = "NAME";
    }

    @Override
    public void setName(String name) {
        // Only stores the value; the change list is notified through doAfterUpdate, not here.
        mName = name;
    }

    @Override
    public boolean isValid() {
        // TextUtils.isEmpty rejects both null and zero-length names.
        return !TextUtils.isEmpty(mName);
    }

    @Override
    public String toString() {
        return "ConversationExt_Name:id=" + mConversationId + ",name=" + mName;
    }

    @Override
    protected void doAfterUpdate() {
        Instance.get(ConversationManager.class).triggerChangeList();
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ConversationExt_Name)) {
            return false;
        }
        if (!super.equals(o)) {
            return false;
        }

        ConversationExt_Name item = (ConversationExt_Name) o;

        return mName != null ? mName.equals(item.mName) : item.mName == null;
    }

    @Override
    void detailFromJson(JSONObject json) throws JSONException {
        mName = json.optString(KEY_NAME);
    }

    @Override
    public int hashCode() {
        // Combines the base hash of id and key with the name hash using the usual 31 multiplier; a
        // null name adds 0.
        int result = super.hashCode();
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        return result;
    }

    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }
}
