/*
 * Reads host addresses for one component from the app framework's service configuration. The
 * component id set by setComponentId is used, or a default when it is empty. Every host getter
 * throws a RuntimeException rather than return a missing host. initUrl passes the video key host
 * to EleVideoHostHelper.
 */
package com.nd.sdp.android.ele.study.plan.player.utils;

import android.text.TextUtils;
import android.util.Log;

import com.nd.sdp.ele.android.video.common.m3u8.EleVideoHostHelper;
import com.nd.smartcan.appfactory.AppFactory;
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean;
import com.nd.smartcan.appfactory.Config.IConfigManager;
import com.nd.smartcan.core.restful.LogHandler;

public class SdpConfigUtil {
    private static final String TAG = "SdpConfigUtil";

	private static final String ACTIVITY_HOST = "resplay_host";
	private static final String RESOURCE_HOST = "gateway_host";
	private static final String LEARNING_ACTIVITY_HOST = "activity_host";


	private static final String PROGRESS_HOST = "progress_host";
	private static final String PROGRESS2_HOST = "progress2_host";

	private static final String VIDEOKEY_HOST = "videokey_host";  // 视频播放加密秘钥Host

	/**
	 * Default component id. getHost reads this id when setComponentId stored none.
	 */
	private static final String COMPONENT_ID = "com.nd.sdp.component.ele-resources-activity";// 该插件所属的组件id

	/**
	 * Shared by all callers; checkComponentId fills it with the default on first use when empty.
	 */
	private static String componentId;

	public static void setComponentId(String strComponentId) {
		componentId = strComponentId;
	}

	public static void initUrl() {
		checkComponentId();
		initUrl(componentId);
	}

	private static void _assert(String host, String log){
		if(TextUtils.isEmpty(host)){
			Log.e(TAG,log);
			throw new RuntimeException(log);
		}
	}

	/**
	 * Uses the given id rather than the stored one; a missing or empty property leaves
	 * EleVideoHostHelper unchanged.
	 */
	public static void initUrl(String mId){
		String videokyHost = null;

		IConfigBean configBean = getServiceBean(mId);
		if(null != configBean){
			videokyHost = configBean.getProperty(VIDEOKEY_HOST, null);
		}
		if(!TextUtils.isEmpty(videokyHost)){
			EleVideoHostHelper.INSTANCE.setVideoKeyHost(videokyHost);
		}
	}

	private static void checkComponentId(){
		if (TextUtils.isEmpty(componentId)) {
			componentId = COMPONENT_ID;
		}
	}

	private static IConfigBean getComponentBean(String strComponentId) {
		return AppFactory.instance().getConfigManager().getComponentConfigBean(strComponentId);
	}

	private static IConfigBean getServiceBean(String strComponentId) {
		return AppFactory.instance().getConfigManager().getServiceBean(strComponentId);
	}

	public static String getActivityHost() {
		return getHost(LEARNING_ACTIVITY_HOST);
	}

	public static String getGatewayHost() {
		return getHost(RESOURCE_HOST);
	}

	public static String getProgress2Host() {
		return getHost(PROGRESS2_HOST);
	}


	public static String getProgressHost() {
		return getHost(PROGRESS_HOST);
	}

	public static String getResplayHost() {
		return getHost(ACTIVITY_HOST);
	}

	public static String getVideoHost() {
		return getHost(VIDEOKEY_HOST);
	}

	/**
	 * 获取Host地址
	 * @param key 属性key
	 */
	private static String getHost(String key) {
		// Host stays null when there is no config manager or bean, and is "" when the property is
		// absent; checkHost throws in both cases, so no getter returns an empty host.
		String host = null;
		IConfigManager configManager = AppFactory.instance().getConfigManager();
		if (configManager != null) {
			checkComponentId();
			IConfigBean configBean = configManager.getServiceBean(componentId);
			if (configBean != null) {
				host = configBean.getProperty(key, "");
			}
		}
		SdpConfigUtil.checkHost(key, host);
		return host;
	}

	public static void checkHost(String key, String host) {
		// Logs the key and host on every lookup, before the check.
		LogHandler.w("SdpConfigUtil","checkHost, key="+key+",host="+host);
		if (TextUtils.isEmpty(host)) {
			throw new RuntimeException("key="+key+"时，host为空");
		}
	}

}
