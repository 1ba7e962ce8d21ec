/*
 * Schema upgrade step that adds a TEXT md5 column to the pictures table if the table exists, and
 * returns true in every case, including when nothing was changed.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 图片表加入 md5 字段
 */
public class UpgradeTo13 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")){
            //加入字段
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "md5", "TEXT");
        }
        return true;
    }
}
