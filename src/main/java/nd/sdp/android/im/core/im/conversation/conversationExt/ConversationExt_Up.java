/*
 * Stores a pin time for each conversation, where a positive time means pinned and 0 means not
 * pinned. After each update it looks up the live conversation. If the entry is no longer valid and
 * the conversation has no last message id, it clears the last message time, rechecks the draft and
 * saves the conversation. It then refreshes the conversation list.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.TextUtils;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationBean;
import com.nd.android.coresdk.conversation.ConversationManager;

import nd.sdp.android.im.core.im.conversation.ConversationImpl;
import nd.sdp.android.im.core.im.conversation.IMSDKConversationUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Up;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话置顶等属性
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Up extends AbstractConversationExt implements IConversationExt_Up {

	private static final String KEY_TIME = "time";

	@SerializedName(KEY_TIME)
	@Transient
	private long mUpTime;

	public ConversationExt_Up() {
		mKey = "UP";
	}

	@Override
	public long getUpTime() {
		return mUpTime;
	}

	@Override
	public void setUpTime(long upTime) {
		mUpTime = upTime;
	}

	@Override
	public boolean isValid() {
		return mUpTime > 0;
	}

	@Override
	public boolean equals(Object obj) {
		if (obj == null || !(obj instanceof ConversationExt_Up)) {
			return false;
		}
		return isSaveConversationIdTo(obj)
				&& mUpTime == ((ConversationExt_Up)obj).mUpTime;
	}

	@Override
	void detailFromJson(JSONObject jsonObject) throws JSONException {
		mUpTime = jsonObject.optLong(KEY_TIME);
	}

	@Override
	public int hashCode() {
		return super.hashCode();
	}

	@Override
	protected void doAfterUpdate() {
		ConversationImpl conversation = IMSDKConversationUtils.getConversation(mConversationId);
		if (conversation != null) {
			ConversationBean conversationBean = conversation.getBean();
			// The reset happens only when both conditions hold: there is no last message id and
			// the pin time is 0 or less. Unpinning a chat that has messages skips this block but
			// still refreshes the list.
			if (TextUtils.isEmpty(conversationBean.getLastMsgId()) && !isValid()) {
				conversationBean.setLastMsgTime(0);
				conversation.checkDraft();
				conversation.update();
			}
			// Runs for any conversation that is found, whether or not the reset happened.
			Instance.get(ConversationManager.class).triggerChangeList();
		}
	}

	@Override
	public boolean isNeedDeleteOnConversationRemoved() {
		return false;
	}

	@Override
	public String toString() {
		return "ConversationExt_Up:id=" + mConversationId
				+ ",time=" + mUpTime;
	}
}
