/*
 * Blanks the local path of pictures rows whose thumb equals url and whose path ends in img.jpg; an
 * SQL failure returns false, while a missing table returns true.
 */
package nd.sdp.android.im.core.im.upgrade;

import com.nd.android.coresdk.common.dbUpgrade.interfaces.IDbUpgrade;
import com.nd.android.coresdk.common.orm.IMDbUtils;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * 清空缩略图与原地址相同且路径为 img.jpg 的图片路径
 */
public class UpgradeTo15 implements IDbUpgrade{

    @Override
    public boolean upgrade(DbUtils dbUtils) {
        if(IMDbUtils.isTableExist(dbUtils.getDatabase(), "pictures")){
            try
            {

                // LIKE '%img.jpg' matches any path ending that way, such as /sdcard/a/img.jpg.
                dbUtils.execNonQuery("update pictures set path='' where thumb=url and path like '%img.jpg'");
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
