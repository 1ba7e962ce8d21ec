package com.nd.android.sdp.im.common.emotion.library.stragedy.configs;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

/**
 * assets 中内置表情组的配置文件：&lt;目录名&gt;/smiley.xml
 */
public class AssetConfigFileStragedy implements IConfigFileStragedy {

    private final Context mContext;
    private final String mDirName;

    public AssetConfigFileStragedy(Context context, String dirName) {
        mContext = context;
        mDirName = dirName;
    }

    @Override
    public InputStream getConfig() throws IOException {
        return mContext.getAssets().open(mDirName + "/smiley.xml");
    }
}
