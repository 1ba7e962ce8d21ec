/*
 * Offers three create-group action classes to the service loader; CreateGroupSubActionFactory then
 * orders them by their own step and priority, not by the order in this list.
 */
package com.nd.android.im.extend_group;

import com.nd.module_im.group.impl.createGroup.CreateGroupActionWithPolicy;
import com.nd.module_im.group.impl.createGroup.CreateGroupFinalAction;
import com.nd.module_im.group.impl.createGroup.CreateGroupSimpleAction;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_ICreateGroupSubAction implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(CreateGroupActionWithPolicy.class, CreateGroupSimpleAction.class, CreateGroupFinalAction.class);
  }
}
