/*
 * Deletes pictures rows that no longer match a message, then adds a unique index over pictures.
 * The delete runs first, so the rows it removes can no longer conflict when the index is built; a
 * failed index creation is only logged and still returns true.
 */
package nd.sdp.android.im.core.im.upgrade;

import android.database.sqlite.SQLiteDatabase;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

/**
 *  清除没有对应消息的图片记录
 *  建立索引
 */
public class UpgradeTo27 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null)
        {
            return false;
        }

        SQLiteDatabase db = dbUtils.getDatabase();
        if(! IMDbUtils.isTableExist(db, "pictures"))
        {
            return false;
        }

        String strSql = "delete from pictures ";
        // Without a messages table the WHERE clause is left off and every picture row is deleted.
        if(IMDbUtils.isTableExist(db, "messages"))
        {
            StringBuilder sb = new StringBuilder();
            sb.append(strSql)
                    .append("where pictureId not in(select localMsgId from messages)");
            strSql = sb.toString();
        }
        PlutoSqliteInstrumentation.execSQL(db, strSql);

        try {
            // Existing duplicate rows across these four columns make this create fail.
            String unique_index_pictures = "CREATE UNIQUE INDEX if not exists unique_index_pictures On pictures (conversationId,time,path,url)";
            PlutoSqliteInstrumentation.execSQL(db, unique_index_pictures);
        }catch (Exception ex){
            ex.printStackTrace();
        }

        return true;
    }
}
