/*
 * Opens one preset emotion directory's smiley.xml from app assets, at
 * emotions/<dirName>/smiley.xml.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class PresetConfigFileStragedy implements IConfigFileStragedy{
	private String mGroupName;
	private Context mContext;
	public PresetConfigFileStragedy(Context context, String dirName) {
		mGroupName = dirName;
		mContext = context;
	}
	@Override
	public InputStream getConfig() throws IOException {
		final String uri = "emotions/" + mGroupName + "/smiley.xml";
		// AssetManager.open throws IOException for a missing asset, which the group parsers catch
		// and turn into null.
		return mContext.getAssets().open(uri);
	}
}
