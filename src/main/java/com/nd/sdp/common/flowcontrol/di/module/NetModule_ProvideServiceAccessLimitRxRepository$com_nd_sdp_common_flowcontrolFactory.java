/*
 * Adapts NetModule's repository method to Dagger's Factory interface. This gives
 * DaggerAppComponent the ServiceAccessLimitRxRepository that it passes to FlowControlComponent.
 */
package com.nd.sdp.common.flowcontrol.di.module;

import com.nd.sdp.common.flowcontrol.network.api.ServiceAccessLimitRxRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class NetModule_ProvideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolFactory
    implements Factory<ServiceAccessLimitRxRepository> {
  /**
   * This is either the NetModule handed to the Builder or the default one that build() creates.
   */
  private final NetModule module;

  public NetModule_ProvideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolFactory(
      NetModule module) {
    this.module = module;
  }

  @Override
  public ServiceAccessLimitRxRepository get() {
    // Each get() calls the module method again, and a null result throws a NullPointerException.
    // Only the component's ScopedProvider wrapper reduces this to a single instance.
    return Preconditions.checkNotNull(
        module.provideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrol(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ServiceAccessLimitRxRepository> create(NetModule module) {
    return new NetModule_ProvideServiceAccessLimitRxRepository$com_nd_sdp_common_flowcontrolFactory(
        module);
  }
}
