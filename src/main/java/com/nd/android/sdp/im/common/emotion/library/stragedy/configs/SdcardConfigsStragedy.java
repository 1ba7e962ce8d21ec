/*
 * Any storage state other than MEDIA_MOUNTED, read-only mounting included, gives null; otherwise
 * package names come from FileUtils.getUserEmotionPkgs.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;
import android.os.Environment;

import com.nd.android.sdp.im.common.emotion.library.utils.FileUtils;

/**
 * 从SD卡获取用户表情包列表，SD卡未挂载时返回null
 */
public class SdcardConfigsStragedy implements IConfigsStragedy {
	@Override
	public String[] getConfigs(Context context) {
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			return null;
		return FileUtils.getUserEmotionPkgs();
	}
}
