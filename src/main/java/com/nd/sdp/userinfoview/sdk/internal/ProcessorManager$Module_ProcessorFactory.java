/*
 * Supplies the IProcessorManager for Dagger by calling module.processor() on each get().
 */
package com.nd.sdp.userinfoview.sdk.internal;

import com.nd.sdp.userinfoview.sdk.process.IProcessorManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ProcessorManager$Module_ProcessorFactory implements Factory<IProcessorManager> {
  private final ProcessorManager.Module module;

  public ProcessorManager$Module_ProcessorFactory(ProcessorManager.Module module) {
    this.module = module;
  }

  @Override
  public IProcessorManager get() {
    // Dagger's checkNotNull throws a NullPointerException with this message if the module method
    // returns null.
    return Preconditions.checkNotNull(
        module.processor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<IProcessorManager> create(ProcessorManager.Module module) {
    return new ProcessorManager$Module_ProcessorFactory(module);
  }
}
