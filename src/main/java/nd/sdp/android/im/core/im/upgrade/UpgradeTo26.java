/*
 * Makes every md5 value in UploadInfo distinct by appending an underscore and the row's uploadId.
 * It returns false when DbUtils is null or the table is missing.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 *  重值UploadInfo中存在重复MD5
 */
public class UpgradeTo26 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null)
        {
            return false;
        }

        SQLiteDatabase db = dbUtils.getDatabase();
        if(! IMDbUtils.isTableExist(db, "UploadInfo"))
        {
            return false;
        }

        PlutoSqliteInstrumentation.execSQL(db, getUpdateString());

        return true;
    }

    /**
     * Builds a statement with no WHERE clause, so it touches every row; md5 abc with uploadId 7
     * becomes abc_7, and a null md5 or uploadId makes the result null.
     */
    private static String getUpdateString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append("update ").append("UploadInfo")
                .append(" set ").append("md5")
                .append(" = ").append("md5")
                .append(" || '_' || ").append("uploadId");
        return sb.toString();
    }
}
