package com.nd.sdp.android.module.mutual.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.component.ComponentBase;
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable;
import com.nd.smartcan.appfactory.vm.PageUri;
import com.nd.smartcan.appfactory.vm.PageWrapper;

/**
 * 中台统一接口
 * 各个模块实现方法后在配置文件声明，动态调用.
 */
@Deprecated
public interface IChannelHelper {

    /**
     * 初始化频道
     * @param mContext        上下文
     * @param componentBase   当前组件
     */
    void onInitChannel(Context mContext, ComponentBase componentBase);

    /**
     * onInitChannel之后调用
     */
    void afterInitChannel(Context mContext, ComponentBase componentBase);

    /**
     * 中台核心接口，所有跳转有中台提供.
     *
     * @param context 上下文
     * @param uriStr  路径
     * @return boolean是否成功:true表示可跳转
     */
    boolean goPage(Context context, PageUri uriStr);

    /**
     * 中台核心接口，各个模块自行暴露出来。中台只做调用.
     *
     * @param context 上下文
     * @param uriStr  路径和参数
     * @return 中台返回的值
     */
    PageWrapper getPage(Context context, PageUri uriStr);

    /**
     * 广播方法，各个组件自行解析event和params.
     *
     * @param context 上下文
     * @param event   事件名
     * @param params  需要传递的参数
     */
    void dispatchChannelEvent(Context context, String event, MapScriptable params);

    //获得频道的fragment
    Fragment getChannelFragment(String channel);

    /**
     * 关闭频道并释放资源
     */
    void onDestroyChannel();

}
