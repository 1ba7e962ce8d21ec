/*
 * Holds one process-wide base URL and Android context in an eagerly created singleton. Until init
 * is called, getBaseUrl returns an empty string and getContext returns null.
 */
package nd.sdp.android.im.sdk.group.recommend;

import android.content.Context;

/**
 * 配置默认
 * 
 */
public class Configuration {

	private static Configuration ourInstance = new Configuration();

	private String mBaseUrl = "";
	private Context mContext = null;

	public static Configuration getInstance() {
		return ourInstance;
	}

	private Configuration() {
	}
	
	public void init(String baseUrl, Context context){
		mBaseUrl = baseUrl;
		mContext = context;
	}
	
	public Context getContext() {
		return mContext;
	}

	public String getBaseUrl() {
		return mBaseUrl;
	}	

}
