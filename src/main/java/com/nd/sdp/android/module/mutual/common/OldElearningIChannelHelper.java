package com.nd.sdp.android.module.mutual.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

/**
 * Oe模块扩展接口
 */
public interface OldElearningIChannelHelper extends IChannelHelper {

    /**
     * Code obtains this through ChannelFactory.getOldElearningChannelHelper, which returns null
     * unless such a helper is registered under "eoelearning".
     */
    void initChannelTargetId();

    /**
     * 初始化机构设置的值
     */
    void setProjceId(String targetId, int targetType);

    /**
     * 调接口请求 projectType
     */
    void requestProjectType();
    /**
     * X学习：启动到搜索 Activity 界面，带上关键词，文档类型
     *
     * @param searchWord 搜索关键字
     */
    void startSearchActivity(Context context, String searchWord, String type);

    /**
     * X学习：直接进入问答界面
     */
    void startQaActivity(Context context);

    //启动到文档的下载 Activity 界面，带上下载的资源 ID
    void startDownloadActivity(Context context, String docId);

    /**
     * 设置tag对应的关联数据
     */
    void setFragmentTagData(Fragment fragment, String tag);
}
