/*
 * Holds the messages in one conversation that are recorded as AtMeInfo entries, each with a
 * message id and a sender uid. Entries are added from SDPMessageImpl objects, removed singly or in
 * bulk up to a message id, and read back as a copied list. The backing CopyOnWriteArrayList lets
 * the remove loops iterate over a snapshot while elements are removed. An update triggers the
 * conversation manager's change list, and the extension is deleted together with its conversation.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.nd.android.coresdk.common.Instance;
import com.nd.android.coresdk.conversation.ConversationManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.sdk.im.conversation.AtMeInfo;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt_At;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("checkstyle")
public class ConversationExt_At extends AbstractConversationExt
        implements IConversationExt_At, Cloneable {

    /**
     * JSON and Gson name of the list; detailFromJson falls back to the field name mAtMsgList when
     * this key is absent.
     */
    private static final String KEY_DATA = "data";

    @SerializedName(KEY_DATA)
    private final List<AtMeInfo> mAtMsgList = new CopyOnWriteArrayList<>();

    public ConversationExt_At() {
        mKey = "AT";
    }

    /**
     * 增加 msgId 消息
     *
     * @param message IM消息记录实体对象
     */
    public void addAtMessage(SDPMessageImpl message) {
        // Messages without a sender are ignored. The contains check relies on AtMeInfo.equals to
        // skip an entry that is already listed.
        if (message == null || message.getSender() == null) {
            return;
        }

        AtMeInfo info = new AtMeInfo();
        info.setMessageId(message.getMsgId());
        info.setSenderUid(message.getSender());

        if (!mAtMsgList.contains(info)) {
            mAtMsgList.add(info);
        }
    }

    /**
     * 删除msgId 消息
     *
     * @param message IM消息记录实体对象
     */
    public boolean removeAtMsg(SDPMessageImpl message) {
        if (message == null) {
            return false;
        }

        boolean operatorResult = false;
        // Stops after the first match, so only one entry is removed even if several share the
        // message id.
        for (AtMeInfo info : mAtMsgList) {
            if (info.getMessageId() == message.getMsgId()) {
                mAtMsgList.remove(info);
                operatorResult = true;
                break;
            }
        }

        return operatorResult;
    }

    /**
     * 删除小于等于msgId的消息
     *
     * @param msgId SDPMessageImpl的long类型Id
     */
    public boolean removeByMsgId(long msgId) {
        boolean operatorResult = false;

        // Removes every entry whose message id is at or below msgId and returns true if anything
        // was removed. For example, entries 5, 8 and 12 with msgId 8 leave only 12.
        for (AtMeInfo info : mAtMsgList) {
            if (info.getMessageId() <= msgId) {
                mAtMsgList.remove(info);
                operatorResult = true;
            }
        }

        return operatorResult;
    }

    @Override
    public List<AtMeInfo> getAtMsgList() {
        // Returns a copy, so callers can change it without touching the stored list.
        return new ArrayList<>(mAtMsgList);
    }


    @Override
    public boolean isValid() {
        return !mAtMsgList.isEmpty();
    }

    @Override
    public boolean equals(Object o) {
        if (o == null || !(o instanceof ConversationExt_At)) {
            return false;
        }
        if (!isSaveConversationIdTo(o)) {
            return false;
        }

        if (mAtMsgList == null && ((ConversationExt_At) o).mAtMsgList == null) {
            return true;
        }
        if (mAtMsgList == null || ((ConversationExt_At) o).mAtMsgList == null) {
            return false;
        }
        // Equal sizes are required first. The copy then keeps only entries also found in the other
        // list, and equality holds when none were dropped. For example, [a,b] against [b,a] keeps
        // both and returns true.
        if (mAtMsgList.size() != ((ConversationExt_At) o).mAtMsgList.size()) {
            return false;
        }

        int size = mAtMsgList.size();
        if (size == 0) {
            return true;
        }

        ArrayList<AtMeInfo> list = new ArrayList<>(mAtMsgList);
        list.retainAll(((ConversationExt_At) o).mAtMsgList);

        return list.size() == size;
    }

    @Override
    void detailFromJson(JSONObject obj) throws JSONException {
        JSONArray jsonArray = obj.optJSONArray(KEY_DATA);
        if (jsonArray == null) {
            jsonArray = obj.optJSONArray("mAtMsgList");
        }
        if (jsonArray == null) {
            return;
        }

        // Each element is reparsed from its string form. Entries with an empty sender uid or a
        // message id not above zero are skipped, and the rest are appended without a duplicate
        // check.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsObj = new JSONObject(jsonArray.get(i).toString());
            long msgId = jsObj.optLong("msg_id");
            String senderUid = jsObj.optString("sender_uid");
            if (!TextUtils.isEmpty(senderUid) && msgId > 0) {
                AtMeInfo info = new AtMeInfo();
                info.setMessageId(msgId);
                info.setSenderUid(senderUid);
                mAtMsgList.add(info);
            }
        }
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        for (AtMeInfo info : mAtMsgList) {
            sb.append(info.toString());
        }
        return "ConversationExt_At" + ":id=" + mConversationId + ",data=" + sb.toString();
    }

    @Override
    protected void doAfterUpdate() {
        Instance.get(ConversationManager.class).triggerChangeList();
    }

    /**
     * Builds a new instance instead of calling super.clone, so the copy gets its own list holding
     * the same AtMeInfo objects.
     */
    @Override
    protected Object clone() throws CloneNotSupportedException {
        ConversationExt_At item = new ConversationExt_At();
        item.mConversationId = mConversationId;
        item.mKey = mKey;
        item.mAtMsgList.addAll(mAtMsgList);
        return item;
    }


    @Override
    public boolean isNeedDeleteOnConversationRemoved() {
        return true;
    }
}
