package com.nd.smartcan.commons.util.looperThread;

import java.io.File;

/**
 * 把缓冲区的数据保存到文件
 */
public interface IDataSave<T> {

    /**
     * 把缓冲区内容追加到文件末尾
     *
     * @return 是否保存成功
     */
    boolean save(IPendingPost<T> pendingPost, File file);
}
