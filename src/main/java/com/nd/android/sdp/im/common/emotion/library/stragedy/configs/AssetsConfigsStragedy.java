/*
 * Supplies emotion directory names from DiAssetsEmotionHelper.getDirNames; the context argument is
 * not used.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.getter.assets.di.DiAssetsEmotionHelper;

public class AssetsConfigsStragedy implements IConfigsStragedy{
	@Override
	public String[] getConfigs(Context context) {
		return DiAssetsEmotionHelper.getDirNames();
	}
}
