/*
 * Extends the public user-info view with the setters the manager needs: binding template and user
 * data, tagging the view with its lookup key and creation id, and hiding it.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.sdk.InfoKey;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBTemplate;
import com.nd.sdp.userinfoview.sdk.internal.database.entity.DBUserData;
import com.nd.sdp.userinfoview.single.UserInfoView;

/**
 * 内部使用
 */
public interface IUserInfoViewInternal extends UserInfoView {

    void setDbUserInfo(DBTemplate dbTemplate, DBUserData userData);

    void setInfoKey(InfoKey infoKey);

    InfoKey getInfoKey();

    void setCreateId(long createId);

    long getCreateId();

    void reset();
}
