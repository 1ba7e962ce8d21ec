package nd.sdp.android.im.contact.psp.util;

import android.content.Context;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.orm.frame.DbUtils;

/**
 * <p>
 * 公众号数据库
 * </p>
 */
public class PspDbUtil {

    public static final String DB_NAME = "im_psp_";

    /**
     * 数据库版本号
     */
    public static final int DB_VERSION = 1;

    /**
     * 创建DbUtil方法，每个用户一个数据库（im_psp_ + 当前用户uri）
     *
     * @param context 上下文
     * @return DbUtils
     */
    public static DbUtils createDbUtil(Context context) {
        DbUtils dbUtil = DbUtils.create(context, DB_NAME + IMSDKGlobalVariable.getCurrentUri() + ".db",
                DB_VERSION, null);
        dbUtil.configAllowTransaction(true);
        return dbUtil;
    }
}
