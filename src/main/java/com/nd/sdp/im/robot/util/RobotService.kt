/*
 * Reads the robot service host from the app factory's service config for the ImRobotConst.CMP
 * component.
 */
package com.nd.sdp.im.robot.util

import com.nd.sdp.im.robot.ImRobotConst
import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.Config.Bean.IConfigBean

object RobotService {

    fun getServiceBean(): IConfigBean? {
        return AppFactory.instance().configManager.getServiceBean(ImRobotConst.CMP)
    }

    fun getHost(): String {
        // Falls back to an empty string when no service bean is configured.
        return getServiceBean()?.getProperty(ImRobotConst.HOST_KEY, "") ?: ""
    }

}
