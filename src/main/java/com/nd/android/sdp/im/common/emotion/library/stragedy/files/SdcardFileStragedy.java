package com.nd.android.sdp.im.common.emotion.library.stragedy.files;

import android.content.Context;

import com.nd.android.sdp.im.common.emotion.library.utils.FileUtils;

import java.io.File;
import java.io.Serializable;

/**
 * 下载到本地的表情包：&lt;表情目录&gt;/&lt;包 id&gt;/res/（原图）与 thumbnail_res/（缩略图）
 */
public class SdcardFileStragedy implements IFileStragedy, Serializable {

    private final String mRootPath;
    private final String mGroupId;

    public SdcardFileStragedy(Context context, String groupId) {
        mRootPath = FileUtils.getSdcardEmotionDir(context).getAbsolutePath();
        mGroupId = groupId;
    }

    private String dir(String dirName) {
        return mRootPath + "/" + (dirName == null ? mGroupId : dirName);
    }

    @Override
    public String getImagePath(String dirName, String name, String ext) {
        return getImagePath(dirName, name, ext, 0);
    }

    @Override
    public String getImagePath(String dirName, String name, String ext, int resolution) {
        return "file://" + dir(dirName) + ((1 == resolution) ? "/res/" : "/thumbnail_res/") + name + "." + ext;
    }

    @Override
    public String getIconPath(String dirName, String name, String ext) {
        String path = "file://" + dir(dirName) + "/" + name;
        return name != null && name.contains("." + ext) ? path : path + "." + ext;
    }

    @Override
    public long getFileSize(Context context, String dirName, String fileName, String format) {
        File file = new File(dir(dirName) + "/res/" + fileName + "." + format);
        return file.exists() ? file.length() : 0;
    }
}
