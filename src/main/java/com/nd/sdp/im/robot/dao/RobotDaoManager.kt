/*
 * Fetches the robot account list over HTTP from the host that RobotService reads from config.
 */
package com.nd.sdp.im.robot.dao

import com.nd.sdp.android.proxylayer.httpProxy.HttpDaoProxyFactory
import com.nd.sdp.im.robot.bean.RobotAccountInfo
import com.nd.sdp.im.robot.bean.RobotAccountInfos
import com.nd.sdp.im.robot.util.RobotService

object RobotDaoManager {


    fun getRobotAccountInfos(): List<RobotAccountInfo> {
        // The response is bound to RobotAccountInfos, an ArrayList subclass, which makes the cast
        // to List hold; an empty host leaves only the path.
        return HttpDaoProxyFactory.createProxy()
                .get(RobotService.getHost() + "/v0.1/api/robots/actions/query4im",
                        null,
                        RobotAccountInfos::class.java) as List<RobotAccountInfo>
    }
}
