package com.nd.sdp.android.spell.check.dictionary;

import android.content.Context;

import java.io.File;
import java.io.IOException;

/**
 * File access of the dictionary manager.
 */
public interface ToolDelegate {
    String getFileStringFromAssets(Context context, String path);

    File copyAssetsFileToStorage(Context context, String assetsFilePath, String outFilePath);

    String readStringFromStorage(File filePath) throws IOException;
}
