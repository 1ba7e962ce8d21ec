/*
 * Service-loader provider whose provide method returns a list holding only MultiMsgMenuCreator,
 * the class the loader may instantiate here.
 */
package com.nd.android.im.extend.interfaces.view.multi_msg_menu;

import com.nd.im.msg_assign.menu.MultiMsgMenuCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IMultiMsgMenuCreator implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    // Arrays.asList gives a fixed-size list, so callers cannot add classes to it.
    return Arrays.asList(MultiMsgMenuCreator.class);
  }
}
