/*
 * Wires the robot feature into the app framework. After init, unless its config marks it lazy, it
 * subscribes to the convert-to-chat event and registers the robot tip provider; receiveEvent turns
 * that event's JSON content into a chat page address and opens it. Login and logout sync and clear
 * RobotManager's robot accounts, and goPage opens only the test screen.
 */
package com.nd.sdp.im.robot

import android.content.Context
import android.text.TextUtils

import com.nd.sdp.im.robot.activity.TestConvert2ChatActivity
import com.nd.sdp.im.robot.manager.RobotManager
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.component.ComponentBase
import com.nd.smartcan.appfactory.component.ICallBackListener
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.appfactory.vm.PageUri
import com.nd.smartcan.appfactory.vm.PageWrapper
import com.nd.smartcan.commons.util.logger.Logger

import org.json.JSONObject

/**
 * 机器人组件
 *
 */
class ImRobotComponent : ComponentBase() {

    override fun onInit() {
    }

    override fun afterInit() {
        super.afterInit()
        if (!isLazy()){
            // Passes CONVER_TO_CHAT_DEAL, the same name receiveEvent checks before it handles
            // anything.
            AppFactory.instance().iApfEvent.registerEvent(context, CONVER_TO_CHAT_EVENT, id, CONVER_TO_CHAT_DEAL);
            AppFactory.instance().iApfData.dataCenter.addKvDataProvider(RobotTipProvider());
        }
    }

    override fun onDestroy() {
    }

    override fun getPage(context: Context?, pageUri: PageUri?): PageWrapper? {
        return null
    }

    override fun goPage(context: Context?, pageUri: PageUri?) {
        // A null context or uri does nothing.
        if (context == null || pageUri == null) {
            return
        }
        val pageName = pageUri.pageName
        if (PAGE_TEST == pageName) {
            // Any other page name is ignored.
            TestConvert2ChatActivity.start(context)
        }
    }

    override fun goPageForResult(pageUri: PageUri?, ICallBackListener: ICallBackListener?) {

    }

    override fun receiveEvent(context: Context?, eventName: String?, eventParam: MapScriptable<*, *>?): MapScriptable<*, *> {
        if (eventName != null && eventParam != null && CONVER_TO_CHAT_DEAL == eventName) {
            val content = eventParam.get("content") as String?
            if (content != null) {
                val jsonObject = JSONObject(content)
                val uid = jsonObject.optString("uri")
                // A missing or non-numeric type becomes 0.
                val type = jsonObject.optInt("type")
                if (!TextUtils.isEmpty(uid)) {
                    val url = "cmp://com.nd.social.im/chat?uid=$uid&type=$type"
                    AppFactory.instance().iApfPage.goPage(context, url)
                } else
                    Logger.e("robotCmp", "content $content")
            } else {
                Logger.e("robotCmp", "content is null")
            }
            // Handled events return an empty map; all other events go to the base class.
            return MapScriptable<Any, Any>()
        }
        return super.receiveEvent(context, eventName, eventParam)
    }


    companion object {
        val PAGE_TEST = "test"

        val CONVER_TO_CHAT_EVENT = "com.nd.social.im_convertToChat"
        val CONVER_TO_CHAT_DEAL = "dealConvertToChat"
    }

    override fun logOutEvent(eventParam: MapScriptable<*, *>?) {
        super.logOutEvent(eventParam)
        RobotManager.clear()
    }
    override fun loginEvent(eventParam: MapScriptable<*, *>?) {
        super.loginEvent(eventParam)
        RobotManager.synRobotAccountInfo()
    }

    private fun isLazy(): Boolean {
        val configBean = componentConfigBean
        if (configBean != null) {
            // The component is lazy only when this property is exactly "true"; no config, or any
            // other value, means eager init.
            val value = configBean.getProperty("lazy_init_android", "")
            return value == "true"
        }
        return false
    }
}
