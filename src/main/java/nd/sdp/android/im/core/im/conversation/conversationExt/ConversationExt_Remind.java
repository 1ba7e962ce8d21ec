/*
 * Stores a single remind timestamp for each conversation, read from the time JSON key or set
 * directly by callers. The entry is valid only when that time is positive. Equality pairs the time
 * with the isSaveConversationIdTo result.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Remind;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话提醒时间等属性
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ConversationExt_Remind extends  AbstractConversationExt implements IConversationExt_Remind {

	private static final String KEY_TIME = "time";

	@SerializedName(KEY_TIME)
	@Transient
	private long mUpTime;

	public ConversationExt_Remind() {
		mKey = "REMIND";
	}

	@Override
	void detailFromJson(JSONObject jsonObject) throws JSONException {
		// A missing key gives 0, which isValid treats as no reminder.
		mUpTime = jsonObject.optLong(KEY_TIME);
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
		if (obj == null || !(obj instanceof ConversationExt_Remind)) {
			return false;
		}
		return isSaveConversationIdTo(obj)
				&& mUpTime == ((ConversationExt_Remind)obj).mUpTime;
	}

	@Override
	public boolean isNeedDeleteOnConversationRemoved() {
		return false;
	}
}
