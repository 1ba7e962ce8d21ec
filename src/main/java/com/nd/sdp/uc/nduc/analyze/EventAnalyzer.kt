/*
 * Records user-center analytics events for login, registration, password changes, account binding,
 * organization joining and real-name verification, and hands each one to the app factory's event
 * bus. Each public method builds a MapScriptable of parameters, picks one of the private
 * event-code constants and passes both to sendAnalyzeEvent. sendAnalyzeEvent wraps them in a fixed
 * envelope and triggers "appfactory_data_analytics_event" with the application context.
 * generateLoginType and generateTypeMap build the "type" payloads shared by the newer login and
 * third-party methods. The real-name methods route to a personal or an organization event code
 * based on an accountType string. No state is kept between calls, so the methods can be called in
 * any order.
 */
package com.nd.sdp.uc.nduc.analyze

import com.nd.smartcan.appfactory.AppFactory
import com.nd.smartcan.appfactory.nativejs.util.MapScriptable
import com.nd.smartcan.frame.util.AppContextUtils

/**
 * UC trace in events.
 */
object EventAnalyzer {
    private val TAG = EventAnalyzer::class.java.javaClass.simpleName

    /**
     * Builds the envelope every event shares: operate_name is always "onEventValue", operate_param
     * is the event code, and operate_param_map holds the caller's parameters as one nested map
     * rather than merged keys. Kotlin evaluates the default params argument on each call, so
     * events sent without parameters get a new empty map that still receives the version entry.
     */
    private fun sendAnalyzeEvent(eventCode: String,
                                 params: MapScriptable<String, Any> = MapScriptable()) {
        val scriptable = MapScriptable<String, Any>()
        // Writes the version into the caller's map, not the envelope, so every event's parameter
        // map carries it, including events sent with no parameters. Callers here always pass a map
        // they have just built, so this write never changes a map that is used elsewhere.
        params.put("version", "1.0.1") // 规范版本
        scriptable.put("operate_name", "onEventValue") // 统计事件触发，操作名固定
        scriptable.put("operate_param", eventCode) // 事件ID
        scriptable.put("operate_param_map", params) // 事件参数
        // The envelope is delivered through the app factory event interface with the application
        // context from AppContextUtils. Nothing is returned, and the caller gets no result from
        // the send.
        AppFactory.instance().iApfEvent.triggerEvent(AppContextUtils.getContext(),
                "appfactory_data_analytics_event", scriptable)
    }

    /**
     * Older login event: converts the numeric login-name type into an English code and records
     * success or failure under uc_cmp_login_click. For example, loginEvent(2, false) sends type
     * "mobile" and status "fail".
     */
    fun loginEvent(loginNameType: Int, isSuccess: Boolean) {
        // Value 7, and any number not listed, falls to the else branch and is sent as the literal
        // "error type!" instead of being rejected.
        val loginType =
                when (loginNameType) {
                    1 -> "sms"  // 短信登录
                    2 -> "mobile"  // 手机号登录
                    3 -> "org_user_code"  // 组织账号登录
                    4 -> "101_login_name"  // 普通支持账号+密码登录
                    5 -> "email"  // 邮箱登录
                    6 -> "third" // 第三方登录
                    8 -> "email_code" // 邮箱验证码登录
                    else -> "error type!"
                }
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", loginType)
        scriptable.put("status", if (isSuccess) "success" else "fail")
        sendAnalyzeEvent(EVENT_ANALYZE_LOGIN, scriptable)
    }

    /**
     * Sends the register-click event with only the version parameter. The overload below that
     * takes a Boolean sends a different event.
     */
    fun clickRegister() {
        sendAnalyzeEvent(EVENT_ANALYZE_REGISTER_CLICK)
    }

    /**
     * The region code is passed on as given, with no check.
     */
    fun clickRegisterGetVerificationCode(mobileRegionCode: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("mobile_region_code", mobileRegionCode) // 国际区号
        sendAnalyzeEvent(EVENT_ANALYZE_REGISTER_GET_VERIFICATION_CODE, scriptable)
    }

    fun clickRegisterAgreementClick(agreementName: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("agreement_name", agreementName)
        sendAnalyzeEvent(EVENT_ANALYZE_REGISTER_AGREEMENT_CLICK, scriptable)
    }

