package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 同IGetFile.getCopyFile，临时文件名中带上name
 */
public interface IGetFileWithName {

    /**
     * @return 临时文件，失败或name为空时为null
     */
    File getCopyFileWithName(Context context, String name, RandomAccessFile sourceFile, long beginCopyPos,
                             long endPos);
}
