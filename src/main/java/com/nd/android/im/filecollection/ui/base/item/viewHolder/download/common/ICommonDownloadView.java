package com.nd.android.im.filecollection.ui.base.item.viewHolder.download.common;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;

/**
 * 目录/文件行的通用显示与下载动作，由ViewHolder持有并转发
 */
public interface ICommonDownloadView {

    /**
     * 查找行内的View，必须在setData之前调用
     */
    void init();

    void setData(ICSEntity data);

    /**
     * 行被回收：取消未完成的订阅
     */
    void recycled();

    /**
     * 点击行时的动作（文件：下载或打开；目录：无）
     */
    void download();
}
