package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 分块上传时复制出分块文件、上传后删除
 */
public interface IGetFile {
    /**
     * 复制源文件[beginCopyPos, endPos)的内容到一个临时文件
     *
     * @return 临时文件，失败时为null
     */
    File getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos);

    /**
     * 上传之后处理复制出的文件（删除）
     *
     * @return 是否处理成功
     */
    boolean dealWithAfterUpLoad(File copyFile);
}
