/*
 * Holds one robot account as read from JSON by Jackson, exposing its fields as read-only
 * properties.
 */
package com.nd.sdp.im.robot.bean

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Unknown JSON keys are skipped, and any key absent from the payload leaves its field at the
 * default of 0 or an empty string.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
class RobotAccountInfo {

    @JsonProperty("account_id")
    private var mAccountId: Int = 0

    @JsonProperty("login_name")
    private var mLoginName = ""

    @JsonProperty("user_id")
    private var mUid = ""

    @JsonProperty("org_name")
    private var mOrgName = ""

    @JsonProperty("org_id")
    private var mOrgId = ""

    @JsonProperty("sdp_app_id")
    private var mAppId = ""

    @JsonProperty("tip_value")
    private var mTipValue = ""

    /**
     * The getters only read the private fields, which Jackson fills through the annotations during
     * deserialization.
     */
    val accountId
        get() = mAccountId

    val loginName
        get() = mLoginName

    val uid
        get() = mUid

    val orgName
        get() = mOrgName

    val orgId
        get() = mOrgId

    val appid
        get() = mAppId

    val tipValue
        get() = mTipValue

}
