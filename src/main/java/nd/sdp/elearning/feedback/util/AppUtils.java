package nd.sdp.elearning.feedback.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.nd.smartcan.appfactory.AppFactory;

/**
 * 应用信息: 应用工厂的 appid 与应用名
 */
public class AppUtils {

    public static String getAppId() {
        return AppFactory.instance().getEnvironment("appid", "");
    }

    public static String getAppName(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        return String.valueOf(context.getPackageManager().getApplicationLabel(info));
    }
}
