/*
 * Adapts a social-org UserInfo record to IUser, passing each getter straight to the wrapped
 * record. The nickname is computed by UserInfoUtil, and node items are copied into adapter node
 * items. CSUser2IUser extends this class and overrides every IUser getter, so the wrapped record
 * is read only in instances built from a UserInfo.
 */
package com.nd.im.contactscache.impl;

import com.nd.android.im.orgtree_adapter.INodeItem;
import com.nd.android.im.orgtree_adapter.IUser;
import com.nd.android.im.orgtree_adapter.impl.AdapterNodeItem;
import com.nd.android.im.userinfo_extend.UserInfoUtil;
import com.nd.social3.org.NodeItem;
import com.nd.social3.org.UserInfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

@Deprecated
public class UserInfoUser implements IUser {

    /**
     * Null in CSUser2IUser instances built from a User.
     */
    private UserInfo mUserInfo;

    public UserInfoUser(UserInfo userInfo) {
        mUserInfo = userInfo;
    }

    @Override
    public long getUid() {
        return mUserInfo.getUid();
    }

    @Override
    public String getOrgCode() {
        return mUserInfo.getOrgUserCode();
    }

    /**
     * Unlike the other getters, this delegates to UserInfoUtil instead of reading a single field.
     */
    @Override
    public String getNickName() {
        return UserInfoUtil.getUserInfoNickname(mUserInfo);
    }

    @Override
    public String getNickNameShort() {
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
        List<INodeItem> list = new ArrayList<>();

        // Each node's object id becomes the third adapter value, where CSUser2IUser passes the
        // user sequence instead.
        for (NodeItem item : mUserInfo.getNodeItems()) {
            list.add(new AdapterNodeItem(item.getNodeId(), item.getNodeName(), item.getObjId()));
        }
        return list;
    }

    @Override
    public Map<String, Object> getExInfo() {
        return mUserInfo.getExtInfo();
    }


    /**
     * Returns the wrapped record; this is null for instances built through CSUser2IUser(User).
     */
    public UserInfo getUserInfo() {
        return mUserInfo;
    }

}
