package com.nd.smartcan.content.upload;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;

/**
 * 分块上传时从源文件复制出分块文件，上传后清理
 */
public interface IGetFile {

    /**
     * 复制源文件[beginCopyPos, endPos)的内容到缓存目录的临时文件
     *
     * @return 临时文件，失败时为null
     */
    File getCopyFile(Context context, RandomAccessFile sourceFile, long beginCopyPos, long endPos);

    /**
     * 上传之后删除复制出的临时文件
     *
     * @return 是否已删除
     */
    boolean dealWithAfterUpLoad(File copyFile);
}
