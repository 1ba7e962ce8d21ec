/*
 * Adapts an account-client captcha to the adapter's Captcha interface so callers never touch the
 * SDK model type, and both getters read straight through to the wrapped object.
 */
package com.nd.uc.ucsdkadapter.impl.uc;

import com.nd.uc.ucsdkadapter.model.Captcha;

/**
 * 图形校验码信息
 */
public class CaptchaImpl implements Captcha {

    private com.nd.smartcan.accountclient.model.Captcha mCaptcha;

    /**
     * Null in gives null out, so the private constructor only ever receives a non-null captcha.
     */
    public static CaptchaImpl parseCaptcha(com.nd.smartcan.accountclient.model.Captcha captcha) {
        if (captcha == null) {
            return null;
        }

        return new CaptchaImpl(captcha);
    }

    private CaptchaImpl(com.nd.smartcan.accountclient.model.Captcha captcha){
         mCaptcha = captcha;
    }

    @Override
    public String getTId() {
        return mCaptcha.getTId();
    }

    @Override
    public String getUrl() {
        return mCaptcha.getUrl();
    }
}
