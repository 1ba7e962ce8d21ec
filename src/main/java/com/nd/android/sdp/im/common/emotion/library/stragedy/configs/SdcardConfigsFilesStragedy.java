/*
 * Opens one user emotion package's smiley.xml on external storage, at the FileUtils emotion
 * directory plus /<group id>/smiley.xml.
 */
package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.utils.FileUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class SdcardConfigsFilesStragedy implements IConfigFileStragedy{
	private String mGroupId;
	private Context mContext;
	public SdcardConfigsFilesStragedy(Context context, String id) {
		mGroupId = id;
		mContext = context;
	}
	@Override
	public InputStream getConfig() throws IOException {
		File directory = FileUtils.getSdcardEmotionDir(mContext);
		final File configFile = new File(directory.getAbsolutePath() + "/" + mGroupId + "/smiley.xml");
		// FileInputStream throws FileNotFoundException, an IOException, when the file is absent,
		// so callers see an exception, not null.
		return new FileInputStream(configFile);
	}
	
}
