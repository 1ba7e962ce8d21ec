/*
 * Creates pool threads, keeps a weak registry of them and builds ThreadInfo snapshots.
 * getThreadInfoArray reports the registered pool threads that are still alive, while
 * getAllThreadInfo climbs to the root thread group and reports every thread found there. For pool
 * threads, display names append the lifetime and, once renamed, the creation name; remarks list
 * the subscribers that WorkerAnalysisProvider.WORKER_ANALYSIS returns for the thread.
 */
package com.velsavan.android.executor.pool.provider;

import android.os.SystemClock;
import android.text.TextUtils;

import com.velsavan.android.executor.pool.util.ObjectUtil;
import com.velsavan.android.executor.pool.util.TimeUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public class ThreadManager {
  /**
   * Guarded by its own monitor; holders are added and never removed, so entries for collected
   * threads remain and are filtered on read.
   */
  private static final List<ThreadHolder> THREAD_HOLDER_LIST = new ArrayList<>();

  public static Thread createThread(String name, Runnable runnable) {
    PoolBackgroundThread t = new PoolBackgroundThread(runnable, name);
    synchronized (THREAD_HOLDER_LIST) {
      THREAD_HOLDER_LIST.add(new ThreadHolder(t));
    }
    return t;
  }

  public static List<ThreadInfo> getThreadInfoArray() {
    List<ThreadInfo> threadInfoArray = new ArrayList<>();
    // One timestamp for every entry keeps the reported lifetimes comparable within a snapshot.
    long now = SystemClock.elapsedRealtime();

    synchronized (THREAD_HOLDER_LIST) {
      for (ThreadHolder thread : THREAD_HOLDER_LIST) {
        if (thread.hasTarget()) {
          threadInfoArray.add(thread.generateInfo(now));
        }
      }
    }
    return threadInfoArray;
  }

  public static List<ThreadInfo> getAllThreadInfo() {
    List<ThreadInfo> infos = new ArrayList<>();
    ThreadGroup group = Thread.currentThread().getThreadGroup();
    infos.addAll(getThreadsFromGroup(group));
    return infos;
  }

  private static Set<ThreadInfo> getThreadsFromGroup(ThreadGroup group) {
    return getThreadsFromGroup(null, group, SystemClock.elapsedRealtime());
  }

  /**
   * Recurses up to the root group and enumerates only there; enumerate also descends into
   * subgroups, so all threads are covered.
   */
  private static Set<ThreadInfo> getThreadsFromGroup(Set<ThreadInfo> infos,
      ThreadGroup group, long managerTime) {
    if (infos == null) {
      infos = new HashSet<>();
    }
    if (group.getParent() != null) {
      getThreadsFromGroup(infos, group.getParent(), managerTime);
    } else {
      int activeThreadCount = group.activeCount();
      // Two spare slots absorb threads started between activeCount and enumerate; threads beyond
      // the array are dropped and empty slots are skipped.
      Thread[] threads = new Thread[activeThreadCount + 2];
      group.enumerate(threads);
      for (int i = 0; i < threads.length; i++) {
        if (threads[i] != null) {
          String name = genThreadName(threads[i], managerTime);
          infos.add(genThreadInfo(threads[i], name));
        }
      }
    }
    return infos;
  }

  public static ThreadInfo genThreadInfo(Thread thread, String name) {
    if (thread == null) {
      return null;
    }
    String remark = "";
    if (thread instanceof PoolBackgroundThread) {
      remark = getThreadMark(thread, remark);
    }
    return new ThreadInfo(name, thread, remark);
  }

  /**
   * Builds numbered lines such as "1 - text", skipping cleared references and empty
   * AtomicReferences; a set AtomicReference adds a line with no text. The trailing newline is
   * trimmed, and a null or empty collection leaves the remark unchanged.
   */
  private static String getThreadMark(Thread thread, String remark) {
    Collection<WeakReference<?>> collection =
        WorkerAnalysisProvider.WORKER_ANALYSIS.getSubscribersByThread(thread);
    if (collection != null && !collection.isEmpty()) {
      StringBuilder remarkBuilder = new StringBuilder();
      int n = 1;
      for (WeakReference<?> reference : collection) {
        if (reference.get() == null) {
          continue;
        }
        String rs;
        Object sub = reference.get();
        if (sub instanceof AtomicReference) {
          if (((AtomicReference) sub).get() == null) {
            continue;
          }
          rs = "";
        } else {
          if (ObjectUtil.isCollectionType(sub)) {
            rs = ObjectUtil.collectionToStr(sub, 0);
          } else {
            rs = sub.toString();
          }
        }
        remarkBuilder.append(n++).append(" - ").append(rs).append('\n');
      }
      if (remarkBuilder.length() > 0) {
        remarkBuilder.setLength(remarkBuilder.length() - 1);
      }
      remark = remarkBuilder.toString();
    }
    return remark;
  }

  private static String genThreadName(Thread thread, long now) {
    String name;
    if (thread instanceof PoolBackgroundThread) {
      name = genPoolBackgroundThreadName((PoolBackgroundThread) thread, now);
    } else {
      name = thread.getName();
    }
    return name;
  }

  /**
   * Example: a thread renamed "EP_com.x.Foo" and created as "EP_io - 3" gives "EP_com.x.Foo(EP_io
   * - 3) " followed by its lifetime text.
   */
  private static String genPoolBackgroundThreadName(PoolBackgroundThread thread, long nowMillis) {
    String timeDesc = TimeUtils.secToTime(thread.costLiveTime(nowMillis));
    if (thread.getName().equals(thread.getHoldName())) {
      return thread.getName() + " " + timeDesc;
    } else {
      return thread.getName() + "(" + thread.getHoldName() + ") " + timeDesc;
    }
  }

  public static class ThreadInfo {
    private long mId;
    private String mName;
    private String mStatue;
    private String mRemark;
    private String mPriority;
    private boolean mHasUncatchHandler;

    public ThreadInfo(String name, Thread thread, String remark) {
      mName = name;
      mId = thread.getId();
      mStatue = thread.getState().toString();
      mHasUncatchHandler = thread.getUncaughtExceptionHandler() != null;
      mPriority = getPriorityStr(thread.getPriority());
      mRemark = remark;
    }

    public boolean isHasUncatchHandler() {
      return mHasUncatchHandler;
    }

    public String getPriority() {
      return mPriority;
    }

    public String getName() {
      return mName;
    }

    public long getId() {
      return mId;
    }

    public String getStatue() {
      return mStatue;
    }

    public String getRemark() {
      return mRemark;
    }

    public boolean hasRemark() {
      return !TextUtils.isEmpty(mRemark);
    }

    /**
     * Java priorities 8 to 10 map to High, 1 to 2 to Low, and 3 to 7 to Normal.
     */
    public static String getPriorityStr(int priority) {
      if (priority > 7) {
        return "High";
      } else if (priority < 3) {
        return "Low";
      }
      return "Normal";
    }
  }

  public static class ThreadHolder {
    /**
     * Weak, so the registry does not keep finished threads in memory.
     */
    final WeakReference<PoolBackgroundThread> mTarget;

    public ThreadHolder(PoolBackgroundThread thread) {
      mTarget = new WeakReference<>(thread);
    }

    private boolean hasTarget() {
      // A thread counts as live while it is still referenced and not terminated; new, runnable,
      // blocked and waiting states all qualify.
      return mTarget.get() != null && mTarget.get().getState() != Thread.State.TERMINATED;
    }

    public ThreadInfo generateInfo(long now) {
      return genThreadInfo(mTarget.get(), genPoolBackgroundThreadName(mTarget.get(), now));
    }

    /**
     * Same naming as the snapshot names but without the lifetime; null once the thread has been
     * collected.
     */
    public String getName() {
      PoolBackgroundThread thread = mTarget.get();
      if (thread == null) {
        return null;
      }
      if (thread.getName().equals(thread.getHoldName())) {
        return thread.getName();
      } else {
        return thread.getName() + "(" + thread.getHoldName() + ")";
      }
    }
  }
}
