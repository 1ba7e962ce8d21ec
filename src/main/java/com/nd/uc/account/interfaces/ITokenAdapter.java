package com.nd.uc.account.interfaces;

import com.nd.uc.account.NdUcSdkException;

import java.util.Map;

/**
 * Token 适配：外部登录结果写入 SDK，SDK 中 token 变化通知外部
 */
public interface ITokenAdapter {

    /**
     * 用外部登录得到的 token 信息保存并生成当前用户
     *
     * @param custom 登录结果（与登录接口返回字段一致）
     */
    void saveAndGenerateCurrentUser(Map<String, Object> custom) throws NdUcSdkException;

    /**
     * token 信息变更监听
     */
    interface OnTokenInfoChangedListener {

        /**
         * token 信息变化；登出时为 null
         */
        void onTokenInfoChanged(Map<String, Object> tokenInfo);

        /**
         * token 时间变化（服务端时间校准）
         */
        void onTokenTimeChanged(String accountType, long serverTime, long clientTime);
    }
}
