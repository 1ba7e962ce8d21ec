/*
 * Offers two interceptor classes to the service loader; GroupSettingItemClickInterceptor loads
 * them through getFromServiceLoaderAndSort, and that ordering decides which one is tried first.
 */
package com.nd.android.im.extend_group;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.im.bigconv.view.interceptor.GoMemberActivityInterceptor;
import com.nd.sdp.im.bigconv.view.interceptor.TransferGroupInterceptor;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IGroupSettingItemClickInterceptor implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList(GoMemberActivityInterceptor.class, TransferGroupInterceptor.class);
  }
}
