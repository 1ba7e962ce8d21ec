/*
 * Shared constants for upload batching, retry timing, meta-data keys and the SDK version, plus
 * mutable host settings.
 */
package com.nd.cloudatlas.utils;

import com.nd.cloudatlas.ENV_TYPE;

public class Constant {
	/**
	 * Times here are in milliseconds: 15 * 1000 = 15000.
	 */
	public static final long INTERVAL_TIME = 15 * 1000; // 默认15秒一上传
	public static final long EVENT_COUNT = 10; // 默认10条事件数据批量一次发送
	public static final long FAILURE_COUNT = 3; // flush失败次数
	public static final int FAILURE_INTERVAL_TIME = 30 * 1000; // 30s flush
																// 出现错误时的等待时间
	public static final String CA_DEVICE_ID = "deviceId";
	public static final String SDK_VER = "1.3.5.11";
	public final static String EVENT_ID_CA_SDK_VERSION = "ca_sdk_version";
	//自动采集开关
	static final String META_DATA_IMEI = "CA_AUTO_COLLECTION_IMEI";
    static final String META_DATA_MAC = "CA_AUTO_COLLECTION_MAC";
    
	/**
	 * The host settings are plain static fields, not final, filled from ENV_TYPE.FORMAL in the
	 * static block when the class loads; any later assignment changes them for all readers.
	 */
	public static String HOST, CONFIG_HOST, sVTrackHost, sCsHost, sUploadServiceName;
	static {
		HOST = ENV_TYPE.FORMAL.getHost();
		CONFIG_HOST = ENV_TYPE.FORMAL.getConfigHost();
		sVTrackHost = ENV_TYPE.FORMAL.getVTrackHost();
		sCsHost = ENV_TYPE.FORMAL.getCsHost();
		sUploadServiceName = ENV_TYPE.FORMAL.getUploadServiceName();

	}
	public static final String COMPONENT_ID = "ComponentID";
	public static final String EMPTY = "";
}
