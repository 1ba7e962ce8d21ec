/*
 * Declares a user-click callback and a toolbar setter for an org-tree host.
 */
package com.nd.android.im.orgtree_ui.interf;

import androidx.appcompat.widget.Toolbar;

import com.nd.social3.org.UserInfo;

public interface IOrgTreeActivityCallback {
    void onUserClick(UserInfo user);

    void setToolbar(Toolbar toolbar);

}
