/*
 * Adapts a UserInfo record from the org service to the IUser interface, with each getter passing
 * through to the matching UserInfo field. The short name forms map to the "Py" getters and the
 * full forms map to the "Pinyin" getters. getNodeItems copies the user's node memberships into
 * AdapterNodeItem objects, so callers never handle NodeItem directly.
 */
package com.nd.android.im.orgtree_adapter.impl.org_impl;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.impl.AdapterNodeItem;
import com.nd.smartcan.commons.util.language.CollectionUtils;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 组织结构内的用户类
 */

public class OrgUser implements IUser {
    private UserInfo mUserInfo;

    public OrgUser(UserInfo userInfo) {
        this.mUserInfo = userInfo;
    }

    @Override
    public long getUid() {
        return mUserInfo.getUid();
    }

    @Override
    public String getOrgCode() {
        // The org code is the user's code inside the organisation, read from getOrgUserCode.
        return mUserInfo.getOrgUserCode();
    }

    @Override
    public String getNickName() {
        return mUserInfo.getNickName();
    }

    @Override
    public String getNickNameShort() {
        // The short nickname maps to the "Py" field, while getNickNameFull below maps to the
        // "Pinyin" field. The real-name getters follow the same pairing.
        return mUserInfo.getNicknamePy();
    }

    @Override
    public String getNickNameFull() {
        return mUserInfo.getNickNamePinyin();
    }

    @Override
    public String getRealName() {
        return mUserInfo.getRealName();
    }

    @Override
    public String getRealNameShort() {
        return mUserInfo.getRealNamePy();
    }

    @Override
    public String getRealNameFull() {
        return mUserInfo.getRealNamePinyin();
    }

    @Override
    public String getCountryCode() {
        return mUserInfo.getCountryCode();
    }

    @Override
    public String getMobile() {
        return mUserInfo.getMobile();
    }

    @Override
    public String getEmail() {
        return mUserInfo.getEmail();
    }

    @Override
    public String getTelephone() {
        return mUserInfo.getTelephone();
    }

    @Override
    public String getPassport() {
        return mUserInfo.getPassport();
    }

    @Override
    public String getIdCard() {
        return mUserInfo.getIdCard();
    }

    @Override
    public Date getBirthday() {
        return mUserInfo.getBirthday();
    }

    @Override
    public int getGender() {
        return mUserInfo.getGender();
    }

    @Override
    public List<INodeItem> getNodeItems() {
        // The list is always fresh and never null, so a user with no nodes yields an empty list
        // rather than null.
        final List<INodeItem> items = new ArrayList<>();
        if (mUserInfo != null && !CollectionUtils.isEmpty(mUserInfo.getNodeItems())) {
            for (NodeItem nodeItem : mUserInfo.getNodeItems()) {
                // Each NodeItem becomes one adapter item that keeps its node id, name and object
                // id, in the order UserInfo returns them.
                items.add(new AdapterNodeItem(nodeItem.getNodeId(), nodeItem.getNodeName(), nodeItem.getObjId()));
            }
        }
        return items;
    }

    @Override
    public Map<String, Object> getExInfo() {
        // Exposes the UserInfo extension map under the IUser getExInfo name.
        return mUserInfo.getExtInfo();
    }
}
