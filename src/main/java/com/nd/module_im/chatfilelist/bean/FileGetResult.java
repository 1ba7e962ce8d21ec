package com.nd.module_im.chatfilelist.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取文件列表的结果：一页文件、是否追加到已显示的列表、是否还有下一页
 */
public class FileGetResult {

    private List<FileInfo> mFileInfos = new ArrayList<>();
    private boolean mAppend;
    private boolean mHasNext;

    public List<FileInfo> getFileInfos() {
        return mFileInfos;
    }

    public void setFileInfos(List<FileInfo> fileInfos) {
        mFileInfos = fileInfos;
    }

    public boolean isAppend() {
        return mAppend;
    }

    public void setAppend(boolean append) {
        mAppend = append;
    }

    public boolean isHasNext() {
        return mHasNext;
    }

    public void setHasNext(boolean hasNext) {
        mHasNext = hasNext;
    }
}
