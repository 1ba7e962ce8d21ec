/*
 * Holds a listener flag for one conversation as an int, where only 1 counts as set. setListener
 * sets the flag, equals compares the conversation id and the flag value, and the extension is
 * deleted together with its conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Listener;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("checkstyle")
public class ConversationExt_Listener extends AbstractConversationExt
        implements IConversationExt_Listener {

    private static final String KEY_LISTENER = "listener";

    @SerializedName(KEY_LISTENER)
    @Transient
    private int mListener;

    public ConversationExt_Listener() {
        mKey = "LISTENER";
    }

    @Override
    public boolean isValid() {
        // Any value other than 1, including the 0 that optInt gives for a missing key, counts as
        // not set.
        return mListener == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationExt_Listener)) {
            return false;
        }
        if (!isSaveConversationIdTo(o)) {
            return false;
        }
        return mListener == ((ConversationExt_Listener) o).mListener;
    }

    @Override
    void detailFromJson(JSONObject json) throws JSONException {
        mListener = json.optInt(KEY_LISTENER);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        return this.getClass().getName() + ":id=" + mConversationId + ",value=" + mListener;
    }

    @Override
    public boolean isListener() {
        return mListener == 1;
    }

    /**
     * Only ever sets the flag to 1; no method here resets it.
     */
    public void setListener() {
        this.mListener = 1;
    }


    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }
}
