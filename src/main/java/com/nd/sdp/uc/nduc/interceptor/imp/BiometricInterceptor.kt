package com.nd.sdp.uc.nduc.interceptor.imp

import android.content.DialogInterface

import com.nd.sdp.uc.nduc.R
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper
import com.nd.sdp.uc.nduc.helper.RemoteDataHelper
import com.nd.sdp.uc.nduc.interceptor.CheckInterceptor
import com.nd.sdp.uc.nduc.interceptor.InterceptorCallback
import com.nd.sdp.uc.nduc.interceptor.InterceptorParam
import com.nd.sdp.uc.nduc.mld.MldController
import com.nd.sdp.uc.nduc.mld.handler.DialogMldHandler
import com.nd.sdp.uc.nduc.util.BiometricUtil
import com.nd.sdp.uc.nduc.util.PreferencesConfig

/**
 * 指纹登录配置判断授权界面, 是否显示
 */
class BiometricInterceptor(
    mldController: MldController
) : CheckInterceptor(mldController) {
    override fun process(interceptorParam: InterceptorParam, callback: InterceptorCallback) {
        // Auto login never shows the biometric guide.
        if (ConfigPropertyHelper.autoLogin()) {
            callback.onContinue(interceptorParam)
            return
        }
        if (!BiometricUtil.enableBiometric()) {
            callback.onContinue(interceptorParam)
            return
        }
        //获取当前用户id
        val userId = RemoteDataHelper.getCurrentUserId("org")
        val config = PreferencesConfig.getInstance(interceptorParam.context)
        val isOpen = config.getBiometricConfig(userId, false)
        // The guide appears at most once per user: it is skipped once biometrics are on or the
        // user is already recorded as prompted.
        if (isOpen || config.containBiometricTipUserId(userId)) {
            callback.onContinue(interceptorParam)
            return
        }

        //添加指纹功能引导对话框
        val handler = DialogMldHandler.Builder.create()
                .withTitle(R.string.nduc_biometric_dialog_title)
                .setCancelable(false)
                .withMsg(R.string.nduc_biometric_dialog_msg)
                .withNegativeButton(R.string.nduc_biometric_dialog_negative, DialogInterface.OnClickListener { dialogInterface, i ->
                    config.setBiometricConfig(userId, false)
                    // Both buttons record the prompt, so the dialog won't return for this user.
                    // Only the stored on/off choice differs.
                    config.addBiometricTipUserId(userId)
                    callback.onContinue(interceptorParam)
                })
                .withPositiveButton(R.string.nduc_biometric_dialog_positive, DialogInterface.OnClickListener { dialogInterface, i ->
                    config.addBiometricTipUserId(userId)
                    config.setBiometricConfig(userId, true)
                    callback.onContinue(interceptorParam)
                })
                .build()
        // The callback is deferred until a button is pressed. The dialog is not cancelable, so a
        // button is the only way to continue.
        mldController.showDialog(handler)
    }
}
