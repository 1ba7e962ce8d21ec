/*
 * A title row whose layout id, tag and title int are fixed at construction. Its own tag field
 * overrides Item's settable tag, so setItemTag has no effect on what it reports.
 */
package com.nd.sdp.uc.nduc.binding.other;

public class ItemAddingOrgAccountTitle extends Item {
    private final int mItemLayoutId;
    private final int mItemTag;
    private final int mTitle;

    public ItemAddingOrgAccountTitle(final int itemLayoutId, final int itemTag, final int title) {
        mItemLayoutId = itemLayoutId;
        mItemTag = itemTag;
        mTitle = title;
    }

    @Override
    public int getItemLayoutId() {
        return mItemLayoutId;
    }

    public int getTitle() {
        return mTitle;
    }

    @Override
    public int getItemTag() {
        return mItemTag;
    }
}
