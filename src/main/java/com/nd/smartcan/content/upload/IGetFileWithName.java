package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 复制出以指定名称命名的分块文件
 */
public interface IGetFileWithName {
    /**
     * 同IGetFile.getCopyFile，临时文件以name命名
     */
    File getCopyFileWithName(Context context, String name, RandomAccessFile sourceFile, long beginCopyPos,
                             long endPos);
}