    /**
     * Unlike the later real-name methods, this one stores the raw Boolean in the map rather than
     * the strings "true" or "false".
     */
    fun clickRegisterAgreementAgree(agree: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("agree_to_agreement", agree)
        sendAnalyzeEvent(EVENT_ANALYZE_REGISTER_AGREEMENT_AGREE, scriptable)
    }

    fun clickLoginPageAgreementClick(agreementName: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("agreement_name", agreementName)
        sendAnalyzeEvent(EVENT_ANALYZE_LOGIN_PAGE_AGREEMENT_CLICK, scriptable)
    }

    fun clickSwitchAccount() {
        sendAnalyzeEvent(EVENT_ANALYZE_ACCOUNT_SWITCH_CLICK)
    }

    fun clickCloseLoginPage() {
        sendAnalyzeEvent(EVENT_ANALYZE_CLOSE_LOGIN_PAGE_CLICK)
    }

    /**
     * Sends the id under the key current_user_id. The two bind-mobile methods below send the same
     * kind of id under the key "aid".
     */
    fun recordCurrentUserId(id: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("current_user_id", id)
        sendAnalyzeEvent(EVENT_ANALYZE_ID_RECORD, scriptable)
    }

    fun clickBindMobile(currentUserId: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("aid", currentUserId)
        sendAnalyzeEvent(EVENT_ANALYZE_BIND_MOBILE_ENTERING, scriptable)
    }

    fun bindMobileSuccess(currentUserId: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("aid", currentUserId)
        sendAnalyzeEvent(EVENT_ANALYZE_BIND_MOBILE_SUCCESS, scriptable)
    }
    
    //=================新版/协议相关事件=================

    //改密协议页-用户点击状态
    fun clickAgreementWithAgreementPage(agree: Boolean) {
        // Turns the agreement choice into "success" when agreed and "fail" otherwise, under the
        // password-agreement event code.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", if (agree) "success" else "fail")
        sendAnalyzeEvent(EVENT_PAGE_PSWAgreement_ASpecifyClick, scriptable)
    }

    //改密协议页-用户点击协议明细
    fun clickAgreementDetailWithAgreementPage(name: String) {
        // The agreement name goes under the key "status", the same key the click-state event uses
        // for success or fail. The two are told apart only by their event codes.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", name)
        sendAnalyzeEvent(EVENT_PAGE_PSWAgreement_VSpecifyClick, scriptable)
    }


