package com.nd.sdp.uc.nduc.bean

import java.io.Serializable

/**
 * 第三方登录信息
 *
 * @param openId            第三方登录授权返回的凭证
 * @param appKey            第三方平台注册的应用key
 * @param sourcePlat        第三方平台标识
 * @param host              获取 accesstoken 的请求主机
 */
class ThirdInfo(
        /**
         * 第三方登录授权返回的凭证
         */
        var openId: String?,
        /**
         * 第三方平台注册的应用key
         */
        var appKey: String?,
        /**
         * 第三方平台标识
         */
        var sourcePlat: String?,
        /**
         * 第三方登录返回的认证token
         */
        var thirdAccessToken: String?,
        /**
         * 获取 accesstoken 的请求主机
         */
        var host: String?
) : Serializable
