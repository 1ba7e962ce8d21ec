/*
 * Adapts a BizUserData plus a list of display items to the UserInfo interface. Uid, component id
 * and extra parameters are read through the wrapped BizUserData on each call, while the item list
 * is returned as given. getUpdateTime and hasProcessed return the constants 0 and false.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.userinfoview.sdk.process.UserInfo;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

import java.util.List;
import java.util.Map;

/**
 * UserInfo实体类
 */
public class BizUserInfo implements UserInfo {

    private BizUserData mBizUserData;

    private List<? extends UserInfoItem> mUserInfoItemList;


    @Override
    public List<? extends UserInfoItem> getUserInfoItemList() {
        return mUserInfoItemList;
    }


    @Override
    public long getUpdateTime() {
        return 0;
    }

    @Override
    public Map<String, String> getExtraParam() {
        return mBizUserData.getExtParams();
    }

    @Override
    public boolean hasProcessed() {
        return false;
    }

    @Override
    public String getComponentId() {
        // The component id exposed to callers is the template id of the wrapped data.
        return mBizUserData.getTemplateId();
    }

    @Override
    public long getUid() {
        return mBizUserData.getUid();
    }


    public BizUserData getBizUserData() {
        return mBizUserData;
    }


    /**
     * Both arguments are stored by reference; a null bizUserData makes getUid, getComponentId and
     * getExtraParam throw NullPointerException.
     */
    public BizUserInfo(BizUserData bizUserData, List<? extends UserInfoItem> userInfoItemList){
        mBizUserData = bizUserData;
        mUserInfoItemList = userInfoItemList;
    }
}
