/*
 * A generic row whose layout id and tag are both fixed at construction. Because getItemTag returns
 * this class's own field, Item.setItemTag does not change the tag it reports.
 */
package com.nd.sdp.uc.nduc.binding.other;

public class DefaultItem extends Item {
    private final int mItemLayoutId;
    private final int mItemTag;

    public DefaultItem(final int itemLayoutId, final int itemTag) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }
}
