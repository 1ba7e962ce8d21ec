package com.nd.smartcan.content.base.utils;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 上传时对本地文件的处理：是否可上传、复制出分块文件、上传后清理
 */
public interface IGetFile {
    /**
     * @return 文件能否上传
     */
    boolean isShouldUpLoad(Context context, File sourceFile);

    /**
     * 复制源文件[beginCopyPos, endPos)的内容到一个临时文件
     *
     * @return 临时文件，失败时为null
     */
    File getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos);

    /**
     * 同getCopyFile，临时文件以name命名
     */
    File getCopyFileWithName(Context context, String name, RandomAccessFile sourceFile, long beginCopyPos, long endPos);

    /**
     * 上传之后处理本地文件（删除复制出的临时文件）
     *
     * @return 是否处理成功
     */
    boolean dealWithAfterUpLoad(File file);
}
