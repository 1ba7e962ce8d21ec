/*
 * Wraps account SDK calls for password checks, unified-password setup, app info lookup,
 * third-party login and default switch-user handling. Most methods return an Observable built with
 * fromCallable, so the SDK call runs only on subscription and any thrown exception reaches
 * subscribers as onError. Optional verification data, host, opType and unify type travel to the
 * SDK through an OtherParamsBuilder. Logged-in variants first pick the person or org current user
 * from the authentication manager.
 */
package com.nd.sdp.uc.nduc.helper

import android.text.TextUtils
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.uc.account.NdUc
import com.nd.uc.account.NdUcSdkException
import com.nd.uc.account.OtherParamsBuilder
import com.nd.uc.account.bean.AppInfo
import com.nd.uc.account.bean.PersonAccount
import com.nd.uc.account.interfaces.ICurrentUser
import rx.Observable

/**
 * AccountManager同步接口调用辅助类
 */

object KRemoterDataHelper {
    /**
     * 用户免登陆参数查询接口
     *
     * @param accountType 帐号类型  person org none
     * @param accountId only支持查询personAccountId
     * @param verifyType 加密类型
     * @param verifyCode 校验数据
     */
    fun checkUnifyPswOb(accountType: String, accountId: Long = 0, verifyType: String = "", verifyCode: String = ""): Observable<Boolean> {
        return Observable.fromCallable {
            // "none" means the caller is not logged in: the query runs by accountId and always as
            // a "person" account, keeping the verify code undeleted. Any type other than "none",
            // "person" or "org" throws IllegalArgumentException, which becomes onError.
            if (accountType == "none") {
                //免登陆查询
                NdUc.getIAccountManager().checkUnifyPsw(accountId, "person", verifyType, verifyCode, OtherParamsBuilder.create().withIsDeleteCode(false).build()).result()
            } else {
                //非免登陆查询
                val currentUser = when {
                    "person" == accountType -> NdUc.getIAuthenticationManager().personUser
                    "org" == accountType -> NdUc.getIAuthenticationManager().orgUser
                    else -> throw IllegalArgumentException()
                }

                // The !! throws when no user of that type is logged in, and the error is emitted
                // to subscribers.
                currentUser!!.checkUnifyPsw(null).result()
            }
        }
    }

    fun getAppInfosOb(userId: Long, verifyType: String = "", verifyCode: String = ""): Observable<List<AppInfo>> {
        return Observable.fromCallable {
            val obp = OtherParamsBuilder.create()
            // Verify data is attached only when both strings are non-empty; if either is empty,
            // the request goes out without either one.
            if (verifyCode.isNotEmpty() && verifyType.isNotEmpty()) {
                obp.withVerifyCode(verifyCode).withVerifyType(verifyType).build()
            }
            NdUc.getIAccountManager().getAppInfoListByUserId(userId, obp.build())
        }
    }

    /**
     * 免登陆查询帐号信息
     */
    @Throws(NdUcSdkException::class)
    fun getPersonAccountNotLogin(accountId: Long, verifyType: String, verifyCode: String): PersonAccount {
        // Not wrapped in an Observable, so the SDK call runs at once on the caller's thread and
        // its exception propagates directly.
        return NdUc.getIAccountManager().getPersonAccount(accountId, OtherParamsBuilder.create().withVerifyType(verifyType).withVerifyCode(verifyCode).withIsDeleteCode(false).build())
    }


    /**
     * 第三方账号登录接口
     */
    fun thirdLogin(openId: String?, appKey: String?, sourcePlat: String?, thirdAccessToken: String?, autoRegister: Boolean, host: String?): Observable<Any> {
        return Observable.fromCallable {
            // A null or empty openId selects the overload without openId, and only that branch
            // passes host.
            if (TextUtils.isEmpty(openId)){
                NdUc.getIAuthenticationManager().thirdLogin(appKey, sourcePlat, thirdAccessToken, OtherParamsBuilder.create().withAutoRegister(autoRegister).withHost(host).build())
            } else {
                NdUc.getIAuthenticationManager().thirdLogin(openId, appKey, sourcePlat, thirdAccessToken, OtherParamsBuilder.create().withAutoRegister(autoRegister).build())
            }
        }
    }


