/*
 * Email account input assembled through its Builder: the constructor pre-fills a non-empty email,
 * applies the given or default hint, and sets the email-address input type. Text and focus changes
 * go to optional listeners. The login credential is the typed account only when it validates as an
 * email, and the email suffix comes from configuration, not from the typed text.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.config.ConfigPropertyHelper;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;
import com.nd.sdp.uc.nduc.util.ValidatorUtil;

public class AIMEmail extends AccountInputModule {
    private P mP;

    public static class Builder {
        private P mP = new P();

        private Builder(MldController mldController) {
            mP.mldController = mldController;
        }

        public Builder withEmail(String email) {
            mP.email = email;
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

        public AIMEmail build() {
            return new AIMEmail(mP);
        }
    }

    private static class P {
        private MldController mldController;
        private String email;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;
        private int hintId;
    }

    private AIMEmail(P p) {
        super(p.mldController);
        this.mP = p;

        // A null or empty preset email leaves the field untouched.
        if (!TextUtils.isEmpty(mP.email)) {
            setAccountItemTextString(mP.email);
        }

        int hintId = mP.hintId;
        // An unset (0) or negative hint id falls back to the default email hint.
        if (hintId <= 0) {
            hintId = R.string.nduc_input_email;
        }

        setAccountItemHintId(hintId);
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @Override
    protected void onAccountTextChanged(Editable s) {
        if (mP.onAccountTextChangeListener != null) {
            mP.onAccountTextChangeListener.afterTextChanged(s);
        }
    }

    @Override
    protected void onAccountItemFocusChanged(boolean hasFocus) {
        if (mP.onFocusChangeListener != null) {
            // No View is available here, so listeners receive null as the view.
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

    /**
     * Returns the account unchanged when the validator accepts it as an email, otherwise an empty
     * string, so callers must check for empty.
     */
    public String getValidEmail() {
        String email = getAccount();

        if (ValidatorUtil.isEmail(email)) {
            return email;
        }

        return "";
    }

    @Override
    public String getLoginCredential() {
        return getValidEmail();
    }

    @Override
    public String getEmailSuffix() {
        return ConfigPropertyHelper.getEmailSuffix();
    }
}
