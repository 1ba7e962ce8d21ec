/*
 * Address picker dialog on top of TreePicker, created through its nested Builder. Builder's
 * setters forward to AbsBuilder and return Builder so calls chain. build creates the dialog,
 * copies the builder's settings onto it, chooses the tree data, and hands that data over together
 * with the initial values.
 */
package com.nd.sdp.android.common.ui.picker.addr;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.common.ui.addrpicker.R;
import com.nd.sdp.android.common.ui.picker.common.ICreateTabTitle;
import com.nd.sdp.android.common.ui.picker.common.IOnPickListener;
import com.nd.sdp.android.common.ui.picker.common.tree.AbsBuilder;
import com.nd.sdp.android.common.ui.picker.common.tree.TreePicker;

import java.util.List;

public class AddressPicker extends TreePicker<AddressModel> {
     /**
      * Constructors only pass through to TreePicker; build uses the themed one.
      */
     public AddressPicker(Context context) {
        super(context);
    }

     public AddressPicker(Context context, int themeResId) {
        super(context, themeResId);
    }

    protected AddressPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder extends AbsBuilder<AddressModel> {
        public Builder(Context context) {
            super(context);
        }

        @Override
        public Builder setInitValues(List<String> list) {
            super.setInitValues(list);
            return this;
        }

        @Override
        public Builder setData(AddressModel data) {
            super.setData(data);
            return this;
        }

        @Override
        public Builder setOnCreateTabTitle(ICreateTabTitle mUserCreateTabTitleInstance) {
            super.setOnCreateTabTitle(mUserCreateTabTitleInstance);
            return this;
        }

        @Override
        public Builder setContext(Context context) {
            super.setContext(context);
            return this;
        }

        @Override
        public Builder addOnPickerListener(IOnPickListener listener) {
            super.addOnPickerListener(listener);
            return this;
        }

        @Override
        public Builder setConfirmEnableLevel(int level) {
            super.setConfirmEnableLevel(level);
            return this;
        }

        @Override
        public AddressPicker build() {
            // Without a context no dialog can be made, so build returns null and callers must
            // check for it.
            if (getContext() == null) {
                return null;
            }
            AddressPicker addressPicker = new AddressPicker(getContext(), R.style.NDAddrDlg);
            if (!TextUtils.isEmpty(getTitle())) {
                addressPicker.setTitle(getTitle());
            }
            //隐藏标题
            if (isHideTitle()) {
                addressPicker.setTitleVisible(false);
            }
            addressPicker.setOnCreateTabTitle(getICreateTabTitle());
            addressPicker.addOnPickListeners(getListeners());
            addressPicker.setOnPickRequestListener(getOnPickRequestListener());
            addressPicker.setConfirmEnableLevel(getConfirmEnableLevel());
            // Data comes first from setData, then from the ROOT_ID node of the bundled asset, and
            // as a last resort is an empty root, so setData below never receives null.
            AddressModel data = getData();
            if (data == null) {
                ArrayMap<String, AddressModel> map = AddressDataUtil.generateAddressFromAssets(getContext(), AddressDataUtil.ASSET_PATH);
                if (map != null) {
                    data = map.get(AddressDataUtil.ROOT_ID);
                }
            }
            //保证有内容
            if (data == null) {
                data = new AddressModel();
                data.setId(AddressDataUtil.ROOT_ID);
            }

            // Extra nodes are appended straight to the root's child list, skipping addChild's
            // checks. Data passed to setData is changed; nodes already present are not appended
            // again.
            if (getAddtionalData() != null && getAddtionalData().size() > 0) {
                // Containment is by identity, so a distinct node with the same id and text is
                // still appended, and its id may match one already in the tree.
                for (AddressModel extra : getAddtionalData()) {
                    if (!data.getChildren().contains(extra)) {
                        data.getChildren().add(extra);
                    }
                }
            }
            addressPicker.setData(data, getInitValues());
            return addressPicker;
        }

    }
}
