/*
 * Specializes AccountInputModule for mobile-number entry and turns the typed number into a login
 * credential. The constructor, reachable only through Builder.build, seeds the region code, fills
 * any preset number, shows the region selector when openMobileRegion() is true, and sets the hint
 * and numeric input. Text and focus events are forwarded to the listeners in Params2, and choosing
 * a region replaces mMobileRegionCode from the chooser result.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.listener.OnResultListener;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.ui.activity.UcChooseRegionCodeActivity;
import com.nd.sdp.uc.nduc.util.ClickUtils;
import com.nd.sdp.uc.nduc.util.RegionCodeUtil;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;
import com.nd.smartcan.commons.util.logger.Logger;

/**
 * 手机号输入框解决方案
 *
 */

public class AIMMobile extends AccountInputModule {

    private static final String TAG = AIMMobile.class.getSimpleName();

    private Params2 mP;
    private String mMobileRegionCode;

    private AIMMobile(Params2 p) {
        super(p.mldController);
        mP = p;


        // An empty or null preset falls back to the default region string, so mMobileRegionCode is
        // set on both paths.
        if (TextUtils.isEmpty(mP.mobileRegionCode)) {
            mMobileRegionCode = RegionCodeUtil.getRegionCodeStr();
        } else {
            mMobileRegionCode = mP.mobileRegionCode;
        }

        if (!TextUtils.isEmpty(mP.mobile)) {
            setAccountItemTextString(mP.mobile);
        }

        if (openMobileRegion()) {
            setMobileRegionItemVisibility(View.VISIBLE);
            setMobileRegionItemTextString(mMobileRegionCode);
        }

        // Zero or a negative id means no custom hint was given, so the default mobile-number hint
        // is used.
        int hintId = mP.hintId > 0 ? mP.hintId : R.string.nduc_input_mobile_number;
        setAccountItemHintId(hintId);

        setAccountItemInputType(InputType.TYPE_CLASS_NUMBER);
    }

    @Override
    public int getItemLayoutId() {
        return 0;
    }

    public String getMobileRegionCode() {
        return mMobileRegionCode;
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean focus) {
        if (mP.onFocusChangeListener != null) {
            // No View is available here, so the listener gets null as its view and must rely only
            // on the focus flag.
            mP.onFocusChangeListener.onFocusChange(null, focus);
        }
    }

    /**
     * Returns an empty string, never null, when ValidatorUtil rejects the number for the current
     * region settings.
     */
    public String getValidMobile() {
        String mobile = getAccount();
        if (ValidatorUtil.isValidMobile(mobile, openMobileRegion(), mMobileRegionCode)) {
            return mobile;
        } else {
            return "";
        }
    }

    @Override
    public String getLoginCredential() {
        String validMobile = getValidMobile();
        if (TextUtils.isEmpty(validMobile)) {
            return null;
        } else {
            return getMobileRegionCode() + validMobile;
        }
    }

    @Override
    public void onSelectMobileRegion() {
        // 添加点击限制，防止快速连续点击引起错误
        if (!ClickUtils.isAllowClick()) {
            Logger.w(TAG, "Not allow to click!!!");
            return;
        }

        OnResultListener mOnResultHandler = new OnResultListener() {

            @Override
            public void onResult(int requestCode, int resultCode, Bundle data) {
                if (null != data) {
                    // A missing key reads as 0, and any non-positive value leaves the current
                    // region unchanged.
                    int regionCode = data.getInt("RegionCode", 0);
                    if (regionCode > 0) {
                        mMobileRegionCode = RegionCodeUtil.getRegionCodeStr(regionCode);
                        setMobileRegionItemTextString(mMobileRegionCode);
                    }
                }
            }

        };

        // No extras are passed; the callback above receives the result for request code 2.
        getMldController().startActivityForResult(2,
                UcChooseRegionCodeActivity.class,
                null, mOnResultHandler);
    }

    private static class Params2 {
        private MldController mldController;
        private String mobile;
        private int hintId;
        private String mobileRegionCode;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;
    }

    /**
     * build() hands this same Params2 to the module, which keeps it, so listener setters called
     * after build still change what the built module forwards to.
     */
    public static class Builder {

        private Params2 mP;

        private Builder(MldController mldController) {
            mP = new Params2();
            mP.mldController = mldController;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public Builder withMobile(String mobile) {
            mP.mobile = mobile;
            return this;
        }

        public Builder withMobileRegionCode(String code) {
            mP.mobileRegionCode = code;
            return this;
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter listener) {
            mP.onAccountTextChangeListener = listener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener listener) {
            mP.onFocusChangeListener = listener;
            return this;
        }

        public Builder withInputHintId(int hintId) {
            mP.hintId = hintId;
            return this;
        }

        public AIMMobile build() {
            return new AIMMobile(mP);
        }

    }

}
