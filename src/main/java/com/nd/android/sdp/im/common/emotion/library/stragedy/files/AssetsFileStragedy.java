package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;

/**
 * assets 中的内置表情：assets://&lt;目录名&gt;/res/（原图）与 thumbnail_res/（缩略图）
 */
public class AssetsFileStragedy implements IFileStragedy, Serializable {

    @Override
    public String getImagePath(String dirName, String name, String ext) {
        return getImagePath(dirName, name, ext, 0);
    }

    @Override
    public String getImagePath(String dirName, String name, String ext, int resolution) {
        return "assets://" + dirName
                + ((1 == resolution) ? "/res/" : "/thumbnail_res/")
                + name + "." + ext;
    }

    @Override
    public String getIconPath(String dirName, String name, String ext) {
        StringBuilder sb = new StringBuilder("assets://");
        sb.append(dirName).append("/").append(name);
        if (!name.contains("." + ext)) {
            sb.append(".").append(ext);
        }
        return sb.toString();
    }

    @Override
    public long getFileSize(Context context, String dirName, String fileName, String format) {
        AssetManager assets = context.getAssets();
        InputStream inputStream = null;
        try {
            inputStream = assets.open(dirName + "/res/" + fileName + "." + format);
            return inputStream.available();
        } catch (IOException e) {
            return 0;
        } finally {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
