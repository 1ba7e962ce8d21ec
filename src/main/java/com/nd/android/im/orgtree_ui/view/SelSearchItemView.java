/*
 * Search result row with a checkbox. After the base binding, it asks the hosting activity, cast to
 * ISelectUserOrgTreeCallback, whether the user can be selected. If not, the checkbox is disabled;
 * otherwise it is enabled and shows the user's current selection state.
 */
package com.nd.android.im.orgtree_ui.view;

import android.view.View;

import com.nd.android.im.orgtree_ui.R;
import com.nd.android.im.orgtree_ui.interf.ISelectUserOrgTreeCallback;
import com.nd.sdp.android.common.res.StyleUtils;
import com.nd.social3.org.UserInfo;

public class SelSearchItemView extends SearchItemView {

    private CustCheckBox mCheckBox;

    public SelSearchItemView(View view) {
        super(view);
        mCheckBox = (CustCheckBox) view.findViewById(R.id.ccb_check);
    }

    @Override
    public void setData(UserInfo userInfo) {
        super.setData(userInfo);
        ISelectUserOrgTreeCallback callback = (ISelectUserOrgTreeCallback) StyleUtils
                .contextWrapperToActivity(itemView.getContext());
        if (!callback.isUserCheckable(userInfo.getUid())) {
            mCheckBox.setEnabled(false);
        } else {
            // Enable first, then setState, so the state image replaces any disabled image left
            // from an earlier bind.
            mCheckBox.setEnabled(true);
            mCheckBox.setState(callback.getUserState(userInfo.getUid()));
        }
    }

}
