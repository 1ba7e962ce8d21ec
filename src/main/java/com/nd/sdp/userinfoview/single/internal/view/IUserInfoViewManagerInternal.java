/*
 * Adds to the public manager contract the entry point through which fetched user data comes back,
 * so the views can be refreshed.
 */
package com.nd.sdp.userinfoview.single.internal.view;

import com.nd.sdp.userinfoview.sdk.internal.entity.BizUserData;
import com.nd.sdp.userinfoview.single.IUserInfoViewManager;

/**
 * 内部使用
 */
public interface IUserInfoViewManagerInternal extends IUserInfoViewManager{

    void bizUserDataCallback(BizUserData data);
}
