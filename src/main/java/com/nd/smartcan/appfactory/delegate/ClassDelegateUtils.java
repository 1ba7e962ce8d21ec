/*
 * Supplies static helpers built on the application-wide AppFactory singleton. getSkinOp returns an
 * ISkinOp whose afterLogin reloads the custom skin only when the logged-in uid differs from the
 * stored one, and otherwise reports success at once. isChangeConfig and getChangeConfigClass read
 * JSON configuration through the factory's JSON accessor, falling back to false or an empty string
 * when the data is absent.
 */
package com.nd.smartcan.appfactory.delegate;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.nd.android.skin.Skin;
import com.nd.android.skin.listener.ILoaderListener;
import com.nd.android.skin.loader.SkinManager;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.DynamicSkinConfig;
import com.nd.smartcan.appfactory.businessInterface.ISkinOp;
import com.nd.smartcan.appfactory.utils.ProtocolUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.Locale;
import java.util.Map;

public final class ClassDelegateUtils {

    private static final String TAG = "ClassDelegateUtils";
    private static final String CHANGE_CONFIG_KEY = "changeRuntimeConfig";

    public static ISkinOp getSkinOp(){
        return new ISkinOp() {
            @Override
            public void afterLogin(long uid, Object iLoaderListener) {
                Log.i(TAG, "afterLogin been invoker");
                // The instanceof test also rejects null; a listener of another type gets neither a
                // skin change nor any callback.
                if (iLoaderListener == null || !(iLoaderListener instanceof ILoaderListener)) {
                    return;
                }
                ILoaderListener listener = (ILoaderListener) iLoaderListener;
                // The new uid is stored before the skin changes, so a repeat call with the same
                // uid takes the else branch: stored 5, call with 7 sets 7 and applies the custom
                // skin path; a second call with 7 only calls onSuccess.
                if (AppFactory.instance().getUid() != uid) {
                    AppFactory.instance().setUid(uid);
                    Context appCxt = AppFactory.instance().getApplicationContext();
                    DynamicSkinConfig dynamicSkinConfig = new DynamicSkinConfig(appCxt);
                    String path = dynamicSkinConfig.getCustomSkinPath(appCxt);
                    Skin.changeSkin(appCxt, path, listener);
                } else {
                    listener.onSuccess();
                }
            }

            @Override
            public void setAppLocale(Locale locale) {
                SkinManager.getInstance().setAppLocale(locale);
            }

            @Override
            public String invoke(Object object) {
                // Always returns null, whatever object is passed.
                return null;
            }
        };
    }

    public static boolean isChangeConfig() {
        String path = "/app/" + "app.json";
        Map map = AppFactory.instance().getJsonFactory().getMapByPath(path);

        if(map == null){
            Logger.w(TAG,"app.json is null");
            return false;
        }
        if (map.containsKey(CHANGE_CONFIG_KEY)) {
            // The value is expected to be stored as a string; any other type makes this cast
            // throw.
            String value = (String) map.get(CHANGE_CONFIG_KEY);
            if(value == null){
                return false;
            }
            // Surrounding spaces and case are ignored: " True " gives true, while "yes" gives
            // false.
            return TextUtils.equals(value.trim().toLowerCase(), "true");
        }

        return false;
    }

    /**
     * 获取build.json中properties中 change_env_provider_a_class 的 值
     */
    public static String getChangeConfigClass() {

        try {
            // The environment name picks the folder, so env "dev" reads
            // "/dev/components/build.json".
            String env = ProtocolUtils.getLocalConfig();
            for (Object obj : AppFactory.instance().getJsonFactory()
                    .getListByPath("/" + env + "/components/build.json")) {

                // Entries that are null or not maps are skipped, as are properties values that are
                // not maps.
                if (obj == null || ( !(obj instanceof Map))) {
                    continue;
                }
                Map main = (Map) obj;
                if (main.containsKey("properties")) {

                    Object properties = main.get("properties");
                    if (properties == null || (!(properties instanceof Map))) {
                        continue;
                    }
                    Map sub = (Map) properties;
                    if (sub.containsKey("change_env_provider_a_class")) {
                        // The first component whose properties hold the key wins, even if the
                        // stored value is null.
                        return (String) sub.get("change_env_provider_a_class");
                    }

                }
            }
        } catch (Exception e) {
            // Any exception, including iterating a null list from getListByPath, is logged, and
            // the method then returns "".
            Logger.w(TAG,e.getMessage());
        }
        return "";
    }
}
