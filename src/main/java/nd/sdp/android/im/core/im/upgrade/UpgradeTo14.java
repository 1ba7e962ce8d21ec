/*
 * Backfills empty name and thumbnail columns in existing pictures rows, returning false only if
 * either SQL statement throws.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 补全图片表中的文件名及缩略图信息
 */
public class UpgradeTo14 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")){
            try
            {
                // Runs before the thumb backfill so only rows that already had a thumbnail get a
                // name; pictureid abc becomes abc.mp4.
                dbUtils.execNonQuery("update pictures set name=pictureid||'.mp4' where ifnull(thumb,'')!='' and ifnull(name,'')=''");
                dbUtils.execNonQuery("update pictures set thumb=url, thumbpath=path where ifnull(thumb,'')=''");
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
