/*
 * Service-loader provider that returns a fixed-size list with only GroupShareTopMenuCreator for
 * the loader to instantiate.
 */
package com.nd.android.im.extend.interfaces.view.topmenu;

import com.nd.anroid.im.groupshare.ui.menu.GroupShareTopMenuCreator;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IChatTopMenuCreatorNew_GRP implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(GroupShareTopMenuCreator.class);
  }
}
