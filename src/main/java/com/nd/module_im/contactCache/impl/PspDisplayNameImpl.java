/*
 * Uses the account's psp_name as its display name, and returns null for a null account.
 */
package com.nd.module_im.contactCache.impl;

import com.nd.im.contactscache.IContactDisplayName;

import nd.sdp.android.im.contact.psp.bean.OfficialAccountDetail;

public class PspDisplayNameImpl implements IContactDisplayName<OfficialAccountDetail> {
    @Override
    public CharSequence getDisplayName(OfficialAccountDetail data) {
        return data == null ? null : data.getPsp_name();
    }
}
