package com.nd.sdp.uc.nduc.interceptor.imp

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.KRemoterDataHelper
import com.nd.sdp.uc.nduc.helper.ParamsHelper
import com.nd.sdp.uc.nduc.helper.UnifyPswHelper
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.view.modifypassword.ForceUnifyPswSPVM

import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

/**
 * 强制统一密码的前置处理
 */
class ForceUnifyPswInterceptor(mldController: MldController) : CheckInterceptor(mldController) {
    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {

        val paramsHelper = ParamsHelper.createByBundle(interceptorParam.extras)

        // Skipped when password unification is off or this is an auto login.
        if (ConfigPropertyHelper.isUnifyPsw() && !paramsHelper.autoLogin) {
            // The check runs on the io scheduler and its result arrives on the main thread.
            // Emitted values are ignored: completion continues the flow and any error interrupts
            // it.
            KRemoterDataHelper.checkUnifyPswOb("org")
                    .flatMap { unify ->
                        if (unify) {
                            // The account is already unified, so the stream completes with nothing
                            // to do.
                            Observable.just(Unit)
                        } else {
                            val unifyPswController = UnifyPswHelper("org")
                            if (unifyPswController.account101Info == null) {
                                Observable.just(Unit)
                            } else {

                                val data = unifyPswController.nums

                                // The tip is set only when neither condition holds. For example,
                                // first=1 with third=0, or first=0, sets it. first=2 leaves it
                                // unset.
                                if (data.first > 1 || data.first == 1 && data.third == 1)
                                else
                                    paramsHelper.setTipId(R.string.nduc_force_unify_psw_tip)

                                unifyPswController.unifyPsw(mldController, ForceUnifyPswSPVM::class.java, paramsHelper, R.string.nduc_force_unify_title, R.string.nduc_splvm_adding_org_account_complete)
                            }
                        }
                    }
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({}, {
                        callback.onInterrupt(it)
                    }, {
                        callback.onContinue(interceptorParam)
                    })
        } else {
            callback.onContinue(interceptorParam)
        }
    }
}
