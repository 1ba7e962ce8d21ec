/*
 * Keeps a boolean split-showing flag for each conversation and uses the same string as both its
 * ext key and its JSON field. Unlike the other extensions here, it is always valid and is marked
 * for deletion when its conversation is removed.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import com.google.gson.annotations.SerializedName;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Split;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话分离的扩展表属性
 */
public class ConversationExt_Split extends AbstractConversationExt implements IConversationExt_Split {

	@SerializedName("SPLIT_SHOWING")
	private boolean splitShowing = false;

	public ConversationExt_Split() {
		mKey = "SPLIT_SHOWING";
	}

	@Override
	public boolean isSplitShowing() {
		return splitShowing;
	}

	@Override
	public ConversationExt_Split setSplitShowing(boolean show) {
		splitShowing = show;
		// Returns itself so that calls can be chained.
		return this;
	}

	@Override
	void detailFromJson(JSONObject jsonObject) throws JSONException {
		//只考虑boolean值转存的情况
		splitShowing = jsonObject.optBoolean("SPLIT_SHOWING", false);
	}

	@Override
	public boolean isNeedDeleteOnConversationRemoved() {
		return true;
	}

	@Override
	public boolean isValid() {
		return true;
	}
}
