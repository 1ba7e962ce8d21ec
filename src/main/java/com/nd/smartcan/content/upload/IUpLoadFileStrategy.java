package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;

/**
 * 上传前对本地文件的检查
 */
public interface IUpLoadFileStrategy {
    /**
     * @return 文件能否上传
     */
    boolean isShouldUpLoad(Context context, File file);
}
