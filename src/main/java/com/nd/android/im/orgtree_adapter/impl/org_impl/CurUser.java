/*
 * Adapts the signed-in account's User object to the IUser interface used by the org tree. Uid and
 * nickname fields come straight from the User. Org code, real names, country code, gender and node
 * all come from the map returned by getOrgExInfo, which getExInfo also exposes. Mobile, email,
 * telephone, passport, id card and birthday are not available from this source and always return
 * null.
 */
package com.nd.android.im.orgtree_adapter.impl.org_impl;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.impl.AdapterNodeItem;
import com.nd.smartcan.accountclient.core.User;
import com.nd.smartcan.commons.util.language.MapHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * 当前用户实现类
 */

public class CurUser implements IUser {
    private User mUser;

    public CurUser(User user) {
        mUser = user;
    }

    @Override
    public long getUid() {
        return mUser.getUid();
    }

    @Override
    public String getOrgCode() {
        // A missing "org_user_code" key yields the empty string through the default argument, and
        // the three real-name getters below behave the same way.
        return MapHelper.getStringValueByKey(mUser.getOrgExInfo(), "org_user_code", "");
    }

    @Override
    public String getNickName() {
        return mUser.getNickName();
    }

    @Override
    public String getNickNameShort() {
        return mUser.getNickNameShort();
    }

    @Override
    public String getNickNameFull() {
        return mUser.getNickNameFull();
    }

    @Override
    public String getRealName() {
        return MapHelper.getStringValueByKey(mUser.getOrgExInfo(), "real_name", "");
    }

    @Override
    public String getRealNameShort() {
        return MapHelper.getStringValueByKey(mUser.getOrgExInfo(), "real_name_short", "");
    }

    @Override
    public String getRealNameFull() {
        return MapHelper.getStringValueByKey(mUser.getOrgExInfo(), "real_name_full", "");
    }

    @Override
    public String getCountryCode() {
        // Unlike the real-name getters this has no default, so it returns null when the key is
        // absent.
        return (String) getExInfo().get("country_code");
    }

    @Override
    public int getGender() {
        final Object obj = getExInfo().get("gender");
        // The stored value may be a number or a string, so it is turned into text before parsing:
        // 1 or "1" both give 1, and a missing key gives 0.
        return obj == null ? 0 : Integer.parseInt(String.valueOf(obj));
    }

    @Override
    public List<INodeItem> getNodeItems() {
        final Object obj = getExInfo().get("node_id");
        // A missing "node_id" gives node 0.
        final long nodeId = (obj == null ? 0 : Long.parseLong(String.valueOf(obj)));
        final List<INodeItem> items = new ArrayList<>();
        // Builds a one-item list with an empty name, using the same id as both the node id and the
        // object id.
        items.add(new AdapterNodeItem(nodeId, "", nodeId));
        return items;
    }

    @Override
    public Map<String, Object> getExInfo() {
        return mUser.getOrgExInfo();
    }

    @Override
    public String getMobile() {
        return null;
    }

    @Override
    public String getEmail() {
        return null;
    }

    @Override
    public String getTelephone() {
        return null;
    }

    @Override
    public String getPassport() {
        return null;
    }

    @Override
    public String getIdCard() {
        return null;
    }

    @Override
    public Date getBirthday() {
        return null;
    }
}
