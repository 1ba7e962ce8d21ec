/*
 * Background pool thread that keeps its creation name as mHoldName, lowers its own priority when
 * it starts and records its start time. costLiveTime reports the elapsed milliseconds since then,
 * never negative. getStackTrace appends one synthetic frame whose file-name slot carries that
 * lifetime, e.g. "1520ms", so stack dumps show how long the thread has been alive.
 */
package com.velsavan.android.executor.pool.provider;

import android.os.Process;
import android.os.SystemClock;

import java.util.Locale;

public class PoolBackgroundThread extends Thread {
  private String mHoldName;
  private String mActionInfo;
  private long mStartTime;

  public String getHoldName() {
    return mHoldName;
  }

  public PoolBackgroundThread(Runnable r, String name) {
    super(r, name);
    mHoldName = name;
  }

  public void setActionInfo(String actionInfo) {
    mActionInfo = actionInfo;
    // The display name is always rebuilt from the creation name, so repeated calls do not stack up
    // action text.
    setName(mHoldName + " " + mActionInfo);
  }

  private static long now() {
    return SystemClock.elapsedRealtime();
  }

  @Override public void run() {
    mStartTime = now();
    // Sets both the Android process-level background priority and the lowest Java priority before
    // the task runs.
    Process.setThreadPriority(Process.THREAD_PRIORITY_BACKGROUND);
    setPriority(Thread.MIN_PRIORITY);
    super.run();
  }

  public long costLiveTime() {
    return costLiveTime(now());
  }

  public long costLiveTime(long now) {
    long time = now - mStartTime;
    // Clamped at 0, so a now value earlier than the start time gives 0 rather than a negative
    // duration.
    return time > 0 ? time : 0;
  }

  @Override public StackTraceElement[] getStackTrace() {
    StackTraceElement[] traces = super.getStackTrace();
    if (traces != null) {
      StackTraceElement[] newOnes = new StackTraceElement[traces.length + 1];
      int n = 0;
      for (StackTraceElement element : traces) {
        newOnes[n++] = element;
      }
      newOnes[n] =
          new StackTraceElement("declaringClass", "method", String.format(Locale.getDefault(),
              "%dms", costLiveTime()), 0);
      traces = newOnes;
    }
    return traces;
  }
}
