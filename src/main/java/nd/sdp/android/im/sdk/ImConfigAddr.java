/*
 * Exposes the im-config service address by delegating to EnvironmentConfig.getImConfigUrl.
 */
package nd.sdp.android.im.sdk;

/**
 * imconfigd 相关配置
 *
 */
public final class ImConfigAddr {

	public static String getService() {
		return EnvironmentConfig.getImConfigUrl();
	}
}
