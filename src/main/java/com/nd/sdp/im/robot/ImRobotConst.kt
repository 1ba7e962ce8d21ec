/*
 * Holds string constants, including the field names RobotTipProvider writes into its tip JSON.
 */
package com.nd.sdp.im.robot

object ImRobotConst {
    val CMP = "com.nd.sdp.component.im-robot"
    val HOST_KEY = "ROBOT_SERVICE"
    val LABEL = "label"
    val PRIORITY="priority"
    val ID="id"
    val VIEW="view"
}
