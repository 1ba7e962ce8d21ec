/*
 * Supplies chat tips through the framework's key-value provider interface: given a JSON query
 * naming a contact, it returns a tip JSON only when that contact is a robot known to RobotManager.
 * Only getString does real work; the numeric getters return zero and updates are ignored.
 */
package com.nd.sdp.im.robot

import android.text.TextUtils

import com.nd.sdp.im.robot.manager.RobotManager
import com.nd.sdp.im.robot.view.RobotTip
import com.nd.smartcan.appfactory.dataProvider.KvDataProviderBase

import org.json.JSONObject

class RobotTipProvider : KvDataProviderBase() {

    override fun getProviderFilter(): List<String> {
        val list = ArrayList<String>()
        list.add("com.nd.sdp.android.im.filter.chat.tip")
        return list
    }

    override fun getProviderName(): String {
        return "com.nd.im.robot.tip.provider"
    }

    override fun getFloat(s: String?): Float {
        return 0f
    }

    override fun getInt(s: String?): Int {
        return 0
    }

    override fun getLong(s: String?): Long {
        return 0
    }

    /**
     * Example: {"contact":"r1","type":0}, where RobotManager holds r1 with tipValue "Bot", yields
     * {"label":"Bot","priority":0,"id":"com.nd.im.robotTop","view":<RobotTip class name>}; every
     * other case returns an empty string.
     */
    override fun getString(param: String?): String {
        if (param == null) return ""
        val jobSon = JSONObject(param)
        val uid = jobSon.optString("contact")
        val type = jobSon.optInt("type")
        // A missing type reads as 0, so it passes this check.
        if (type != 0) return ""
        if (TextUtils.isEmpty(uid)) return ""
        var tagValue = ""
        for (bean in RobotManager.getRobotAccountInfo()) {
            if (bean.uid == uid) {
                tagValue = bean.tipValue
                break
            }
        }
        if (TextUtils.isEmpty(tagValue)) return ""
        val tagJson = JSONObject()
        tagJson.put(ImRobotConst.LABEL, tagValue)
        tagJson.put(ImRobotConst.PRIORITY, 0)
        tagJson.put(ImRobotConst.ID, "com.nd.im.robotTop")
        tagJson.put(ImRobotConst.VIEW, RobotTip::class.java.name)
        return tagJson.toString()
    }

    override fun upDate(key: String?, value: String?) {
    }

    override fun upDate(data: MutableMap<String, String>?) {
    }
}
