/*
 * Schema upgrade step that adds two TEXT columns, thumb and thumbpath, to the pictures table when
 * that table exists, and reports success whether or not the table was found.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 图片表加入缩略图字段 thumb、thumbpath
 */
public class UpgradeTo11 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")){
            //加入字段
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "thumb", "TEXT");
            IMDbUtils.alertColumn(dbUtils.getDatabase(), "pictures", "thumbpath", "TEXT");

        }
        return true;
    }
}
