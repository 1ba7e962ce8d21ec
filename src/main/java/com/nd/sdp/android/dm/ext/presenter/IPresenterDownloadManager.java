package com.nd.sdp.android.dm.ext.presenter;

import android.content.Context;

import com.nd.sdp.android.dm.ext.ui.IViewDownloadManager;

/**
 * Presenter contract for the download manager screen. Results are not returned; they are pushed to
 * the attached view.
 */
public interface IPresenterDownloadManager {

    /**
     * 关联View
     * @param viewDownloadManager
     */
    void attachView(IViewDownloadManager viewDownloadManager);

    /**
     * 断开View
     */
    void detachView();

    /**
     * 获取下载的公共类型
     * @param context
     * @param defaultType 默认的类型
     */
    void getPublicTypes(Context context, String defaultType);

    /**
     * 根据类型获取下载信息
     * @param context
     * @param position
     */
    void getDownloadInfo(Context context, int position);

    /**
     * 获取选中的类型
     * @return
     */
    int getCurrentTypeIndex();

    /**
     * 设置选中的下标
     * @param position
     */
    void setCurrentTypeIndex(int position);
}
