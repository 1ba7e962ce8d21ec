/*
 * Reads and writes ConvCompleteRecord rows in the default IM database, and adds message-id ranges
 * to them when messages are deleted. A single deletion adds one id, and a whole-conversation
 * deletion adds the min–max span of the matching rows. Both paths go through
 * saveConversationMsgRecords, which loads the row, adds the range (the record merges it) and saves
 * the row back. Database errors are logged and swallowed.
 */
package com.nd.android.coresdk.business.convMsgComplete;

import android.database.Cursor;
import android.text.TextUtils;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.message.IMSDKMessageUtils;
import com.nd.android.coresdk.message.interfaces.IMessage;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;
import com.nd.sdp.im.transportlayer.Utils.IMLogger;

public class ConvCompleteRecordDbOperator {
    static final String TAG = "ConvCompleteRecordDbOperator";
    /**
     * Returns null after a DbException. Callers treat null the same as no stored row.
     */
    public static ConvCompleteRecord getCompleteRecord(String conversationId){
        ConvCompleteRecord completeRecord = null;
        DbUtils db = IMDbUtils.createDefaultIM();
        try{
            completeRecord = db.findFirst(Selector.from(ConvCompleteRecord.class)
                            .where(ConvCompleteRecord.COLUMN_ID,"=",conversationId), ConvCompleteRecord.TABLE_NAME);
        }catch (DbException ex){
            ex.printStackTrace();
            IMLogger.w(TAG,"getCompleteRecord error:" + ex.getMessage());
        }

        return completeRecord;
    }

    /**
     * Failures are only logged, so callers get no signal that the write did not happen.
     */
    public static void saveCompleteRecord(ConvCompleteRecord completeRecord) {
        DbUtils db = IMDbUtils.createDefaultIM();
        try {
            db.saveOrUpdate(completeRecord, ConvCompleteRecord.TABLE_NAME);
        } catch (DbException ex) {
            ex.printStackTrace();
            IMLogger.w(TAG, "saveCompleteRecord error:" + ex.getMessage());
        }
    }


    public static void saveConvCompleteRecordsOnMessageDelete(IMessage message){
        if(!IMSDKMessageUtils.isLocalMessage(message)){//本地消息没有msgid
            // A single deleted message becomes a one-id range, e.g. msgId 42 gives [42,42].
            long [] range = new long []{message.getMsgId(),message.getMsgId()};
            saveConversationMsgRecords(message.getConversationId(),range);
        }
    }

    /**
     * Queries the messages table, so it only finds ids that are still present there when it runs.
     */
    public static void saveConvCompleteRecordsOnAllMessageDelete(String convId){
        Cursor c = null;
        DbUtils jdbUtil = IMDbUtils.createDefaultIM();
        try{
            //msgid的上限用于排除本地消息
            String sql = "select max(msgid) as maxmsgid,min(msgid) as minmsgid from messages"
                    +" where conversationId=?"
                    +" and status in(?,?)"
                    + " and msgid<? ";
            // The arguments follow the placeholders: conversation id, status 6, status 3, then the
            // msgid ceiling.
            String[] args={convId, Integer.toString(6),Integer.toString(3),"4611686016279904256"};
            c = PlutoSqliteInstrumentation.rawQuery(jdbUtil.getDatabase(), sql, args);

            if(c != null && c.moveToFirst()) {
                long maxMsgId = c.getLong(0);
                long minMsgId = c.getLong(1);
                // Both bounds must be positive before anything is saved.
                if(maxMsgId > 0  && minMsgId > 0){
                    long [] range = new long []{minMsgId,maxMsgId};
                    saveConversationMsgRecords(convId,range);
                }
            }
        }catch (Exception ex){
            ex.printStackTrace();
            IMLogger.w(TAG, "saveConvCompleteRecordsOnAllMessageDelete error:" + ex.getMessage());
        }finally {
            if(c != null){
                PlutoSqliteInstrumentation.cursorClose(c);
            }
        }
    }

    /**
     * Example: the stored ranges are [[1,10]] and a range [11,11] is added. The merge gives
     * [[1,11]], and the row is saved under convId.
     */
    static void  saveConversationMsgRecords(String convId, long [] cmRange){
        ConvCompleteRecord completeRecord = getCompleteRecord(convId);
        if( completeRecord == null || TextUtils.isEmpty(completeRecord.getConversationId())){
            completeRecord = new ConvCompleteRecord();
            completeRecord.setConversationId(convId);
        }

        completeRecord.addRecord(cmRange);
        saveCompleteRecord(completeRecord);
    }
}
