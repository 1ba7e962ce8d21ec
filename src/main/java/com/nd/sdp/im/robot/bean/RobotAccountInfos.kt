/*
 * Gives Jackson a concrete list type, so a JSON array binds to RobotAccountInfo elements.
 */
package com.nd.sdp.im.robot.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

import java.util.ArrayList

@JsonIgnoreProperties(ignoreUnknown = true)
class RobotAccountInfos : ArrayList<RobotAccountInfo>()
