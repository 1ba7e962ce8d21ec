/*
 * Records an end time for one conversation together with the message id that set it. resetEndTime
 * accepts an update only from a message at least as new as the stored one, and the static isValid
 * checks an end time against the current server time. An update triggers the conversation change
 * list only while the conversation exists. The extension is kept when its conversation is removed.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_EndTime;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("checkstyle")
public class ConversationExt_EndTime extends AbstractConversationExt
        implements IConversationExt_EndTime {

    public static final String KEY_END_TIME = "end_time";
    private static final String KEY_MSG_ID = "msg_id";
    @SerializedName(KEY_END_TIME)
    @Transient
    private long mEndTime;
    @SerializedName(KEY_MSG_ID)
    @Transient
    private long mMsgId;

    public ConversationExt_EndTime() {
        mKey = "END_TIME";
    }

    @Override
    protected void doAfterUpdate() {
        IIMConversation cv = Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        if (cv != null) {
            Instance.get(ConversationManager.class).triggerChangeList();
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConversationExt_EndTime:").append("id=").append(mConversationId).append(",")
                .append("time=").append(mEndTime);

        return sb.toString();
    }

    /**
     * 获取有效时间
     *
     * @return 有效时间, 单位毫秒
     */
    public long getEndTime() {
        return mEndTime;
    }

    @Override
    public boolean isValid() {
        // Only checks that an end time was set, not whether it has passed; the static overload
        // compares it with the server time.
        return mEndTime > 0;
    }

    public static boolean isValid(long endTime) {
        if (endTime <= 0) {
            return false;
        }

        // Valid means endTime - (serverTime × 1000 - 1) > 1, which is endTime above serverTime ×
        // 1000. For example, with server time 100, endTime 100001 gives diff 2 and is valid, while
        // 100000 gives diff 1 and is not.
        long now = IMServerTimeUtil.getInstance().computeServerTime() * 1000 - 1;
        long diff = endTime - now;

        return diff > 1;
    }

    /**
     * 重设消息到期时间
     * 传入的 msgid 不能比当前记录的 msgid 旧，否则不会生效
     *
     * @param endTime  到期时间，单位为毫秒
     * @param msgidFor 导致修改消息时间的消息的 msgid
     * @return 是否设置成功
     */
    public boolean resetEndTime(long endTime, long msgidFor) {
        // An equal msgid is accepted and overwrites. For example, a stored 50 rejects 40 but
        // accepts 50 or 60.
        if (mMsgId > msgidFor) {
            return false;
        }

        mEndTime = endTime;
        mMsgId = msgidFor;

        return true;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o == null || !(o instanceof ConversationExt_EndTime)) {
            return false;
        }

        // Two instances are equal when their conversation ids match, whatever their times;
        // hashCode matches this by hashing only the id.
        return isSaveConversationIdTo(o);
    }

    @Override
    void detailFromJson(JSONObject obj) throws JSONException {
        mEndTime = obj.optLong(KEY_END_TIME);
        mMsgId = obj.optLong(KEY_MSG_ID);
    }

    @Override
    public int hashCode() {
        // String.valueOf turns a null id into "null", so this does not throw.
        return String.valueOf(mConversationId).hashCode();
    }


    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return false;
    }
}
