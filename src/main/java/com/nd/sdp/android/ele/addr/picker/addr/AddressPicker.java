/*
 * Specialises the tree picker dialog for AddressModel data. Its Builder creates the picker with
 * the NDAddrDlg theme and copies title, button texts, auto-clear, listeners and the tab-title
 * creator from the builder. It then picks the data root and passes it, with the initial values, to
 * setData.
 */
package com.nd.sdp.android.ele.addr.picker.addr;

import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import androidx.collection.ArrayMap;

import com.nd.sdp.android.ele.addr.picker.R;
import com.nd.sdp.android.ele.addr.picker.common.tree.AbsBuilder;
import com.nd.sdp.android.ele.addr.picker.common.tree.TreePicker;
import com.nd.sdp.android.ele.addr.picker.listener.IGetDataListener;

public class AddressPicker extends TreePicker<AddressModel> {
    public AddressPicker(Context context) {
        super(context);
    }

    public AddressPicker(Context context, int theme) {
        super(context, theme);
    }

    protected AddressPicker(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    public static class Builder extends AbsBuilder<AddressModel> {
        private IGetDataListener mAsyncDataListener;

        public Builder(Context context) {
            super(context);
        }

        public Builder setAsyncDataListener(IGetDataListener listener) {
            mAsyncDataListener = listener;
            return this;
        }

        /**
         * Returns null when the builder has no context.
         */
        @Override
        public AddressPicker build() {

            if (getContext() == null) {
                return null;
            }
            AddressPicker addressPicker = new AddressPicker(getContext(), R.style.NDAddrDlg);
            if (mAsyncDataListener != null) {
                addressPicker.setAsyncDataListener(mAsyncDataListener);
            }

            if (!TextUtils.isEmpty(getTitle())) {
                addressPicker.setTitle(getTitle());
            }
            addressPicker.mOkStr = getOkStr();
            addressPicker.mCancelStr = getCancelStr();
            // The texts are assigned to fields first, so the view updates must come after these
            // assignments to show them.
            addressPicker.updateCancelStrView();
            addressPicker.updateOkStrView();

            addressPicker.mAutoClear = isAutoClear();
            if (isHideTitle()) {
                addressPicker.setTitleVisible(false);
            }
            addressPicker.setOnCreateTabTitle(getICreateTabTitle());
            addressPicker.addOnPickListeners(getListeners());
            // The root falls back in order: the builder's data, then the ROOT_ID node parsed from
            // the bundled asset, then a new empty node with id ROOT_ID.
            AddressModel model = getData();
            if (model == null) {
                ArrayMap<String, AddressModel> arrayMap = AddressDataUtil.generateAddressFromAssets(getContext(), AddressDataUtil.ASSET_PATH);
                if (arrayMap != null) {
                    model = arrayMap.get(AddressDataUtil.ROOT_ID);
                }
            }
            if (model == null) {
                model = new AddressModel();
                model.setId(AddressDataUtil.ROOT_ID);
            }
            if (getAddtionalData() != null && getAddtionalData().size() > 0) {
                // Appends straight to the root's child list, bypassing addChild's checks and
                // leaving parents unset; when the builder's data is the root, that object is
                // changed in place.
                model.getChildren().addAll(getAddtionalData());
            }
            addressPicker.setData(model, getInitValues());
            return addressPicker;
        }
    }
}
