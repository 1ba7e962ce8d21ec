/*
 * Service-loader provider that returns three group setting creator classes,
 * GroupSettingItemCreator_EditNick, JoinPolicyItemCreator and TestCreator, in a fixed-size list
 * for the loader to instantiate.
 */
package com.nd.android.im.extend.interfaces.view.settingitem;

import com.nd.module_im.group.setting.activity.TestCreator;
import com.nd.module_im.group.setting.item.impl.JoinPolicyItemCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.group.member.setting.GroupSettingItemCreator_EditNick;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupSettingBlockItemsCreator implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(GroupSettingItemCreator_EditNick.class, JoinPolicyItemCreator.class, TestCreator.class);
  }
}
