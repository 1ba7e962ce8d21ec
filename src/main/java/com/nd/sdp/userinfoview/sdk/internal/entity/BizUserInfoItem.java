/*
 * Presents one database user data row as a UserInfoItem: the text and the source type come from
 * the wrapped DBUserData on each call, while the type is held separately. Both can be replaced
 * through setters after construction.
 */
package com.nd.sdp.userinfoview.sdk.internal.entity;

import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.sdk.process.UserInfoItem;

/**
 * Uif UserInfoItem实体类
 */
public class BizUserInfoItem implements UserInfoItem {

    private String mType;

    private DBUserData mDBUserData;

    @Override
    public String getType() {
        return mType;
    }

    /**
     * Reads the row each time, so replacing it with setDBUserData changes the text returned; a
     * null row throws NullPointerException here.
     */
    @Override
    public String getText() {
        return mDBUserData.getValue();
    }

    @Override
    public String getSourceType() {
        return mDBUserData.getSourceType();
    }

    public void setDBUserData(DBUserData DBUserData) {
        mDBUserData = DBUserData;
    }

    public DBUserData getDBUserData() {
        return mDBUserData;
    }

    public void setType(String type) {
        mType = type;
    }

    public BizUserInfoItem(DBUserData DBUserData, String type){
        mDBUserData = DBUserData;
        mType = type;
    }


}
