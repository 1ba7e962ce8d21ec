/*
 * Keeps one process-wide copy of the robot account list, loaded from the server on first use;
 * clear() drops it and synRobotAccountInfo fills it off the calling thread.
 */
package com.nd.sdp.im.robot.manager

import com.nd.sdp.im.robot.bean.RobotAccountInfo
import com.nd.sdp.im.robot.dao.RobotDaoManager
import com.nd.sdp.im.robot.util.RxUtils

import rx.functions.Action0

object RobotManager {

    /**
     * null means not loaded yet; an empty list from the server is stored and is not fetched again.
     */
    private var mCache: List<RobotAccountInfo>? = null

    fun getRobotAccountInfoFromServer(): List<RobotAccountInfo> {
        return RobotDaoManager.getRobotAccountInfos()
    }

    // Returns the cached list, loading it from the server on first use
    fun getRobotAccountInfo(): List<RobotAccountInfo> {
        return mCache ?:
                getRobotAccountInfoFromServer().apply { mCache = this }
    }

    fun synRobotAccountInfo() {
        // Runs on the net scheduler and returns at once; an exception from the fetch only reaches
        // RxUtils' stack-trace printing.
        RxUtils.startActionOnNetPool(Action0 {
            getRobotAccountInfo()
        })
    }

    fun clear() {
        mCache = null
    }

}
