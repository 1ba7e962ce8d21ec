/*
 * Account input for a free-text account: the private constructor sets the account hint and plain
 * text input type, and text and focus changes go to optional listeners gathered by the Builder.
 */
package com.nd.sdp.uc.nduc.model.accountinput;

import android.text.Editable;
import android.text.InputType;
import android.view.View;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.adapter.TextWatcherAdapter;
import com.nd.sdp.uc.nduc.mld.MldController;
import com.nd.sdp.uc.nduc.model.AccountInputModule;

public class AIMAccount101 extends AccountInputModule {
    /**
     * Points to the same P object the Builder filled, so Builder setters called after build still
     * change this instance's listeners.
     */
    private P mP;

    public static class Builder {
        private P mP = new P();

        private Builder(MldController mldController) {
            mP.mldController = mldController;
        }

        public Builder setOnAccountTextChangeListener(TextWatcherAdapter onAccountTextChangeListener) {
            mP.onAccountTextChangeListener = onAccountTextChangeListener;
            return this;
        }

        public Builder setOnFocusChangeListener(View.OnFocusChangeListener onFocusChangeListener) {
            mP.onFocusChangeListener = onFocusChangeListener;
            return this;
        }

        public static Builder create(MldController mldController) {
            return new Builder(mldController);
        }

        public AIMAccount101 build() {
            return new AIMAccount101(mP);
        }
    }

    private static class P {
        private MldController mldController;
        private TextWatcherAdapter onAccountTextChangeListener;
        private View.OnFocusChangeListener onFocusChangeListener;
    }

    private AIMAccount101(P p) {
        super(p.mldController);
        this.mP = p;

        setAccountItemHintId(R.string.nduc_please_input_account_101);
        setAccountItemInputType(InputType.TYPE_CLASS_TEXT);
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
            // The module has no View reference, so listeners receive null as the view.
            mP.onFocusChangeListener.onFocusChange(null, hasFocus);
        }
    }

}
