package nd.sdp.android.im;

import android.content.Context;

import com.nd.android.coresdk.common.IMSDKGlobalVariable;
import com.nd.android.coresdk.common.tools.ServiceLoaderUtils;

import java.util.List;

import nd.sdp.android.im.interfaces.IBusinessChecker;

/**
 * 群组SDK的全局信息：上下文、当前用户，以及群标签对应的业务是否开启
 */
public class GroupCore {

    private static Context sContext;

    public static void setContext(Context context) {
        if (context != null) {
            sContext = context.getApplicationContext() == null ? context : context.getApplicationContext();
        }
    }

    /**
     * Until a context has been set, the IM SDK's context is returned.
     */
    public static Context getContext() {
        if (sContext == null) {
            return IMSDKGlobalVariable.getContext();
        }
        return sContext;
    }

    /**
     * @return 当前登录用户的uri（uid）
     */
    public static String getCurrentUri() {
        return IMSDKGlobalVariable.getCurrentUri();
    }

    /**
     * 某个群标签的群是否开启了某业务，由服务加载的IBusinessChecker判断
     *
     * @param tagId       群标签
     * @param businessKey 业务，如 "ENABLE_GROUP_GRADE"
     * @return 没有校验器时为true，否则全部校验器都通过才为true
     */
    public static boolean isBusinessValid(int tagId, String businessKey) {
        List<IBusinessChecker> checkers = ServiceLoaderUtils.getFromServiceLoader(IBusinessChecker.class);
        for (IBusinessChecker checker : checkers) {
            if (!checker.isBusinessValid(tagId, businessKey)) {
                return false;
            }
        }
        return true;
    }
}
