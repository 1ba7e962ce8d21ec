/*
 * Implements ToolDelegate by forwarding asset reads and asset-to-storage copies to AssetsUtil, and
 * by reading storage files fully into a string. It is the delegate DictManager's no-argument
 * constructor installs.
 */
package com.nd.sdp.android.spell.check.dictionary;

import android.content.Context;

import com.nd.hy.android.commons.util.IOUtils;
import com.nd.sdp.android.spell.check.dictionary.util.AssetsUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

class DefaultToolDelegate implements ToolDelegate {

    @Override
    public String getFileStringFromAssets(Context context, String path) {
        return AssetsUtil.getStringFromFile(context, path);
    }

    @Override
    public File copyAssetsFileToStorage(Context context, String assetsFilePath, String outFilePath) {
        return AssetsUtil.copyToStorage(context, assetsFilePath, outFilePath);
    }

    /**
     * IOException from opening or reading is printed and rethrown. A missing file raises
     * FileNotFoundException here, and the stream then stays null.
     */
    @Override
    public String readStringFromStorage(File filePath) throws IOException {
        String result = null;
        InputStream stream = null;
        try {
            stream = new FileInputStream(filePath);
            result = IOUtils.readToString(stream);
        } catch (IOException e) {
            e.printStackTrace();
            throw e;
        } finally {
            if (stream != null) {
                // A failure while closing is only printed, so it never replaces the string already
                // read or the exception already being thrown.
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return result;
    }
}
