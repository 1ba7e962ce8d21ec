/*
 * Holds process-wide SDK state in static fields: the current user id, the Android context, a
 * database-error flag and an event-toast flag. The user id is loaded lazily from the user-center
 * proxy and also feeds the string uri and the default database name.
 */
package com.nd.android.coresdk.common;

import android.content.Context;

import com.nd.sdp.android.proxylayer.environment.EnvironmentProxy;
import com.nd.sdp.android.proxylayer.ucProxy.UCProxy;
import com.nd.sdp.im.common.utils.string.StringUtils;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 全局变量管理
 *
 */
public final class IMSDKGlobalVariable {
    private static long sUid = 0;
    private static Context sContext;
    private static boolean sDbError = false;
    private static boolean sEventDispatchToast = false;

    private IMSDKGlobalVariable() {
        super();
    }

    public static long getCurrentUid() {
        // Zero means the id is not yet known. If the lookup throws, the value stays 0 and the
        // lookup is tried again on the next call.
        if (sUid == 0) {
            try {
                sUid = StringUtils.getLong(UCProxy.getCurrentUser().getUri());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return sUid;
    }

    public static String getCurrentUri() {
        return getCurrentUid() + "";
    }

    public static Context getContext() {
        // Until setContext is called, the environment proxy's context is returned instead.
        if (null == sContext) {
            return EnvironmentProxy.getContext();
        }

        return sContext;
    }

    public static void setUid(long uid) {
        Logger.d("IMSDKGlobalVariable", "setUid uid=" + uid + ",olduid=" + sUid);
        sUid = uid;
    }


    public static void setContext(Context context) {
        // Only the first context set is kept; later calls are ignored.
        if (null == sContext) {
            sContext = context;
        }
    }

    public static String getDefaultDbName() {
        // For example, uid 12345 gives "im_msg_12345"; with no known uid it gives "im_msg_0".
        return "im_msg_" + getCurrentUri();
    }

    public static boolean isDbError() {
        return sDbError;
    }

    public static void setDbError(boolean sDbError) {
        IMSDKGlobalVariable.sDbError = sDbError;
    }

    /**
     * 设置EventDispatchToast
     * @param eventDispatchToast boolean
     */
    public static void setEventDispatchToast(boolean eventDispatchToast){
        sEventDispatchToast = eventDispatchToast;
    }

    /**
     * 获取EventDispatchToast
     * @return boolean
     */
    public static boolean getEventDispatchToast(){
        return sEventDispatchToast;
    }

}
