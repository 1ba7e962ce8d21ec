package com.nd.im.friend.ui.helper

import android.text.TextUtils
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.dataProvider.outInterface.IKvDataProvider
import org.json.JSONObject

/**
 * 好友备注接口
 */
object RemarkHelper {

    // provider
    private val PROVIDER_REMARK_NAME = "com.nd.sdp.component.remark-name-mo.remark-name"
    // provider
    private val PROVIDER_REMARK_NAME_EDIT= "com.nd.sdp.component.remark-name-mo.EDIT_REMARK_NAME"

    /**
     * remarkname消息组件是否可用
     */
    fun isRemarkAvaible() = getRemarkNameProvider() != null

    fun getRemarkNameProvider(): IKvDataProvider? {
        val factory = AppFactory.instance()
        return factory.getDataCenter().getKvProvider(PROVIDER_REMARK_NAME)
    }

    fun getRemarkString(uid: String): String? {
        val provider = RemarkHelper.getRemarkNameProvider()
        if (provider != null) {
            return provider.getString(uid);
        }
        return null
    }

    /**
     * @param uid 需要设置remark的uid,如果没权限会抛exception
     * @param remark
     * @throws Exception
     */
    fun setRemarkName(uid: String, remark: String)  {
        val factory = AppFactory.instance()
        val provider = factory.getDataCenter().getKvProvider(PROVIDER_REMARK_NAME_EDIT)
        if (provider != null) {
            val jsonObject = JSONObject();
            jsonObject.put("targetUid", uid);
            jsonObject.put("remarkName", remark);

            if (TextUtils.isEmpty(provider.getString(jsonObject.toString()))) {
                throw RuntimeException("result is empty");
            }
        } else {
            throw RuntimeException("provider is null");
        }
    }
}
