/*
 * Holds one user's account data within an organization as a serializable bean whose fields are
 * mutable and default to 0 or empty. The companion factory copies a User's identifiers, names,
 * contact data and its organization's name, code and type into a new instance. getDisplayName then
 * picks the first non-empty of nickname, real name, mobile and email.
 */
package com.nd.sdp.uc.nduc.bean

import com.nd.sdp.uc.nduc.util.CommonUtils
import com.nd.uc.account.bean.User

import java.io.Serializable

/**
 * 用户在接入机构下所拥有的账号信息
 */
open class OrgAccountInfo : Serializable {

    var nodeId: Long = 0L
    /**
     * 组织id
     */
    var orgId: Long = 0L
    /**
     * 用户id
     */
    var userId: Long = 0L
    /**
     * 昵称
     */
    var nickName: String = ""
    /**
     * 真实姓名
     */
    var realName: String = ""
    /**
     * 组织内用户编号
     */
    var orgUserCode: String = ""
    /**
     * 组织名称
     */
    var orgName: String = ""
    /**
     * 组织code
     */
    var orgCode: String = ""
    /**
     * 用户在ND101标准下的登录帐号信息
     */
    var account101: String = ""

    /**
     * 组织类型
     */
    var orgTypeName: String = ""
    /**
     * 机构手机号
     */
    var mobile: String = ""
    /**
     * 机构邮箱
     */
    var email: String = ""

    var nodeName: String = ""

    /**
     * 获取显示名称，如果昵称为空，则显示真实姓名，如果真实姓名为空，显示手机号，如果手机号为空，显示邮箱
     */
    fun getDisplayName(): String {
        // The fields are non-null Strings, so each check only tests for empty. For example,
        // nickName "" with realName "Li" returns "Li", and if all four are empty the result is an
        // empty string.
        return if (!nickName.isNullOrEmpty()) {
            nickName
        } else if (!realName.isNullOrEmpty()) {
            realName
        } else if (!mobile.isNullOrEmpty()) {
            mobile
        } else if (!email.isNullOrEmpty()) {
            email
        } else {
            ""
        }
    }

    companion object {


        /**
         * Builds a fresh instance on every call. nodeId and nodeName are not set here, so they
         * keep 0 and "".
         */
        fun convertUserToOrgAccountInfo(user: User): OrgAccountInfo {

            val orgAccountInfo = OrgAccountInfo()
            orgAccountInfo.userId = user.uid
            orgAccountInfo.orgId = user.orgId
            orgAccountInfo.orgUserCode = CommonUtils.nullReturnEmpty(user.orgUserCode)
            orgAccountInfo.nickName = CommonUtils.nullReturnEmpty(user.nickName)
            orgAccountInfo.realName = CommonUtils.nullReturnEmpty(user.realName)
            orgAccountInfo.mobile = CommonUtils.nullReturnEmpty(user.mobile)
            orgAccountInfo.email = CommonUtils.nullReturnEmpty(user.email)
            // The organization name, code and type come from the user's nested organization info.
            val orgInfo = user.orgInfo
            orgAccountInfo.orgName = CommonUtils.nullReturnEmpty(orgInfo.orgName)
            orgAccountInfo.orgCode = CommonUtils.nullReturnEmpty(orgInfo.orgCode)
            orgAccountInfo.orgTypeName = CommonUtils.nullReturnEmpty(orgInfo.typeName)
            // account101 is copied only when the extension map exists and its ND101_login_name
            // entry is a String. Otherwise it stays empty.
            user.extByStandard?.let {
                val loginName = it["ND101_login_name"]
                if (loginName is String) {
                    orgAccountInfo.account101 = loginName
                }
            }
            return orgAccountInfo
        }
    }
}
