package nd.sdp.android.im.contact.psp.core;

import android.content.Context;

import nd.sdp.android.im.sdk.EnvironmentConfig;

/**
 * 基础数据生成类
 * 
 */
public final class OAComFactory{
    /**
     * 获取 公众号操作类 实例对象
     * @param context
     * @param uri
     * @return OfficialAccountOperator
     */
	public static OfficialAccountOperator getPspOperator(final Context context,
			final String uri) {
		// Each call returns a new operator, but all of them delegate network calls to the one
		// shared OfficialAccountHttpCom instance.
		return new OfficialAccountOperatorImpl(context, uri);
	}

    /**
     * 获取 公众号服务器地址
     * @return string
     */
	 public static String getmBaseUrl() {
		 return EnvironmentConfig.getPspUrl();
	}
}
