/*
 * A selectable guardian row with a fixed layout and tag 0. It wraps a Guardian record together
 * with a display id and name. The checked flag is observable for the layout. On a click, the row
 * reports itself and the current checked value to the Rx Action2 given at construction.
 */
package com.nd.sdp.uc.nduc.binding.other;

import android.text.TextUtils;

import androidx.databinding.ObservableBoolean;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;
import com.nd.uc.account.bean.Guardian;

import rx.functions.Action2;

public class ItemGuardian implements IDataBindingAdapterItem {
    private final long mId;
    private String mName;
    private ObservableBoolean mChecked = new ObservableBoolean();
    private final Guardian mGuardian;
    private Action2<ItemGuardian, Boolean> mOnCheckedChangeAction;

    public ItemGuardian(final long id, final Guardian guardian, final String name, final Action2<ItemGuardian, Boolean> onCheckedChangeAction) {
        mId = id;
        mGuardian = guardian;
        mName = name;
        mOnCheckedChangeAction = onCheckedChangeAction;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_guardian;
    }

    @Override
    public int getItemTag() {
        return 0;
    }

    public String getName() {
        return mName;
    }

    public long getId() {
        return mId;
    }

    /**
     * Prefers the mobile number over the email. It returns an empty string when both are null or
     * empty, since TextUtils.isEmpty treats null as empty. The Guardian passed to the constructor
     * must be non-null.
     */
    public String getInfo() {
        String info = mGuardian.getGuardianMobile();
        if (!TextUtils.isEmpty(info)) {
            return info;
        }

        info = mGuardian.getGuardianEmail();
        if (!TextUtils.isEmpty(info)) {
            return info;
        }

        return "";
    }

    public void onItemClick() {
        // Passes the flag as it stands now; this method does not toggle it.
        if (mOnCheckedChangeAction != null) {
            mOnCheckedChangeAction.call(this, mChecked.get());
        }
    }

    public ObservableBoolean getChecked() {
        return mChecked;
    }
}
