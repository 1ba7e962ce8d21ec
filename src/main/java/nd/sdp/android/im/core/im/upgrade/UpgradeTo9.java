/*
 * Adds a BIGINT size column to pictures, passing 0 as the fourth argument to alertColumn, and
 * returns true whether or not the table exists.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

public class UpgradeTo9 implements IDbUpgrade
{
    @Override
    public  boolean upgrade(DbUtils dbUtils)
    {
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(),"pictures" ))
        {
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "size", "BIGINT","0");
        }
        return true;
    }

}
