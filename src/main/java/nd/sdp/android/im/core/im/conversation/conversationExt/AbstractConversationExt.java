/*
 * Base for per-conversation extension values that each carry a conversation id and a key string
 * naming the extension type. Subclasses set mKey in their constructor and restore their own fields
 * through detailFromJson after fromJson has read the shared ones. They may override doAfterUpdate,
 * which does nothing here. hashCode combines the id and key hashes, while equals stays
 * identity-based unless a subclass overrides it.
 */
package nd.sdp.android.im.core.im.conversation.conversationExt;

import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * IM 会话扩展字段
 * <p>以后会话有需要特殊处理的字段可以增加一种实现</p>
 */
@SuppressWarnings("checkstyle")
public abstract class AbstractConversationExt implements IConversationExt {

    protected String mConversationId;
    protected String mKey;


    /**
     * 设置 conversationId
     *
     * @param cid 会话 id
     */
    public void setConversationId(String cid) {
        mConversationId = cid;
    }

    protected void doAfterUpdate() {
    }


    /**
     * 获取扩展类型的 key
     *
     * @return 扩展类型的 key
     */
    public String getKey() {
        return mKey;
    }


    /**
     * 判断是否属于同一会话
     *
     * @param another 另一个扩展属性
     * @return 是否为同一会话的属性
     */
    protected boolean isSaveConversationIdTo(Object another) {
        // Returns true only when both ids are non-null and equal, so two extensions with null ids
        // never match. The argument is cast without a type check, so callers must pass only
        // AbstractConversationExt instances.
        String thisId = mConversationId;
        if (thisId != null) {
            String anotherId = ((AbstractConversationExt) another).mConversationId;
            if (anotherId != null) {
                return thisId.equals(anotherId);
            }
        }

        return false;
    }

    @Override
    public int hashCode() {
        // For example, id "c1" and key "DRAFT" give "c1".hashCode() + "DRAFT".hashCode(). With no
        // id, only the key hash counts, so getKey must not return null.
        if (mConversationId == null) {
            return getKey().hashCode();
        }
        return mConversationId.hashCode() + getKey().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o);
    }

    /**
     * 更新属性
     *
     * @param json 存储的 json 对象
     */
    public void fromJson(String json) {
        // Shared fields are read first, then the subclass fills in its own. A parse failure is
        // printed and swallowed, and fields set before the failure stay changed. A stored object
        // without mKey replaces the constructor key with optString's default.
        try {
            JSONObject obj = new JSONObject(json);
            mConversationId = obj.optString("mConversationId");
            mKey = obj.optString("mKey");
            detailFromJson(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    abstract void detailFromJson(JSONObject json) throws JSONException;

    /**
     * True means the extension is deleted together with its conversation.
     */
    public abstract boolean isNeedDeleteOnConversationRemoved();

}
