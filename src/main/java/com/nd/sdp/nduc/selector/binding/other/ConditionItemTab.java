/*
 * A tab variant with an empty name that carries a view-stub binding model and binds to its own
 * condition layout instead of the plain tab layout.
 */
package com.nd.sdp.nduc.selector.binding.other;

import com.nd.sdp.nduc.base.binding.IViewStubDataBindingAdapterItem;
import com.nd.sdp.nduc.selector.R;

public class ConditionItemTab extends ItemTab {

    private IViewStubDataBindingAdapterItem mConditionModel;

    public ConditionItemTab(int itemTag, IViewStubDataBindingAdapterItem conditionModel) {
        // The name is fixed to an empty string, so only the tag and the condition model
        // distinguish this tab.
        super("", itemTag);
        mConditionModel = conditionModel;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_tab_condition;
    }

    public IViewStubDataBindingAdapterItem getConditionModel() {
        return mConditionModel;
    }
}
