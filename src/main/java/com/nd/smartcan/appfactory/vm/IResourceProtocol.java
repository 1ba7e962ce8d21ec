package com.nd.smartcan.appfactory.vm;

import android.content.Context;

import androidx.fragment.app.Fragment;

import com.nd.smartcan.appfactory.businessInterface.Operate.IApfPageContext;
import com.nd.smartcan.appfactory.component.IApfActivity;
import com.nd.smartcan.appfactory.component.ICallBackListener;
import com.nd.smartcan.appfactory.utils.ApfConstant;
import com.nd.smartcan.frame.event.IEventCenterManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 资源协议（cmp、h5、react 等）的实现，由 ProtocolManager 按协议名管理
 */
public interface IResourceProtocol {

    /**
     * 用协议的配置初始化
     */
    void initialize(Map<String, Object> params);

    /**
     * 跳转到协议对应的页面
     */
    void goPage(Context context, PageUri pageUri);

    /**
     * 跳转到协议对应的页面，并返回结果码
     */
    Map<String, String> goPageWithReturn(Context context, PageUri pageUri);

    /**
     * 获取协议对应的页面
     */
    PageWrapper getPage(Context context, PageUri pageUri);

    /**
     * 打开页面，并且可以接收到返回结果
     */
    void goPageForResult(PageUri pageUri, ICallBackListener callBackListener);

    /**
     * 打开页面，并且可以接收到返回结果，同时返回结果码
     */
    Map<String, String> goPageForResultWithReturn(PageUri pageUri, ICallBackListener callBackListener);

    /**
     * 是否能解析该地址
     */
    boolean isUrlResolvable(PageUri pageUri);

    /**
     * 协议的事件管理
     */
    IEventCenterManager getEventCenterManager();

    /**
     * 释放
     */
    void onDestroy();

    /**
     * 获取协议对应的 Fragment，默认没有
     */
    default Fragment getFragment(Context context, PageUri pageUri) {
        return null;
    }

    /**
     * 打开页面，由 IApfActivity 启动，默认不支持
     */
    default Map<String, String> goPageForResult(PageUri pageUri, IApfActivity apfActivity) {
        return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.GO_PAGE_METHOD_UNREALIZED);
    }

    /**
     * 以页面上下文跳转，默认不支持
     */
    default Map<String, String> goPageWithReturn(IApfPageContext context, PageUri pageUri) {
        return ApfConstant.getGoPageResult(new HashMap<String, String>(), ApfConstant.GO_PAGE_METHOD_UNREALIZED);
    }
}
