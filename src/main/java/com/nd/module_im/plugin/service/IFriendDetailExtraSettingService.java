/*
 * Plugin hook that adds setting items for a target user into a container.
 */
package com.nd.module_im.plugin.service;

import android.widget.LinearLayout;

public interface IFriendDetailExtraSettingService {
    void inflateAndAddSettingItem(LinearLayout llPlugin, String targetUid);
}
