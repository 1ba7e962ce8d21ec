/*
 * Names threads "EP_" + prefix + " - " + a counter starting at 1, e.g. "EP_io - 1", then "EP_io -
 * 2", and creates them through ThreadManager so that they are tracked. ThreadMonitor later renames
 * them "EP_" + signature, which still passes isEpoolThreadName.
 */
package com.velsavan.android.executor.pool.provider;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicLong;

public class PoolThreadFactory implements ThreadFactory {
  private static final String HOOP_PREFIX = "EP_";
  private String mPrefix;
  private AtomicLong mIndex = new AtomicLong(1);

  public PoolThreadFactory(String prefix) {
    mPrefix = prefix + " - ";
  }

  @Override public Thread newThread(Runnable r) {
    return ThreadManager.createThread(genThreadName(), r);
  }

  protected String genThreadName() {
    return HOOP_PREFIX + mPrefix + mIndex.getAndAdd(1);
  }

  public static boolean isEpoolThreadName(String name) {
    return name != null && name.startsWith(HOOP_PREFIX);
  }

  public static String getHoopPrefix() {
    return HOOP_PREFIX;
  }
}
