package com.nd.sdp.hyacinthpush;

import android.content.Context;

import com.nd.sdp.hyacinthpush.utils.Constant;
import com.nd.sdp.hyacinthpush.utils.Logger;
import com.nd.sdp.hyacinthpush.utils.ServiceLoaderUtils;
import com.nd.sdp.hyacinthpush.utils.Utils;
import com.nd.sdp.push.extension.IPushReceiver;

import java.util.List;

/**
 * 厂商推送通道入口。
 * <p>厂商通道（华为、小米、OPPO、vivo、FCM）各自由独立模块提供；本应用没有打包任何厂商通道，
 * 因此启动后通道名为空，接收者收到离线状态，不会上报别名。</p>
 */
public final class HyacinthPushSDK {

    private static String sSdkName = "";
    private static boolean sStarted;

    private HyacinthPushSDK() {
    }

    public static synchronized void start(Context context) {
        if (context == null || sStarted) {
            return;
        }
        sStarted = true;
        Utils.initChannel(context);
        Logger.i("no vendor push channel packaged, push goes through the push server only");
        List<IPushReceiver> receivers = ServiceLoaderUtils.getFromServiceLoader(IPushReceiver.class);
        for (IPushReceiver receiver : receivers) {
            try {
                receiver.onPushStateChange(context, Constant.PushState.OFFLINE, null);
            } catch (Throwable t) {
                Logger.e("onPushStateChange: " + t.getMessage());
            }
        }
    }

    public static synchronized void stop(Context context) {
        sStarted = false;
    }

    /**
     * 当前厂商通道名（见 Constant.SDK），没有通道时为空串
     */
    public static String getSdkName() {
        return sSdkName;
    }
}
