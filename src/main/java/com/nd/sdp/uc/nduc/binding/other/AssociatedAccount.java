/*
 * Holds an organisation account's ids, user code and name, all set once in the constructor and
 * only read through getters. Subclasses supply the layout id and decide how selection is stored
 * through setIsSelected.
 */
package com.nd.sdp.uc.nduc.binding.other;

import com.nd.sdp.uc.nduc.binding.base.IDataBindingAdapterItem;

public abstract class AssociatedAccount implements IDataBindingAdapterItem {

    private long mOrgId;
    private long mUserId;
    private final String mOrgUserCode;
    private final String mOrgName;

    public AssociatedAccount(final long orgId, final long userId, final String orgUserCode, final String orgName) {
        mOrgId = orgId;
        mUserId = userId;
        mOrgUserCode = orgUserCode;
        mOrgName = orgName;
    }

    public long getOrgId() {
        return mOrgId;
    }

    public long getUserId() {
        return mUserId;
    }

    public String getOrgUserCode() {
        return mOrgUserCode;
    }

    public String getOrgName() {
        return mOrgName;
    }

    public abstract void setIsSelected(boolean isSelected);

    @Override
    public int getItemTag() {
        // Every associated account reports tag 0 unless a subclass overrides this.
        return 0;
    }
}
