package setting.lib.internal.module.userconfig;

import android.content.Context;

import com.nd.sdp.cq.commonres.user.UserAdapterHelper;
import com.nd.setting.utils.PreferenceHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;

/**
 * 用户配置开关: 是否允许通过消息推送上报日志, 按用户保存(键为 uid + "user_config"), 1 开启, 0 关闭, 默认开启
 */
public final class UserConfigManager {

    public static final String KEY_STATUS = "status";
    static final String USER_CONFIG = "user_config";
    static final int OPEN = 1;
    static final int CLOSE = 0;

    private static final UserConfigManager sInstance = new UserConfigManager();

    private UserConfigManager() {
    }

    public static UserConfigManager getInstance() {
        return sInstance;
    }

    /**
     * @return {status: true/false}
     */
    public MapScriptable<String, Object> queryUserConfig() {
        MapScriptable<String, Object> result = new MapScriptable<>();
        result.put(KEY_STATUS, PreferenceHelper.getInt(context(), key(), OPEN) == OPEN);
        return result;
    }

    /**
     * 切换开关
     *
     * @return 切换后的状态 {status: true/false}
     */
    public MapScriptable<String, Object> changeUserConfig() {
        boolean open = PreferenceHelper.getInt(context(), key(), OPEN) == OPEN;
        PreferenceHelper.putInt(context(), key(), open ? CLOSE : OPEN);
        return queryUserConfig();
    }

    private static Context context() {
        return AppFactory.instance().getApplicationContext();
    }

    private static String key() {
        return String.valueOf(UserAdapterHelper.getCurrentUserUid()) + USER_CONFIG;
    }
}
