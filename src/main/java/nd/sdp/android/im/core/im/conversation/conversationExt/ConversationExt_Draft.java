/*
 * Stores the unsent draft text of one conversation together with a draft time. Styled text is kept
 * as HTML with trailing whitespace trimmed and turned back into styled text on read, while plain
 * text is stored as is. After an update, it refreshes the conversation list and gives a
 * conversation whose last message time is 0 the draft time. It resets that time to 0 when both the
 * draft and the conversation's last message id are empty.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.IMServerTimeUtil;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.common.orm.frame.annotation.Transient;
import com.nd.android.coresdk.conversation.ConversationManager;
import com.nd.android.coresdk.conversation.db.ConversationDbOperator;
import com.nd.android.coresdk.conversation.impl.IMConversationImpl;
import com.nd.android.coresdk.conversation.interfaces.IIMConversation;

import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_Draft;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 会话草稿扩展属性
 */
@SuppressWarnings("checkstyle")
public class ConversationExt_Draft extends AbstractConversationExt
        implements IConversationExt_Draft {

    private static final String KEY_DRAFT = "draft";
    private static final String KEY_TIME = "time";

    /**
     * Holds HTML for Spanned input or the plain string otherwise; null or empty means there is no
     * draft.
     */
    @SerializedName(KEY_DRAFT)
    @Transient
    private String mDraft;
    @SerializedName(KEY_TIME)
    @Transient
    private long mDraftTime;

    public ConversationExt_Draft() {
        mKey = "DRAFT";
    }

    @Override
    public boolean isValid() {
        return !TextUtils.isEmpty(mDraft);
    }

    @Override
    public CharSequence getDraft() {
        // A null or empty draft is returned unchanged. Otherwise the HTML is parsed back and
        // trailing whitespace is trimmed again.
        if (!TextUtils.isEmpty(mDraft)) {
            return StringUtils.trimTrailingWhitespace(Html.fromHtml(mDraft));
        }
        return mDraft;
    }

    @Override
    public long getDraftTime() {
        return mDraftTime;
    }

    /**
     * 设置草稿
     *
     * @param draft 草稿正文
     * @return 是否设置成功
     */
    public boolean addDraft(CharSequence draft) {
        // Returns false without touching the time when the draft is unchanged or when both old and
        // new are empty. String.equals only matches a String argument, so a Spanned with the same
        // text goes on to be re-encoded.
        if (mDraft != null && mDraft.equals(draft)) {
            return false;
        }
        if (TextUtils.isEmpty(mDraft) && TextUtils.isEmpty(draft)) {
            return false;
        }

        if (draft == null) {
            mDraft = null;
        } else if (draft instanceof Spanned) {
            mDraft = StringUtils.trimTrailingWhitespace(Html.toHtml((Spanned) draft)).toString();
        } else {
            mDraft = draft.toString();
        }

        // Moves the server time into the upper 32 bits of the long; for example, 5 becomes 5 ×
        // 2^32.
        mDraftTime = (IMServerTimeUtil.getInstance().computeServerTime() << 32);
        return true;
    }

    /**
     * Sets both fields directly, with no HTML conversion or time stamping.
     */
    public void initData(String draft, long draftTime) {
        mDraft = draft;
        mDraftTime = draftTime;
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationExt_Draft)) {
            return false;
        }
        if (!isSaveConversationIdTo(o)) {
            return false;
        }
        // A null draft never equals anything, even another null draft.
        if (mDraft == null) {
            return false;
        }

        return mDraft.equals(((ConversationExt_Draft) o).mDraft);
    }

    @Override
    void detailFromJson(JSONObject json) throws JSONException {
        // A missing time key gives 0.
        mDraftTime = json.optLong(KEY_TIME);
        mDraft = json.optString(KEY_DRAFT);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    protected void doAfterUpdate() {
        IIMConversation cv = Instance.get(ConversationManager.class)
                .getConversation(mConversationId);
        if (cv != null) {
            Instance.get(ConversationManager.class).triggerChangeList();

            // A conversation with no last message time takes the draft time. The cast assumes the
            // manager returns an IMConversationImpl.
            if (cv.getLastMsgTime() == 0) {
                IMConversationImpl impl = (IMConversationImpl) cv;
                impl.getBean().setLastMsgTime(mDraftTime);
                ConversationDbOperator.saveOrUpdateConversation(impl);
            } else {
                IMConversationImpl impl = (IMConversationImpl) cv;
                //草稿为空且会话没有最近消息时,清除可能由草稿设置的 lastMsgTime
                if (TextUtils.isEmpty(impl.getBean().getLastMsgId()) && TextUtils.isEmpty(mDraft)) {
                    impl.getBean().setLastMsgTime(0);
                    ConversationDbOperator.saveOrUpdateConversation(impl);
                }
            }
        }
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ConversationExt_Draft:")
                .append("id=")
                .append(mConversationId)
                .append(",")
                .append("time=")
                .append(mDraftTime)
                .append(",")
                .append("draft=")
                .append(mDraft);

        return sb.toString();
    }


    /**
     * True, so the draft is deleted together with its conversation.
     */
    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }
}