    //登录-页面进入
    fun loadLoginPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_PageEntering)
    }

    //登录-用户点击状态
    fun clickAgreementWithLoginPage(agree: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", if (agree) "success" else "fail")
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_ASpecifyClick, scriptable)
    }

    //登录-用户点击协议明细
    fun clickAgreementDetailWithLoginPage(name: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", name)
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_VSpecifyClick, scriptable)
    }

    //登录-用户点击登录
    fun clickLogin(loginNameType: Int) {
        // Uses the Chinese labels from generateLoginType, not the English codes from loginEvent,
        // even though both read the same numeric login-name types.
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_Click, generateLoginType(loginNameType))
    }

    //登录-登录成功
    fun loadLoginSuccess(loginNameType: Int) {
        // Builds the same type and accountType pair as clickLogin, so a click and its later
        // success for one login type carry matching fields.
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_Succ, generateLoginType(loginNameType))
    }

    //登录-登录失败
    fun loadLoginFail(loginNameType: Int, reason: String) {
        // Takes a new map from generateLoginType and adds the failure reason, giving the three
        // keys type, accountType and reason.
        val scriptable = generateLoginType(loginNameType)
        scriptable.put("reason", reason)
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_Fail, scriptable)
    }

    /**
     * Starts with accountType set to the organization label and type set to "error type!", and
     * each branch overwrites only what differs. Types 1, 2 and 5 switch to the personal label.
     * Types 3, 4 and 8 keep the organization label. Any other value, including 6, which loginEvent
     * maps to third-party, hits the else branch, so both fields become "error type!". For example,
     * 3 gives 工号密码登录 with 组织帐户, and 6 gives "error type!" for both fields.
     */
    private fun generateLoginType(loginNameType: Int): MapScriptable<String, Any> {
        var accountType = "组织帐户"
        var type = "error type!"
        when (loginNameType) {
            1 -> { //  短信登录
                type = "手机号验证码登录"
                accountType = "个人帐户"
            }
            2 -> { // 手机号登录
                type = "手机号密码登录"
                accountType = "个人帐户"
            }
            3 -> { // 组织账号登录
                type ="工号密码登录"
            }
            4 -> { // 普通支持账号+密码登录
                type = "101帐号密码登录"
            }
            5 -> { // 邮箱密码登录
                type = "邮箱密码登录"
                accountType = "个人帐户"
            }
            // Only type changes here, so email verification-code login is reported with the
            // default organization account label, while email password login (5) reports the
            // personal label.
            8 -> { // 邮箱验证码登录
                type = "邮箱验证码登录"
            }
            else -> {
                // Sets accountType to the error marker to match the unchanged default type, so an
                // unknown code never reports a real account kind.
                accountType = "error type!"
            }
        }
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", type)
        scriptable.put("accountType", accountType)
        return scriptable
    }

    /**
     * Makes a one-entry map holding only "type". The third-party methods use it and may add
     * "reason" after it returns.
     */
    private fun generateTypeMap(type: String): MapScriptable<String, Any> {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", type)
        return scriptable
    }

    //登录-点击第三方登录
    fun clickThirdLogin(thirdName: String) {
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_ThirdPartyClick, generateTypeMap(thirdName))
    }

    //登录-第三方登录成功
    fun loadThirdLoginSuccess(thirdName: String) {
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_ThirdPartySuccess, generateTypeMap(thirdName))
    }

    //登录-第三方登录失败
    fun loadThirdLoginFail(thirdName: String, reason: String) {
        // Adds the reason to the new type map, so a failure event has type and reason while a
        // success event has only type.
        val scriptable = generateTypeMap(thirdName)
        scriptable.put("reason", reason)
        sendAnalyzeEvent(EVENT_PAGE_NEWLogin_ThirdPartyFail, scriptable)
    }

    //登录-第三方登录绑定个人账户弹框-用户点击
    fun loadThirdLoginClickBindPersonAccountDialog(thirdName: String?, mode: String) {
        // Builds its own map and does not call generateTypeMap, because it also records the dialog
        // mode next to the third-party name under "type".
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", thirdName)
        scriptable.put("mode", mode)
        sendAnalyzeEvent(EVENT_LOGIN_THIRD_PARTY_BIND_PERSON_ACCOUNT_DIALOG_CLICK, scriptable)
    }

    //登录-第三方登录绑定个人账户弹框-获取验证码点击
    fun loadThirdLoginClickGetVerificationCode(mobileRegionCode: String) {
        // Sends the same region-code key as clickRegisterGetVerificationCode but under the
        // third-party bind-dialog event code.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("mobile_region_code", mobileRegionCode) // 国际区号
        sendAnalyzeEvent(EVENT_LOGIN_THIRD_PARTY_BIND_PERSON_GET_VERIFICATION_CODE_CLICK, scriptable)
    }


    //注册-页面进入
    fun loadRegisterPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_PageEntering)
    }

    //注册-用户点击状态
    fun clickAgreementWithRegisterPage(agree: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", if (agree) "success" else "fail")
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_ASpecifyClick, scriptable)
    }

    //注册-用户点击协议明细
    fun clickAgreementDetailWithRegisterPage(name: String) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", name)
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_VSpecifyClick, scriptable)
    }

    //注册-用户点击注册
    fun clickRegister(isMobileRegister: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        // Registration kind is a Boolean: true is reported as mobile registration and false as
        // email registration. The success and failure methods below use the same two labels, so
        // all three events can be matched.
        scriptable.put("type", if (isMobileRegister) "手机号注册" else "邮箱号注册")
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_Click, scriptable)
    }

    //注册-注册成功
    fun loadRegisterSuccess(isMobileRegister: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", if (isMobileRegister) "手机号注册" else "邮箱号注册")
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_Success, scriptable)
    }

    //注册-注册失败
    fun loadRegisterFail(isMobileRegister: Boolean, reason: String) {
        // The reason is added next to the same type label used by the click and success events.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", if (isMobileRegister) "手机号注册" else "邮箱号注册")
        scriptable.put("reason", reason)
        sendAnalyzeEvent(EVENT_PAGE_NEWRegister_Fail, scriptable)
    }


    //忘记密码-页面进入
    fun loadForgetPswPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWForgetPasswd_PageEntering)
    }

    //忘记密码-重置密码查询
    fun loadForgetPswSuccess(isMobile: Boolean, isPersonAccountType: Boolean) {
        // Two Booleans choose the verification channel label (mobile or email) and the
        // account-kind label (personal or organization).
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("type", if (isMobile) "手机号验证" else "邮箱号验证")
        scriptable.put("accountType", if (isPersonAccountType) "个人帐户" else "组织帐户")
        sendAnalyzeEvent(EVENT_PAGE_NEWForgetPasswd_ResetPasswdSuccess, scriptable)
    }


    //改密弱密码-页面进入
    fun loadWeakPswPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdWeak_PageEntering)
    }

    //改密弱密码-入口切换
    fun clickWeakPswSwitch() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdWeak_ChangeEntryClick)
    }

    //改密弱密码-修改密码
    fun clickWeakPswModify() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdWeak_ModifyPasswdClick)
    }

    //改密弱密码-暂不修改
    fun clickWeakPswSkip(noReminder: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        // The checkbox state is sent as one of two Chinese strings, selected or not selected, not
        // as a Boolean.
        scriptable.put("no_reminder", if (noReminder) "已选" else "未选")
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdWeak_SkipChangePasswdClick, scriptable)
    }

    //改密弱密码-修改成功
    fun clickWeakPswModifySuccess(isPersonAccountType: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("accountType", if (isPersonAccountType) "个人帐户" else "组织帐户")
        // The verification type is fixed to old-password verification. Only the account kind
        // depends on the argument.
        scriptable.put("type", "验证旧密码")
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdWeak_ModifyPasswdSuccess, scriptable)
    }


    //改密(原始密码)-页面进入
    fun loadOriginPswPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOrigin_PageEntering)
    }

    //改密(原始密码)-修改成功
    fun clickOriginPswModifySuccess() {
        // Takes no parameters, so this success event always reports an organization account with
        // old-password verification.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("accountType", "组织帐户")
        scriptable.put("type", "验证旧密码")
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOrigin_ModifyPasswdSuccess, scriptable)
    }


    //改密(定期修改)-页面进入
    fun loadOnTimePswPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOntime_PageEntering)
    }

    //改密(定期修改)-修改密码
    fun clickOnTimePswModify() {
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOntime_ModifyPasswdClick)
    }

    //改密(定期修改)-暂不修改
    fun clickOnTimePswSkip() {
        // Sends only the version parameter. Unlike the weak-password skip, this event has no
        // no-reminder field.
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOntime_skipChangePasswdClick)
    }

    //改密(定期修改)-修改成功
    fun clickOnTimePswModifySuccess(isPersonAccountType: Boolean) {
        // Same field layout as the weak-password success event, under the scheduled-change event
        // code.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("accountType", if (isPersonAccountType) "个人帐户" else "组织帐户")
        scriptable.put("type", "验证旧密码")
        sendAnalyzeEvent(EVENT_PAGE_NEWChangePasswdOntime_ModifyPasswdSuccess, scriptable)
    }

    //绑定组织账户-页面记录
    fun loadGuardianshipPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWBindOrg_PageEntering)
    }

    //绑定组织账户-组织账号点击事件
    fun clickGuardianshipPage(isNewShip: Boolean /*新增 or 变更*/, isMobile: Boolean /*手机号 or 邮箱号*/, isSuccess: Boolean, reason: String = "") {
        // reason defaults to an empty string, so the key is sent on every event, successful ones
        // included. Each of the three Booleans picks one of two fixed labels.
        val map = MapScriptable<String, Any>()
        map.put("bindType", if (isNewShip) "新增绑定" else "变更绑定")
        map.put("type", if (isMobile) "手机号绑定" else "邮箱号绑定")
        map.put("status", if (isSuccess) "success" else "fail")
        map.put("reason", reason)
        sendAnalyzeEvent(EVENT_PAGE_NEWBindOrg_Bind, map)
    }


    //绑定个人账号-页面记录
    fun loadBindPersonAccountPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWBindPerson_PageEntering)
    }

    //绑定个人账号-绑定账号点击事件
    fun clickBindPersonAccountPage(isMobile: Boolean /*手机号 or 邮箱号*/, isSuccess: Boolean, reason: String = "") {
        // Same layout as the organization bind event but without bindType, since this event has no
        // new-or-change distinction.
        val map = MapScriptable<String, Any>()
        map.put("type", if (isMobile) "手机号绑定" else "邮箱号绑定")
        map.put("status", if (isSuccess) "success" else "fail")
        map.put("reason", reason)
        sendAnalyzeEvent(EVENT_PAGE_NEWBindPerson_Bind, map)
    }


    //组织信息进入-页面记录
    fun loadExchangeOrgPage() {
        sendAnalyzeEvent(EVENT_PAGE_NEWOrgInfoNew_PageEntering)
    }

    //组织信息进入-加入组织 or 申请加入
    fun clickExchangeOrgPage(isBind: Boolean, joinOrg: Boolean/*加入组织 or 申请加入*/) {
        // isBind picks whether the user already has an organization account. joinOrg picks the
        // join mode label: organization when true, node when false.
        val map = MapScriptable<String, Any>()
        map.put("type", if (isBind) "已有组织帐户" else "没有组织帐户")
        map.put("join_mode", if (joinOrg) "组织" else "节点")
        sendAnalyzeEvent(EVENT_PAGE_NEWOrgInfoNew_JoinOrg, map)
    }

    /**
     * 101实名认证-页面进入
     */
    fun loadRealNameAuth101(isRealNameAuth: Boolean, bindMobile: Boolean) {
        val scriptable = MapScriptable<String, Any>()
        // Booleans are stored as the strings "true" or "false" via toString, which the other
        // real-name methods also follow.
        scriptable.put("is_real_name_auth", isRealNameAuth.toString()) // 是否实名认证 true 是实名认证, false 是没有实名认证
        scriptable.put("bind_mobile", bindMobile.toString()) // 是否绑定手机号 true 是绑定手机号, false 是没有绑定手机号
        sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_ENTERING, scriptable)
    }

    /**
     * 组织账号实名认证页面-页面进入
     */
    fun loadRealNameAuthOrg(isRealNameAuth: Boolean, bindPersonAccount: Boolean, bindMobile: Boolean) {
        // Records three verification-state flags as strings under the organization entering event.
        // The personal version above has no bind_person_account flag.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("is_real_name_auth", isRealNameAuth.toString()) // 是否实名认证 true 是实名认证, false 是没有实名认证
        scriptable.put("bind_person_account", bindPersonAccount.toString()) // 是否绑定个人账户 true 是绑定个人账户, false 是没有绑定个人账户
        scriptable.put("bind_mobile", bindMobile.toString()) // 是否绑定手机号 true 是绑定手机号, false 是没有绑定手机号
        sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_ENTERING, scriptable)
    }

    /**
     * 实名认证页面-获取验证码点击
     */
    fun clickRealNameAuthGetVerificationCode(accountType: String /*个人账号 或者 组织账号*/, mobileRegionCode: String) {
        // The map is built before the account type is checked. Only the exact strings "person" and
        // "org" send an event, and any other value returns without sending anything.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("mobile_region_code", mobileRegionCode) // 国际区号
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_GET_VERIFICATION_CODE_CLICK, scriptable)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_GET_VERIFICATION_CODE_CLICK, scriptable)
        }
    }

    /**
     * 实名认证页面-敬请期待弹框点击
     */
    fun clickRealNameAuthTipDialog(accountType: String /*个人账号 或者 组织账号*/, result: Boolean) {
        // The dialog result is sent as the string "true" or "false" under the personal or
        // organization code chosen by accountType.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("result", result.toString()) // 点击结果
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_TIP_DIALOG_CLICK, scriptable)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_TIP_DIALOG_CLICK, scriptable)
        }
    }

    /**
     * 实名认证页面-重新发送验证码点击
     */
    fun clickRealNameAuthResendVerificationCode(accountType: String /*个人账号 或者 组织账号*/) {
        // Sends no parameters beyond the version. Unknown accountType values send nothing, as in
        // the other real-name routing methods.
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_RESEND_VERIFICATION_CODE_CLICK)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_RESEND_VERIFICATION_CODE_CLICK)
        }
    }

    /**
     * 实名认证页面-预留手机号或理由点击
     */
    fun clickRealNameAuthGetVerificationCodeOld(accountType: String) {
        // Same person/org routing as the resend method, under the reserved-mobile-or-reason event
        // codes.
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_GET_VERIFICATION_CODE_OLD_CLICK)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_GET_VERIFICATION_CODE_OLD_CLICK)
        }
    }

    /**
     * 实名认证页面-跳过点击
     */
    fun clickRealNameAuthSkip(accountType: String) {
        // Same person/org routing as the resend method, under the skip event codes.
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_SKIP_CLICK)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_SKIP_CLICK)
        }
    }

    /**
     * 实名认证页面-认证结果反馈点击
     */
    fun clickRealNameAuthResult(accountType: String, result: Boolean) {
        // Turns the verification result into "success" or "fail" before routing, so personal and
        // organization result events use the same values.
        val scriptable = MapScriptable<String, Any>()
        scriptable.put("status", if (result) "success" else "fail")
        if (accountType == "person") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_101_RESULT, scriptable)
        } else if (accountType == "org") {
            sendAnalyzeEvent(EVENT_REAL_NAME_AUTH_ORG_RESULT, scriptable)
        }
    }

    //========================老事件===========================
    private const val EVENT_ANALYZE_LOGIN = "uc_cmp_login_click" // 登录点击

    /**
     * Each constant here is sent as operate_param, so editing a value changes the event id that
     * every matching call sends.
     */
    private const val EVENT_ANALYZE_REGISTER_CLICK = "uc_cmp_login_register_click" //登录-注册点击

    private const val EVENT_ANALYZE_REGISTER_GET_VERIFICATION_CODE = "uc_cmp_register_get_sms_code_click" //注册-获取短信验证码按钮点击

    private const val EVENT_ANALYZE_REGISTER_AGREEMENT_CLICK = "uc_cmp_register_agreement_click" //注册-用户协议点击

    private const val EVENT_ANALYZE_REGISTER_AGREEMENT_AGREE = "uc_cmp_register_agreement_dialog_click" //注册-同意用户协议

    /**
     * Used by clickLoginPageAgreementClick, whose map carries only agreement_name.
     */
    private const val EVENT_ANALYZE_LOGIN_PAGE_AGREEMENT_CLICK = "uc_cmp_login_agreement_click"

    /**
     * Sent by clickSwitchAccount with only the version parameter.
     */
    private const val EVENT_ANALYZE_ACCOUNT_SWITCH_CLICK = "uc_cmp_login_switch_account_click"

    /**
     * Sent by clickCloseLoginPage with only the version parameter.
     */
    private const val EVENT_ANALYZE_CLOSE_LOGIN_PAGE_CLICK = "uc_cmp_login_close_click"

    /**
     * Used by recordCurrentUserId, which sends the id under current_user_id.
     */
    private const val EVENT_ANALYZE_ID_RECORD = "uc_cmp_login_success_id_record"

    /**
     * Shared by clickBindMobile for entering and by the success code below, and both send the id
     * under "aid".
     */
    private const val EVENT_ANALYZE_BIND_MOBILE_ENTERING = "uc_cmp_bind_mobile_entering"

    private const val EVENT_ANALYZE_BIND_MOBILE_SUCCESS = "uc_cmp_bind_mobile_success"


    // ====================新版 uc tracelog=======================

    private const val EVENT_PAGE_NEWLogin_PageEntering = "uc_cmp_login_entering" // 登录-页面进入

    /**
     * Receives "success" or "fail" from clickAgreementWithLoginPage.
     */
    private const val EVENT_PAGE_NEWLogin_ASpecifyClick = "uc_cmp_login_clickAgreemt" // 登录-用户点击状态

    private const val EVENT_PAGE_NEWLogin_VSpecifyClick = "uc_cmp_login_viewAgreemt" // 登录-用户点击协议明细

    /**
     * Sent with the type and accountType pair built by generateLoginType.
     */
    private const val EVENT_PAGE_NEWLogin_Click = "uc_cmp_login_clickLogin" // 登录-用户点击登录

    private const val EVENT_PAGE_NEWLogin_Succ = "uc_cmp_login_loginSuccess" // 登录-登录成功

    private const val EVENT_PAGE_NEWLogin_Fail = "uc_cmp_login_loginFail" // 登录-登录失败

    /**
     * The three third-party codes carry the provider name under "type" via generateTypeMap.
     */
    private const val EVENT_PAGE_NEWLogin_ThirdPartyClick = "uc_cmp_login_thirdParty" // 登录-第三方登录点击

    private const val EVENT_PAGE_NEWLogin_ThirdPartySuccess = "uc_cmp_login_thirdSuccess" // 登录-第三方登录成功

    private const val EVENT_PAGE_NEWLogin_ThirdPartyFail = "uc_cmp_login_thirdFail" // 登录-第三方登录失败


    private const val EVENT_PAGE_NEWRegister_PageEntering = "uc_cmp_register_entering" // 注册-页面进入

    private const val EVENT_PAGE_NEWRegister_ASpecifyClick = "uc_cmp_register_clickAgreemt" // 注册-用户点击状态

    private const val EVENT_PAGE_NEWRegister_VSpecifyClick = "uc_cmp_register_viewAgreemt" // 注册-用户点击协议明细

    /**
     * The click, success and fail registration codes all carry the same mobile-or-email type
     * label.
     */
    private const val EVENT_PAGE_NEWRegister_Click = "uc_cmp_register_register" // 注册-用户点击注册

    private const val EVENT_PAGE_NEWRegister_Success = "uc_cmp_register_registerSuc" // 注册-注册成功

    private const val EVENT_PAGE_NEWRegister_Fail = "uc_cmp_register_registerFail" // 注册-注册失败


    private const val EVENT_PAGE_NEWForgetPasswd_PageEntering = "uc_cmp_forgetPw_entering" // 忘记密码-页面进入

    /**
     * Sent by loadForgetPswSuccess with a verification channel and an account kind.
     */
    private const val EVENT_PAGE_NEWForgetPasswd_ResetPasswdSuccess = "uc_cmp_forgetPw_resetPw_Suc" // 忘记密码-重置密码查询


    private const val EVENT_PAGE_NEWChangePasswdWeak_PageEntering = "uc_cmp_weakPw_entering" // 改密弱密码-页面进入

    private const val EVENT_PAGE_NEWChangePasswdWeak_ChangeEntryClick = "uc_cmp_weakPw_switchType" // 改密弱密码-入口切换

    private const val EVENT_PAGE_NEWChangePasswdWeak_ModifyPasswdClick = "uc_cmp_weakPw_modify" // 改密弱密码-修改密码

    /**
     * Sent by clickWeakPswSkip together with the no_reminder selection string.
     */
    private const val EVENT_PAGE_NEWChangePasswdWeak_SkipChangePasswdClick = "uc_cmp_weakPw_skip" // 改密弱密码-暂不修改

    private const val EVENT_PAGE_NEWChangePasswdWeak_ModifyPasswdSuccess = "uc_cmp_weakPw_modifySuc" // 改密弱密码-修改成功


    private const val EVENT_PAGE_NEWChangePasswdOrigin_PageEntering = "uc_cmp_initialPw_entering" // 改密（原始密码修改）- 页面进入

    /**
     * Sent by clickOriginPswModifySuccess, whose field values never change.
     */
    private const val EVENT_PAGE_NEWChangePasswdOrigin_ModifyPasswdSuccess = "uc_cmp_initialPw_modifySuc" // 改密（原始密码修改）- 修改成功

    private const val EVENT_PAGE_NEWChangePasswdOntime_PageEntering = "uc_cmp_regularPw_entering" // 改密（定期修改）- 页面进入

    private const val EVENT_PAGE_NEWChangePasswdOntime_ModifyPasswdClick = "uc_cmp_regularPw_modify" // 改密（定期修改）- 修改密码

    private const val EVENT_PAGE_NEWChangePasswdOntime_skipChangePasswdClick = "uc_cmp_regularPw_skip" // 改密（定期修改）- 暂不修改

    private const val EVENT_PAGE_NEWChangePasswdOntime_ModifyPasswdSuccess = "uc_cmp_regularPw_modifySuc" // 改密（定期修改）- 修改成功


    /**
     * The two password-agreement codes are used by clickAgreementWithAgreementPage and
     * clickAgreementDetailWithAgreementPage.
     */
    private const val EVENT_PAGE_PSWAgreement_ASpecifyClick = "uc_cmp_userAgree_clickAgreemt" // 改密协议页-用户点击状态

    private const val EVENT_PAGE_PSWAgreement_VSpecifyClick = "uc_cmp_userAgree_viewAgreemt" // 改密协议页-用户点击协议明细


    private const val EVENT_PAGE_NEWBindOrg_PageEntering = "uc_cmp_guardianship_entering" // 绑定组织账户-页面进入

    /**
     * Carries bindType, type, status and reason from clickGuardianshipPage.
     */
    private const val EVENT_PAGE_NEWBindOrg_Bind = "uc_cmp_guardianship_bind" // 绑定组织账户-组织账号点击事件


    private const val EVENT_PAGE_NEWBindPerson_PageEntering = "uc_cmp_bindperson_entering" // 绑定个人账号-页面进入

    /**
     * Carries type, status and reason from clickBindPersonAccountPage.
     */
    private const val EVENT_PAGE_NEWBindPerson_Bind = "uc_cmp_bindperson_bind" // 绑定个人账号-绑定账号点击事件


    private const val EVENT_PAGE_NEWOrgInfoNew_PageEntering = "uc_cmp_joinOrg_entering" // 组织信息进入-页面记录

    /**
     * Carries type and join_mode from clickExchangeOrgPage.
     */
    private const val EVENT_PAGE_NEWOrgInfoNew_JoinOrg = "uc_cmp_joinOrg_joinOrg" // 组织信息进入-加入组织 or 申请加入


    // ==================新版 uc行为log====================

    private const val EVENT_REAL_NAME_AUTH_101_ENTERING = "uc_cmp_realNameAuth_101_entering" // 实名认证页面-个人账号-页面进入

    /**
     * The real-name codes come in personal and organization pairs. The routing methods pick one of
     * each pair from the exact accountType strings "person" and "org".
     */
    private const val EVENT_REAL_NAME_AUTH_ORG_ENTERING = "uc_cmp_realNameAuth_org_entering" // 实名认证页面-组织账号-页面进入

    private const val EVENT_REAL_NAME_AUTH_101_GET_VERIFICATION_CODE_CLICK = "uc_cmp_realNameAuth_101_get_verification_code_click" // 实名认证页面-个人账号-获取验证码点击

    private const val EVENT_REAL_NAME_AUTH_ORG_GET_VERIFICATION_CODE_CLICK = "uc_cmp_realNameAuth_org_get_verification_code_click" // 实名认证页面-组织账号-获取验证码点击

    private const val EVENT_REAL_NAME_AUTH_101_TIP_DIALOG_CLICK = "uc_cmp_realNameAuth_101_tip_dialog_click" // 实名认证页面-个人账号-敬请期待弹框点击

    private const val EVENT_REAL_NAME_AUTH_ORG_TIP_DIALOG_CLICK = "uc_cmp_realNameAuth_org_tip_dialog_click" // 实名认证页面-组织账号-敬请期待弹框点击

    private const val EVENT_REAL_NAME_AUTH_101_RESEND_VERIFICATION_CODE_CLICK = "uc_cmp_realNameAuth_101_resend_verification_code_click" // 实名认证页面-个人账号-重新发送验证码点击

    private const val EVENT_REAL_NAME_AUTH_ORG_RESEND_VERIFICATION_CODE_CLICK = "uc_cmp_realNameAuth_org_resend_verification_code_click" // 实名认证页面-组织账号-重新发送验证码点击

    private const val EVENT_REAL_NAME_AUTH_101_GET_VERIFICATION_CODE_OLD_CLICK = "uc_cmp_realNameAuth_101_get_verification_code_old_click" // 实名认证页面-个人账号-预留手机号或理由点击

    private const val EVENT_REAL_NAME_AUTH_ORG_GET_VERIFICATION_CODE_OLD_CLICK = "uc_cmp_realNameAuth_org_get_verification_code_old_click" // 实名认证页面-组织账号-预留手机号或理由点击

    private const val EVENT_REAL_NAME_AUTH_101_SKIP_CLICK = "uc_cmp_realNameAuth_101_skip_click" // 实名认证页面-个人账号-跳过点击

    private const val EVENT_REAL_NAME_AUTH_ORG_SKIP_CLICK = "uc_cmp_realNameAuth_org_skip_click" // 实名认证页面-组织账号-跳过点击

    /**
     * The result pair receives the status string produced by clickRealNameAuthResult.
     */
    private const val EVENT_REAL_NAME_AUTH_101_RESULT = "uc_cmp_realNameAuth_101_result" // 实名认证页面-个人账号-认证结果

    private const val EVENT_REAL_NAME_AUTH_ORG_RESULT = "uc_cmp_realNameAuth_org_result" // 实名认证页面-组织账号-认证结果

    /**
     * Sent by loadThirdLoginClickBindPersonAccountDialog with the type and mode keys.
     */
    private const val EVENT_LOGIN_THIRD_PARTY_BIND_PERSON_ACCOUNT_DIALOG_CLICK = "uc_cmp_login_thirdParty_bind_person_account_dialog_click" // 登录-第三方登录绑定个人账户弹框-用户点击

    /**
     * Sent by loadThirdLoginClickGetVerificationCode with mobile_region_code.
     */
    private const val EVENT_LOGIN_THIRD_PARTY_BIND_PERSON_GET_VERIFICATION_CODE_CLICK = "uc_cmp_login_thirdParty_bind_person_account_get_sms_code_click" // 登录-第三方登录绑定个人账户弹框-获取验证码点击
}
