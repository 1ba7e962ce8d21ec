package com.velsavan.android.executor.pool.provider;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs each command on the main thread through a Handler on the main Looper.
 */
public class MainThreadExecutor implements Executor {
  private final Handler mHandler = new Handler(Looper.getMainLooper());

  @Override public void execute(Runnable command) {
    mHandler.post(command);
  }
}
