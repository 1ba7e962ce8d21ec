/*
 * Database upgrade step that gathers per-conversation extras from older storage and rewrites them
 * as key/value rows in one conversationExt table. The extras are drafts and upTime values kept in
 * conversation rows, the at-message lists in the old conversationExt table, and the no-disturb
 * rows in noDisturb. upgrade() calls moveDataToConversationExt, which runs a reader only for a
 * source table that exists, concatenates the results and saves them with one saveAll call. Each
 * reader turns rows into IConversationExt objects and passes them through addToList, which
 * serialises them to JSON. The conversationExt and noDisturb readers drop their source table after
 * reading; conversation is left in place.
 */
package nd.sdp.android.im.reconstruct_biz_chat;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.message.body.impl.EmptyBody;
import com.nd.android.coresdk.message.impl.IMMessage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.smartcan.core.restful.ClientResourceUtils;
import com.nd.smartcan.core.restful.ResourceException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_At;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Draft;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_NoDisturb;
import nd.sdp.android.im.core.im.conversation.conversationExt.ConversationExt_Up;
import nd.sdp.android.im.core.im.messageImpl.SDPMessageImpl;
import nd.sdp.android.im.core.utils.StringUtils;
import nd.sdp.android.im.sdk.im.conversation.IConversationExt;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpgradeTo16 implements IDbUpgrade {
	/**
	 * Column names in the old conversation table; orderTime is read as the draft's timestamp.
	 */
	private static final String COLUMN_DRAFT = "draft";
    private static final String COLUMN_ORDER_TIME = "orderTime";//草稿修改时间
    private static final String COLUMN_UPTIME = "upTime";
    
	/**
	 * Returns false on a null DbUtils or when the move throws DbException, and true otherwise,
	 * including when there was nothing to move.
	 */
	@Override
	public boolean upgrade(DbUtils dbUtils) {
		if (dbUtils == null) {
			return false;
		}
		try {
			moveDataToConversationExt(dbUtils);
		} catch (DbException e) {
			e.printStackTrace();
			return false;
		}
		return true;
	}
	
	/**
	 * Wraps one extension in a ConversationExt row keyed by conversation id plus the extension's
	 * own key, with the extension serialised to JSON as the value. Null arguments are ignored, and
	 * a serialisation failure leaves that row out of the list instead of aborting the upgrade.
	 */
	private static void addToList(String conversationId, IConversationExt conversationExt, List<ConversationExt> conversationExtsList){
        if(conversationExtsList == null || conversationExt == null || conversationId == null){
            return;
        }
        ConversationExt conversationExtHolder = new ConversationExt();
        conversationExtHolder.setConversationIdAndKey(conversationId, conversationExt.getKey());
        try {
        	conversationExtHolder.setValue(ClientResourceUtils.turnObjectToJsonParams(conversationExt));
        	conversationExtsList.add(conversationExtHolder);
        } catch (ResourceException e) {
        	e.printStackTrace();
        }
    }
	
	private static void moveDataToConversationExt(DbUtils dbUtils) throws DbException {
        // A null database means nothing is migrated and no table is read or dropped.
        SQLiteDatabase sqliteDatabase = dbUtils.getDatabase();
        if (sqliteDatabase == null) return;

        List<ConversationExt> conversationExtList = new ArrayList<ConversationExt>();
        // Readers run in this order and their results are appended, so the saved list holds draft
        // and up entries first, then at-lists, then no-disturb entries.
        if(IMDbUtils.isTableExist(sqliteDatabase, "conversation")){
            List<ConversationExt> existList = getExistExt_DraftAndUp(sqliteDatabase);
            conversationExtList.addAll(existList);
        }

        // The old conversationExt table is dropped inside getExistExt_AT, before saveAll below
        // writes the converted rows under the same table name, so the old rows are gone by the
        // time the new ones are stored.
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "conversationExt")){
            List<ConversationExt> existList = getExistExt_AT(sqliteDatabase);
            conversationExtList.addAll(existList);
        }

        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "noDisturb")){
            List<ConversationExt> existList = getExistExt_NoDisturb(sqliteDatabase);
            conversationExtList.addAll(existList);
        }

        // An empty list means no source table held anything to move, and saveAll is not called.
        if (!conversationExtList.isEmpty()){
            dbUtils.saveAll(conversationExtList, "conversationExt");
        }
    }
	
	/**
	 * Reads the old conversationExt table, whose value column holds a JSON array of objects, and
	 * builds one ConversationExt_At per row. The first key of each object becomes a message id and
	 * its string value the sender, wrapped in an IMMessage with an EmptyBody.
	 */
	private static List<ConversationExt> getExistExt_AT(SQLiteDatabase sqLiteDatabase){
        List<ConversationExt> conversationExtList = new ArrayList<ConversationExt>();
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(sqLiteDatabase, "select * from conversationExt", null);
        if (cursor != null){
            while (cursor.moveToNext()) {
                String conversationId = IMDbUtils.getStringFromCursor(cursor, "conversation_id");

                if(TextUtils.isEmpty(conversationId)){
                    continue;
                }

                ConversationExt_At conversationExt_at = new ConversationExt_At();
                String valueStr = IMDbUtils.getStringFromCursor(cursor, "value");
                try {
                    // A value that is not a JSON array throws JSONException, which skips just this
                    // row; earlier rows are kept. Elements that are not objects are skipped.
                    // Example: an element {"123":"u1"} becomes one message with sender u1 and its
                    // id taken from the key 123 through StringUtils.getLong.
                    JSONArray valueJsonArray = new JSONArray(valueStr);
                    int length = valueJsonArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObj = valueJsonArray.optJSONObject(i);
                        if (jsonObj == null) continue;
                        Iterator keyObj = jsonObj.keys();
                        IMMessage imMessage = new IMMessage(new EmptyBody());
                        String key = ((String) keyObj.next());

                        imMessage.setMsgId(StringUtils.getLong(key));
                        imMessage.setSender(jsonObj.optString(key));

                        conversationExt_at.addAtMessage(new SDPMessageImpl<>(imMessage));
                    }
                    conversationExt_at.setConversationId(conversationId);
                    addToList(conversationId, conversationExt_at, conversationExtList);

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // The cursor is closed before the drop, and the drop runs even when some rows failed
            // to parse, so those rows are not carried over.
            PlutoSqliteInstrumentation.cursorClose(cursor);

            PlutoSqliteInstrumentation.execSQL(sqLiteDatabase, "drop table conversationExt");//删除旧表
        }
        return conversationExtList;
    }
	
	/**
	 * Reads the noDisturb table and turns each row with a non-empty conversationId and a non-zero
	 * IsNoDisturb flag into a ConversationExt_NoDisturb holding uri, the flag and time.
	 */
	private static List<ConversationExt> getExistExt_NoDisturb(SQLiteDatabase sqLiteDatabase){
        List<ConversationExt> conversationExtList = new ArrayList<ConversationExt>();
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(sqLiteDatabase, "select * from noDisturb", null);
        if (cursor != null){
            while (cursor.moveToNext()) {
                String conversationId = IMDbUtils.getStringFromCursor(cursor, "conversationId");
                if(TextUtils.isEmpty(conversationId)){
                    continue;
                }

                ConversationExt_NoDisturb conversationExt_noDisturb = new ConversationExt_NoDisturb();
                String uri = IMDbUtils.getStringFromCursor(cursor,"uri");
                long time = IMDbUtils.getLongFromCursor(cursor, "time");
                int nodisturb = IMDbUtils.getIntFromCursor(cursor, "IsNoDisturb");

                if(TextUtils.isEmpty(conversationId)){
                    continue;
                }

                // Rows with the flag at 0 carry nothing to keep, and since the table is dropped
                // afterwards they are discarded.
                if(nodisturb == 0){ //未开启免打扰则跳过
                    continue;
                }

                // The flag is passed through as read, so any non-zero value, not just 1, is
                // stored.
                conversationExt_noDisturb.initData(uri, (nodisturb), time);
                conversationExt_noDisturb.setConversationId(conversationId);
                addToList(conversationId, conversationExt_noDisturb, conversationExtList);

            }
            PlutoSqliteInstrumentation.cursorClose(cursor);

            // Dropped here just like the old conversationExt table, after its cursor is closed.
            PlutoSqliteInstrumentation.execSQL(sqLiteDatabase, "drop table noDisturb");//删除旧表

        }
        return conversationExtList;

    }

	/**
	 * Reads conversation rows that have a draft or a positive upTime; one row can yield up to two
	 * extensions, a draft holding the text and orderTime, and an up entry holding upTime.
	 */
	private static List<ConversationExt> getExistExt_DraftAndUp(SQLiteDatabase sqLiteDatabase){
        List<ConversationExt> conversationExtList = new ArrayList<ConversationExt>();
        // The SQL filter keeps rows where either field is set, and the checks below decide which
        // extensions each row produces. Example: draft "hi" with upTime 0 yields only a draft
        // entry; an empty draft with upTime 5 yields only an up entry.
        Cursor cursor = PlutoSqliteInstrumentation.rawQuery(sqLiteDatabase, "select * from conversation"
                + " where " + COLUMN_DRAFT + " <> '' or " + COLUMN_UPTIME + " > 0", null);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                String conversationId = IMDbUtils.getStringFromCursor(cursor, "conversationId");

                if(TextUtils.isEmpty(conversationId)){
                    continue;
                }

                String draft = IMDbUtils.getStringFromCursor(cursor, COLUMN_DRAFT);
                long draftTime = IMDbUtils.getLongFromCursor(cursor, COLUMN_ORDER_TIME);

                if(!TextUtils.isEmpty(draft)){
                    ConversationExt_Draft draftHolder = new ConversationExt_Draft();
                    draftHolder.initData(draft, draftTime);
                    draftHolder.setConversationId(conversationId);
                    addToList(conversationId, draftHolder, conversationExtList);
                }

                long upTime = IMDbUtils.getLongFromCursor(cursor, COLUMN_UPTIME);

                if(upTime > 0){
                    ConversationExt_Up conversationExt_Up = new ConversationExt_Up();
                    conversationExt_Up.setConversationId(conversationId);
                    conversationExt_Up.setUpTime(upTime);
                    addToList(conversationId, conversationExt_Up, conversationExtList);
                }

            }
            // Only the cursor is closed here; unlike the other two readers, no drop follows, so
            // the conversation table keeps its rows.
            PlutoSqliteInstrumentation.cursorClose(cursor);
        }

        return conversationExtList;

    }

}
