/*
 * Service-loader provider that returns a fixed-size list with the single class
 * CommonSettingItemCreator_FriendSetting for the loader to instantiate.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import com.nd.im.friend.ui.view.CommonSettingItemCreator_FriendSetting;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ICommonSettingItemCreator implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(CommonSettingItemCreator_FriendSetting.class);
  }
}
