/*
 * Adds a TEXT msgContentType column to pictures through a raw ALTER TABLE. It returns false for a
 * null DbUtils or a missing table; an exception, such as the column already existing, is only
 * logged and the method still returns true.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.frame.DbUtils;
import com.nd.sdp.databasemonitor.PlutoSqliteInstrumentation;

import nd.sdp.android.im.core.im.messageImpl.PictureKeyMessage;

public class UpgradeTo29 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if (dbUtils == null)
        {
            return false;
        }
        try{
            if(!dbUtils.tableIsExist(PictureKeyMessage.class, "pictures")){
                return false;
            }
            //建立字段
            PlutoSqliteInstrumentation.execSQL(dbUtils.getDatabase(), "ALTER TABLE pictures ADD COLUMN msgContentType TEXT");


        }catch(Exception ex){
            ex.printStackTrace();
        }


        return true;
    }
}
