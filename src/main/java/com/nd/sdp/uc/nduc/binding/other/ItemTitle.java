/*
 * A title row with a fixed layout and a title int taken from the constructor. Its tag is
 * hard-coded to 6, which overrides Item's settable tag.
 */
package com.nd.sdp.uc.nduc.binding.other;

import com.nd.sdp.uc.nduc.R;
import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;

public class ItemTitle extends Item implements IDataBindingAdapterItem {

    private int title;

    public ItemTitle(final int title) {
        this.title = title;
    }

    public int getTitle() {
        return title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_title_associated_org_account;
    }

    @Override
    public int getItemTag() {
        return 6;
    }
}
