/*
 * Adds an integer hasorigin column to pictures and sets it to 1 for rows named *.jpg; a null
 * DbUtils or a thrown error returns false.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 *
 * 消息增加是否有原图属性 hasorigin
 * 文件名为 jpg 的记录置 hasorigin='1'
 */
public class UpgradeTo17 implements IDbUpgrade {

    @Override
    public boolean upgrade(DbUtils dbUtils) {

        if (dbUtils == null)
        {
            return false;
        }

        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")){
            //加入字段 hasorigin
            try
            {
                IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "hasorigin", "INT");

                // The text '1' becomes integer 1 under the INT column's affinity, and x.JPG also
                // matches because LIKE ignores ASCII case.
                dbUtils.execNonQuery("update pictures set hasorigin='1' where name like '%.jpg'");
            }
            catch(Exception ex)
            {
                ex.printStackTrace();
                return false;
            }
        }

        return true;
    }
}
