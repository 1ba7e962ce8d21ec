package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;

/**
 * 上传前检查文件能否上传
 */
public interface IUpLoadFileStrategy {

    /**
     * @return 文件存在、非空、可读时为true
     */
    boolean isShouldUpLoad(Context context, File file);
}
