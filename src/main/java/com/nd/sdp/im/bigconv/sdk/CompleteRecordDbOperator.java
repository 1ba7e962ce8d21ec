/*
 * Reads and writes BigConvCompleteRecord rows in the big_conv_complete table of the default IM
 * database. A lookup matches the id column against the conversation id and returns the first row,
 * and a save inserts or updates the row. A DbException is logged and swallowed, so a failed read
 * returns null like a missing row, and a failed save is silent to the caller.
 */
package com.nd.sdp.im.bigconv.sdk;

import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.android.coresdk.common.orm.frame.exception.DbException;
import com.nd.android.coresdk.common.orm.frame.sqlite.Selector;
import com.nd.android.coresdk.common.tools.ErrorUtils;

/**
 * 补全消息数据库操作类
 */
public class CompleteRecordDbOperator {

    public static BigConvCompleteRecord getCompleteRecord(String cid) {
        DbUtils db = IMDbUtils.createDefaultIM();
        try {
            Selector selector = Selector.from(BigConvCompleteRecord.class).where("id", "=", cid);
            return (BigConvCompleteRecord) db.findFirst(selector, "big_conv_complete");
        } catch (DbException e) {
            ErrorUtils.logger("getCompleteRecord", e);
        }
        return null;
    }

    static void saveCompleteRecord(BigConvCompleteRecord record) {
        DbUtils db = IMDbUtils.createDefaultIM();
        try {
            db.saveOrUpdate(record, "big_conv_complete");
        } catch (DbException e) {
            ErrorUtils.logger("saveCompleteRecord", e);
        }
    }
}
