/*
 * Reports CollectEventTrigger as the single class returned from provide(), in a fixed-size list
 * built by Arrays.asList.
 */
package com.nd.smartcan.content.obj.collect;

import com.nd.sdp.android.serviceloader.internal.IServiceProvider;
import com.nd.sdp.cs.aop.CollectEventTrigger;

import java.util.Arrays;
import java.util.Collection;

public final class Provider_IEventCollector implements IServiceProvider {

  @Override
  public Collection<Class> provide() {
    return Arrays.asList((Class)CollectEventTrigger.class);
  }
}
