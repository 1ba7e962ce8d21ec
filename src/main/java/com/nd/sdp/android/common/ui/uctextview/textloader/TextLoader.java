package com.nd.sdp.android.common.ui.uctextview.textloader;

import android.view.View;

import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataObserver;

/**
 * Uid的数据加载需要注意的事项以及观察都由这个接口显示
 *
 */
public interface TextLoader {

    /**
     * 加载文本内容，耗时操作，可能抛出异常
     * @param uid
     * @return
     * @throws Exception
     */
    CharSequence loadText(long uid)throws Exception;

    /**
     * 加载文本内容，耗时操作
     * @param uid
     * @param withCanceled 设置是否可以中断网络请求
     * @return
     */
    CharSequence loadText(long uid, boolean withCanceled) throws Exception;

    /**
     * 加载文本内容，耗时操作
     * @param uid
     * @param withCanceled 设置是否可以中断网络请求
     * @param forceNet 是否强制从网络获取
     * @return
     */
    CharSequence loadText(long uid, boolean withCanceled, boolean forceNet)throws Exception;

    /**
     * uid加载后TextView需要做的数据监听，实现了{@link IKvDataObserver}
     * @param textView
     * @param uid
     * @param observer
     */
    void addObserver(View textView, long uid, IKvDataObserver observer);

    /**
     * 反注册数据监听
     * @param textView
     */
    void removeObserver(View textView);
}
