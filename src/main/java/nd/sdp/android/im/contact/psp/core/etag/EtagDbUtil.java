/*
 * Opens the local "_etag.db" database at version 1 with transactions enabled, for the ETag cache
 * table. Each call creates a new DbUtils handle.
 */
package nd.sdp.android.im.contact.psp.core.etag;

import android.content.Context;

import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * <p>
 * DbUtil
 * </p>
 */
public class EtagDbUtil {

    public static final String DB_NAME = "_etag";

    /**
     * Every read, delete and write in EtagClientResource names this table explicitly.
     */
    public static final String TABLE_NAME_ETAG_DATA = "etag_cache_data";

    /**
     * 数据库版本号
     */
    public static final int TABLE_VERSION = 1;

    /**
     *  创建DbUtil方法
     * @param context 上下文
     * @return DbUtils
     */
    public static DbUtils createDbUtil(Context context) {
        DbUtils dbUtil = DbUtils.create(context, DB_NAME +".db", TABLE_VERSION, null);
        dbUtil.configAllowTransaction(true);
        return dbUtil;
    }
}
