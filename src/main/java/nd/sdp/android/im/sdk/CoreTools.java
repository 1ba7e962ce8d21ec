package nd.sdp.android.im.sdk;

/**
 * 工具门户相关配置
 * @see EnvironmentConfig
 */
public final class CoreTools {

	/**
	 * 返回核心工具项配置服务地址
	 * @return serviceUrl
	 */
	public static String getCoreToolsUrl() {
		// Uses the APP_MENU_URL config value when set, else the built-in default.
		return EnvironmentConfig.getCoreToolsUrl();
	}
}
