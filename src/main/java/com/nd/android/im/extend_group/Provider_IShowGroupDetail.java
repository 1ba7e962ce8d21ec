/*
 * Offers ShowGroupDetailWithPolicy and ShowGroupDetail to the service loader; ShowGroupDetailRoute
 * tries them in sorted order and stops at the first that returns true.
 */
package com.nd.android.im.extend_group;

import com.nd.module_im.group.impl.route.ShowGroupDetailWithPolicy;
import com.nd.module_im.group.impl.showDetail.ShowGroupDetail;
import com.nd.sdp.android.serviceloader.internal.IServiceProvider;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IShowGroupDetail implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(ShowGroupDetailWithPolicy.class, ShowGroupDetail.class);
  }
}
