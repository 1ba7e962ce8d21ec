/*
 * On/off switch row for auth info, with an observable checked state and description bound by its
 * layout. It reports the state as an Integer.
 */
package com.nd.sdp.uc.nduc.binding.authinfo;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.other.Item;
import com.nd.sdp.uc.nduc.view.check.bindorgaccount.viewmodel.IAuthInfo;

public class ItemSwitch extends Item implements IAuthInfo {
    private final String mCode;

    private ObservableBoolean mIsChecked;
    private ObservableField<String> mSwitchDes;

    public ItemSwitch(String code, String switchDes, boolean isChecked) {
        mCode = code;
        // Both observables are created here, so the getters never return null.
        mIsChecked = new ObservableBoolean(isChecked);
        mSwitchDes = new ObservableField<>(switchDes);
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_switch;
    }

    @Override
    public String getCode() {
        return mCode;
    }

    @Override
    public Object getResult() {
        // Reports 1 when checked and 0 otherwise, an Integer rather than a Boolean.
        return getIsChecked().get() ? 1 : 0;
    }

    public ObservableBoolean getIsChecked() {
        return mIsChecked;
    }

    public ObservableField<String> getSwitchDes() {
        return mSwitchDes;
    }
}
