package com.nd.sdp.uc.nduc.bean

/**
 *
 * 第三方登录相关数据
 *
 * @param textId 第三方登录控件介绍文案的ID
 * @param logoId 第三方登录图标的ID
 * @param platform 第三方登录的平台
 */
data class ThirdLoginInfo(
    val textId: Int,
    val logoId: Int,
    val platform: String
)
