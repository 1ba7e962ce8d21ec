/*
 * Tracks, for each conversation, the id of the latest receipted message and its read time, either
 * loaded from JSON or set by callers. The message id only moves forward through setMsgId. After an
 * update, the conversation list is told to refresh only when ConversationManager holds the
 * conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Receipt;

import org.json.JSONException;
import org.json.JSONObject;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Receipt extends  AbstractConversationExt implements IConversationExt_Receipt {

	private static final String KEY_MSGID = "msgId";
	private static final String KEY_READ_TIME = "read_time";

	@SerializedName(KEY_MSGID)
	@Transient
	private long mMsgId;

	@SerializedName(KEY_READ_TIME)
	@Transient
	private long mReadTime;

	public ConversationExt_Receipt() {
		mKey = "RECEIPT";
	}

	@Override
	public boolean isValid() {
		// A missing msgId is read by optLong as 0, which makes the receipt invalid.
		return mMsgId > 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ConversationExt_Receipt)) {
			return false;
		}
		// Read time is left out of equality, so an object whose read time alone has changed still
		// compares equal.
		return isSaveConversationIdTo(obj)
				&& mMsgId == ((ConversationExt_Receipt)obj).mMsgId;
	}

	@Override
	void detailFromJson(JSONObject jsonObject) throws JSONException {
		mMsgId = jsonObject.optLong(KEY_MSGID);
		mReadTime = jsonObject.optLong(KEY_READ_TIME);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	protected void doAfterUpdate() {
		// The refresh is skipped for conversations the manager does not hold, so no list change
		// fires for them.
		if (Instance.get(ConversationManager.class).getConversation(mConversationId) != null) {
			Instance.get(ConversationManager.class).triggerChangeList();
		}
	}

	@Override
	public boolean isNeedDeleteOnConversationRemoved() {
		return false;
	}

	@Override
	public String toString() {
		return "ConversationExt_Receipt:id=" + mConversationId
				+ ",msgId=" + mMsgId + ",readTime=" + mReadTime;
	}

	public boolean setMsgId(long msgId) {
		// Ids that are not greater than the current one are rejected. With a current id of 10, a
		// new id of 10 or 8 returns false and keeps 10, while 12 is stored and returns true.
		if (msgId <= mMsgId) {
			return false;
		}
		mMsgId = msgId;
		return true;
	}

	@Override
	public long getMsgId() {
		return mMsgId;
	}

	@Override
	public long getReadTime() {
		return mReadTime;
	}

	public void setReadTime(long readTime) {
		mReadTime = readTime;
	}

}
