package com.nd.android.sdp.im_plugin_sdk.group_ad;

import android.app.Activity;

import com.nd.android.sdp.im_plugin_sdk.PluginClass;

/**
 * 群广告插件对业务的接口
 */
public interface IGroupAdFunction {

    /**
     * 群聊界面创建时注册广告的观察者
     */
    void initObserver(PluginClass pluginClass);

    /**
     * 群聊界面确认没有其它提示后，检查并显示群广告
     *
     * @param contactId 群的contact id
     */
    void afterCheckNoTip(Activity activity, PluginClass pluginClass, String contactId);

    /**
     * 用户在聊天界面有操作（输入、关闭弹窗等）
     */
    void onUserInteraction(PluginClass pluginClass);
}
