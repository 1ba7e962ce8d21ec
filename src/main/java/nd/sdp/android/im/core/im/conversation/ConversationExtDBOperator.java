/*
 * Stores per-conversation extension records in the "conversationExt" table on top of the shared IM
 * ORM operator. Records whose key is empty are rejected on write and filtered out on read, so such
 * rows never reach callers. Writes and deletes are ignored for null objects or null unique ids. A
 * raw SQL update moves every record from one conversation id to another and rebuilds each record's
 * id from the new conversation id and its key.
 */
package nd.sdp.android.im.core.im.conversation;

import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.CommonIMDbOperator;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.singleInstanceInterface.Removable;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;

public class ConversationExtDBOperator extends CommonIMDbOperator<ConversationExt> implements Removable {

    public ConversationExtDBOperator() {
        // The table name must be set before any inherited query or update runs, because the
        // inherited code and the raw SQL in resetExtraInfoConversationId both build on it.
        mTableName = "conversationExt";
    }

    public List<ConversationExt> getAllConversationExtInfo() {
        List<ConversationExt> list = findAll(null);
        //key为空的数据无法使用，这里过滤掉
        List<ConversationExt> listOutDate = new ArrayList<>(list);
        for (ConversationExt conversationExt : listOutDate) {
            if(TextUtils.isEmpty(conversationExt.getKey())){
                Logger.e("ConversationExtDBOperator", "on get info.key is empty " + conversationExt.toString());
                list.remove(conversationExt);
            }
        }
        return list;
    }

    @Override
    public void saveOrUpdate(ConversationExt conversationExt) {
        if(conversationExt == null || conversationExt.getUniqueId() == null){
            return;
        }
        // The empty-key check mirrors the read filter in getAllConversationExtInfo, so a record
        // that could never be read back usable is logged and dropped instead of stored.
        if(TextUtils.isEmpty(conversationExt.getKey())){
            Logger.e("ConversationExtDBOperator", "on save info.key is empty " + conversationExt.toString());
            return;
        }
        super.saveOrUpdate(conversationExt);
    }

    @Override
    public void delete(ConversationExt conversationExt) {
        if(conversationExt == null || conversationExt .getUniqueId() == null){
            return;
        }
        super.delete(conversationExt);
    }

    public void deleteList(List<ConversationExt> dataList) {
        super.deleteAll(dataList);
    }

    /**
     * 查找扩展字段
     *
     * @param conversationId
     */
    public List<ConversationExt> getExtraInfo(String conversationId) {
        // Returns null, not an empty list, when the default IM database cannot be created or the
        // id is empty, so callers must null-check the result, as initExt does.
        if (IMDbUtils.createDefaultIM() == null) {
            return null;
        }
        if (TextUtils.isEmpty(conversationId)) {
            return null;
        }
        return findAll(Selector.from(ConversationExt.class).where("conversation_id", "=", conversationId));
    }

    void resetExtraInfoConversationId(String old, String newConvId) {
        // For example, with old "a", new "b" and a row whose key is DRAFT, the row becomes
        // conversation_id 'b' and id 'b_DRAFT', using SQLite's || concatenation.
        String sql = "update " + mTableName + " set conversation_id = '" + escapeSql(newConvId) + "',"
                + "id = '" + escapeSql(newConvId) + "_' || key where conversation_id = '" + escapeSql(old) + "'";
        this.execNonQuery(sql);
    }

    // 转义单引号，避免拼接SQL时被注入
    private static String escapeSql(String value) {
        return String.valueOf(value).replace("'", "''");
    }
}
