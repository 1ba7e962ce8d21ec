package com.nd.android.sdp.common.photopicker.strategy;

import android.content.Context;

import com.nd.android.sdp.common.photopicker.entity.PhotoDirectory;

import rx.Observable;

/**
 * 选择器取哪些媒体：只取图片、只取视频或两者都取
 */
public interface IStrategy {

    /**
     * @param position 目录 id，-1 为“全部”目录
     * @return 该目录的网格首格是否为拍照入口
     */
    boolean showCamera(int position);

    /**
     * @return 媒体库查询条件
     */
    String getSelection();

    /**
     * @return “全部”目录的名称
     */
    String getBtnText(Context context);

    /**
     * @return “全部视频”目录，不取视频时发出一个 null
     */
    Observable<PhotoDirectory> getVideoDir(Context context);

    /**
     * @return “全部”目录的 id
     */
    int getTopParentId();
}
