/*
 * A title row with a fixed common-title layout. Unlike ItemTitle, it keeps Item's settable tag.
 */
package com.nd.sdp.uc.nduc.binding.other;

import com.nd.sdp.uc.nduc.R;

public class ItemTitleCommon extends Item {
    private int mTitle;

    public ItemTitleCommon(final int title) {
        mTitle = title;
    }

    @Override
    public int getItemLayoutId() {
        return R.layout.nduc_item_title_common;
    }

    public int getTitle() {
        return mTitle;
    }

}
