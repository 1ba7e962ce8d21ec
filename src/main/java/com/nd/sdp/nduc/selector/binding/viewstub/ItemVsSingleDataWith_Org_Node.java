/*
 * Wraps one Org or Node for a single-item view stub. setData stores the object and sets the stub's
 * visibility from whether it is null. It then writes the object's display name into an observable
 * string that the stub layout reads through getName.
 */
package com.nd.sdp.nduc.selector.binding.viewstub;

import android.view.View;

import androidx.databinding.ObservableField;

import com.nd.sdp.nduc.base.adapter.viewstub.ItemViewStubImp;
import com.nd.sdp.nduc.selector.R;
import com.nd.uc.account.bean.Node;
import com.nd.uc.account.bean.Org;

public class ItemVsSingleDataWith_Org_Node extends ItemViewStubImp implements IItemVsSingleData {
    private ObservableField<String> mName = new ObservableField<>();
    private Object mData;

    @Override
    public void setData(Object data) {
        mData = data;
        // A null item only hides the stub; mName keeps whatever name was set before.
        if (data == null) {
            getVisibility().set(View.GONE);
        }else {
            getVisibility().set(View.VISIBLE);
            String name = getNameFromData(data);
            mName.set(name);
        }
    }

    @Override
    public Object getData() {
        return mData;
    }

    private String getNameFromData(Object data){
        if (data instanceof Org) {
            return((Org)data).getOrgName();
        }
        // Reads mData rather than the argument, so it relies on setData assigning mData first; any
        // other type gives an empty name.
        if (mData instanceof Node) {
            return ((Node)mData).getNodeName();
        }
        return"";
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_vs_single_data_with_org_node;
    }

    public ObservableField<String> getName() {
        return mName;
    }
}
