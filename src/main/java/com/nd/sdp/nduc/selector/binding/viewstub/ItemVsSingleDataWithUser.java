/*
 * Shows one selected user: setData stores the user and, when it is not null, publishes its uid and
 * display name to the bound id and name fields and makes the view visible.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.view.View;

import androidx.databinding.ObservableField;
import androidx.databinding.ObservableLong;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.selector.R;
import com.nd.sdp.nduc.selector.util.NameUtil;
import com.nd.uc.account.bean.User;

public class ItemVsSingleDataWithUser extends ItemViewStubImp implements IItemVsSingleData<User> {
    private ObservableLong mId = new ObservableLong();
    private ObservableField<String> mName = new ObservableField<>();
    private User mData;

    @Override
    public void setData(User data) {
        mData = data;
        // A null user hides the view and leaves the last id and name in place.
        if (data == null) {
            getVisibility().set(View.GONE);
        } else {
            getVisibility().set(View.VISIBLE);
            mId.set(data.getUid());
            mName.set(NameUtil.getDisplayName(data));
        }
    }

    @Override
    public User getData() {
        return mData;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_single_data_with_user;
    }

    public ObservableLong getId() {
        return mId;
    }

    public ObservableField<String> getName() {
        return mName;
    }
}
