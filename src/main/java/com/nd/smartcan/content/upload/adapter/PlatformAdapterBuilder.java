/*
 * Returns the S3 adapter when the platform name is null or "s3", and null for any other name.
 */
package com.nd.smartcan.content.upload.adapter;

/**
 * 创建上传适配器
 */
public class PlatformAdapterBuilder {
	public static PlatformAdapter builder(String platformName){
		if (platformName == null || "s3".equals(platformName)){
			return new S3PlatFormAdapter();
		}
		return null;
	}

}
