/*
 * Finds the local image folder by asking FilePathManager for a sample image file named "test" and
 * returning that file's parent directory path. A null context or a null file gives an empty string
 * instead.
 */
package com.nd.module_im.group.verification.platter;

import android.content.Context;

import com.nd.android.coresdk.common.tools.FilePathManager;

import java.io.File;

/**
 * 获取文件存放路径
 */

public class VerificationPathManager {
	/**
	 * 获取图片存放目录
	 */
	public static String getImageFolder(Context context) {
		if (context == null) {
			return "";
		}
		File tempImage = FilePathManager.getImageFile(context, "test", false);
		if (tempImage == null) {
			return "";
		}

		return tempImage.getParentFile().getPath();
	}
}