    fun setDefaultSwitchUserOb(): Observable<Any?>{
        return Observable.fromCallable{
            // The default switch user is set only when showOnlyFirst is on and an org user exists,
            // using that org user's current id.
            if (ConfigPropertyHelper.showOnlyFirst()){
                val orgUser = NdUc.getIAuthenticationManager().orgUser
                if (orgUser != null){
                    val persionUser = NdUc.getIAuthenticationManager().personUser
                    persionUser?.setDefaultSwitchUser(orgUser.currentUserId, null)
                }else{
                    Observable.just(null)
                }
            }else{
                Observable.just(null)
            }
        }.onErrorResumeNext { Observable.just(null) }
    }

    fun getDefaultSwitchUser() : Long {
        val persionUser = NdUc.getIAuthenticationManager().personUser

        // Yields 0 when no person user is logged in or the SDK returns null.
        return persionUser?.getDefaultSwitchUser(null) ?: 0
    }

    fun getCurrentUserNotNull(accountType: String): ICurrentUser {
        // Throws immediately, outside any Observable, when no user matches accountType.
        return NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType)!!

    }

    /*
    特殊参数检查
    @accountType 帐号类型 person/org
    @verifyCode 校验数据
    @verifyType 加密类型
    @opType 操作类型，大于0时才传入
     */
    @JvmOverloads
    fun checkAllPswEmptyNotLoginOb(id: Long, accountType: String, verifyCode: String = "", verifyType: String = "", opType: Int = -1): Observable<Boolean> {
        return Observable.fromCallable {
            val oth = OtherParamsBuilder.create().withIsDeleteCode(false)
            if (verifyCode.isNotEmpty()) oth.withVerifyCode(verifyCode)
            if (verifyType.isNotEmpty()) oth.withVerifyType(verifyType)
            // The default -1 leaves opType out, as does 0; only a positive value is sent.
            if (opType > 0) oth.withOpType(opType)
            return@fromCallable NdUc.getIAccountManager().checkAllPswEmpty(id, accountType, oth.build()).result()
        }

    }

    fun checkAllPswEmptyLoginOb(accountType: String): Observable<Boolean> {
        // The current user is resolved while the Observable is being built, so a missing user
        // throws at this call instead of reaching onError.
        return checkAllPswEmptyNotLoginOb(getCurrentUserNotNull(accountType).currentUserId, accountType)
    }

    /**
     * 验证密码
     * @param accountType 帐号类型 person/org
     * @param psw 密码
     * @param userId 操作对象ID
     * @param identifyCode 校验数据
     */
    fun verifyPswOb(accountType: String, psw: String, userId: Long, identifyCode: String?): Observable<Any> {
        return Observable.fromCallable {
            val currentUser = NdUc.getIAuthenticationManager().getCurrentUserByAccountType(accountType)
            // A missing user here throws inside the callable and arrives as onError.
            currentUser!!.verifyPsw(userId, psw, identifyCode, null)
        }
    }




    //统一类型：1统一密码，2统一部门，3重置企业密码
    fun setUnifyPswOrgOb(): Observable<Any> {
        return Observable.fromCallable {
            // Unify type 2 with an empty password string.
            NdUc.getIAuthenticationManager().setUnifyPsw("", OtherParamsBuilder.create().withUnifyType(2).build())
        }
    }

    fun setUnifyPswPersonOb(): Observable<Any> {
        return Observable.fromCallable {
            // Unify type 1 with an empty password string.
            NdUc.getIAuthenticationManager().setUnifyPsw("", OtherParamsBuilder.create().withUnifyType(1).build())
        }
    }

    fun setUnifyPswResetOb(psw: String): Observable<Any> {
        return Observable.fromCallable {
            // Unify type 3 is the only variant that sends a caller-supplied password.
            NdUc.getIAuthenticationManager().setUnifyPsw(psw, OtherParamsBuilder.create().withUnifyType(3).build())
        }
    }
}
