package com.nd.android.sdp.im_plugin_sdk.chatIntimacy;

import androidx.core.util.Pair;

import rx.Observable;

/**
 * 亲密度插件对业务的接口
 */
public interface IChatIntimacyFunction {

    /**
     * 获取当前等级的icon
     */
    Observable<Pair<String, Boolean>> getChatLevelIcon(String url);

    /**
     * 更新播放奖励的状态
     *
     * @param url
     */
    void setBonusPlayed(String url);

    /**
     * 获取亲密度开关的状态
     */
    String getChatIntimacySetting();

}
