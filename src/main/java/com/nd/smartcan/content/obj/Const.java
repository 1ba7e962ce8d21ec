/*
 * Holds the string keys under which upload parameters go into argument maps, plus the SDK version
 * string; as interface fields they are implicitly public, static and final.
 */
package com.nd.smartcan.content.obj;

public interface Const {

	/** 文件分块大小key */
	public static final String KEY_CHUNK_SIZE = "chunkSize";
	/** 文件大小key */
	public static final String KEY_SIZE = "size";
	/** 文件名称key */
	public static final String KEY_NAME = "name";
	/** 文件分块(文件碎片)key */
	public static final String KEY_CHUNK = "chunk";
	/** 文件分块编号key */
	public static final String KEY_POS = "pos";
	/** 文件key */
	public static final String KEY_FILE = "file";
	public static final String KEY_PATH = "path";
	/** 文件md5key */
	public static final String KEY_MD5 = "md5";
	
	public static final String KEY_CHUNKS = "chunks";
	
	public static final String KEY_SERVICE_NAME = "serviceName";

	public static final String KEY_SCOPE = "scope";
	
	/**
	 * Key under which CSUploader.addAppIdIntoJsonInfo stores a JSON string whose
	 * sensitive_word_lib field holds the app id from CSObjectManager.getSdpAppId.
	 */
	public static final String KEY_INFO_JSON = "infoJson";
	
	/** sdk版本 */
	public static final String SDK_VERSION = "android/0.0.8.46";
	
}
