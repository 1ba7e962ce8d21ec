/*
 * Single account input that accepts a mobile number, email, org user code or user name, and
 * classifies the text into a login-name code. The classification is cached in mixLoginNameCode,
 * cleared on each text change and recomputed lazily by getMixLoginNameCode. getLoginCredential
 * builds on that result and prefixes "+86" when the text is classed as mobile. Construction goes
 * through the Builder, and a preset account is written into the field and reported to the text
 * listener.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;

import androidx.databinding.ObservableInt;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.bean.LoginMode;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;

public class AIMMix extends AccountInputModule implements IViewStubDataBindingAdapterItem {

    private final static String TAG = AIMMix.class.getSimpleName();

    private P mP;

    public static class Builder {
        private P mP = new P();

        private Builder(MldController mldController) {
            mP.mldController = mldController;
        }

        public Builder withAccount(String account) {
            mP.account = account;
            return this;
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter onAccountTextChangeListener) {
            mP.onAccountTextChangeListener = onAccountTextChangeListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public Builder withInputHintId(int inputHintId) {
            mP.hintId = inputHintId;
            return this;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public AIMMix build() {
            return new AIMMix(mP);
        }
    }

    private static class P {
        private MldController mldController;
        private String account;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;
        private int hintId;
    }

    /**
     * Cached classification result; null means it must be recomputed from the current text.
     */
    private Integer mixLoginNameCode;

    private AIMMix(P p) {
        super(p.mldController);
        this.mP = p;

        if (!TextUtils.isEmpty(mP.account)) {
            setAccountItemTextString(mP.account);
            // notify the listener of the preset account
            onAccountTextChanged(new SpannableStringBuilder(mP.account));
        }

        int hintId = mP.hintId;
        if (hintId <= 0) {
            hintId = R.string.nduc_input_mobile_number;
        }

        setAccountItemHintId(hintId);
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
    }


    @Override
    protected void onAccountTextChanged(Editable s) {
        // Clearing the cache here makes the next getMixLoginNameCode call reclassify the edited
        // text.
        mixLoginNameCode = null;

        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mP.onFocusChangeListener != null) {
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    /**
     * Empty input gives UNSPECIFIC. Otherwise the first match wins in this order: mobile (checked
     * with the fixed "+86" region), email, org user code, user name (the literal code 9), else
     * UNSPECIFIC. A string that passes both the mobile and email checks is therefore classed as
     * mobile.
     */
    public int getMixLoginNameCode() {
        if (mixLoginNameCode == null) {
            String input = getAccount();

            if (TextUtils.isEmpty(input)) {
                mixLoginNameCode = LoginMode.UNSPECIFIC.getLoginNameCode();

            } else {
                boolean openMobileRegion = openMobileRegion();
                if (ValidatorUtil.isValidMobile(input, openMobileRegion, "+86")) {
                    mixLoginNameCode = LoginMode.MOBILE.getLoginNameCode();
                } else if (ValidatorUtil.isEmail(input)) {
                    mixLoginNameCode = LoginMode.EMAIL.getLoginNameCode();
                } else if (ValidatorUtil.isOrgUserCode(input)) {
                    mixLoginNameCode = LoginMode.ORG_USER_CODE.getLoginNameCode();

                } else if (ValidatorUtil.isUserName(input)) {
                    mixLoginNameCode = 9;
                } else {
                    mixLoginNameCode = LoginMode.UNSPECIFIC.getLoginNameCode();
                }
            }
        }

        return mixLoginNameCode;
    }

    @Override
    public String getLoginCredential() {
        String account = getAccount();
        // For example, input X classed as mobile gives "+86X"; every other class returns the text
        // unchanged.
        return getMixLoginNameCode() == LoginMode.MOBILE.getLoginNameCode() ? "+86" + account : account;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_binding_account_input_mix;
    }

    @Override
    public ObservableInt getVisibility() {
        // Builds a new always-VISIBLE ObservableInt on each call, so changes made to a returned
        // instance are not kept.
        return new ObservableInt(View.VISIBLE);
    }

}
