/*
 * Renames threads that run Rx subscriptions after the class behind the subscription, and records
 * how many live threads share that name. monitorCurrentThread queues a ThreadMonitor on one
 * background executor thread, holding the thread and subscription only weakly. run derives a
 * signature by reflection and renames the thread. Once uploadRecords has set hasUpload, it also
 * walks up to the "system" thread group and counts threads with the new name. Counts at or above
 * MIN_COUNT_FOR_REPORT go into the static records map and are written to SharedPreferences, at
 * most once per 3 s per name. uploadRecords later moves the stored counts into THREAD_COUNT_ERRORS
 * and schedules the report.
 */
package com.velsavan.android.executor.pool.monitor;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.velsavan.android.executor.pool.provider.PoolBackgroundThread;
import com.velsavan.android.executor.pool.provider.PoolThreadFactory;
import com.velsavan.android.executor.pool.util.ContextUtil;
import com.velsavan.android.executor.pool.util.Logger;
import com.velsavan.android.executor.pool.util.ReflectUtils;
import com.velsavan.android.executor.pool.util.SupportUtils;
import com.velsavan.android.monitor.AndroidMonitor;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import rx.Observable;
import rx.internal.operators.OnSubscribeDoOnEach;
import rx.internal.util.ActionSubscriber;

public class ThreadMonitor implements Runnable {

  /**
   * SP_KEY holds one int per thread name, the largest same-name count saved; SP_KEY_EXT holds the
   * CostTime, UseTime and TotalCount summary values.
   */
  private static final String SP_KEY = "epool-upload";
  private static final String SP_KEY_EXT = "epool-upload-ext";

  /**
   * Keyed by the renamed thread name and shared by every monitor task; entries are added but never
   * removed.
   */
  private static Map<String, RecordInfo> records = new ConcurrentHashMap<>();
  private static Boolean hasReporter = SupportUtils.hasSdpReporter();
  /**
   * Same-name threads needed before anything is recorded: 2 in debug builds, 8 otherwise.
   */
  private static final int MIN_COUNT_FOR_REPORT = Logger.isDebug() ? 2 : 8;
  /**
   * Filled from stored counts by uploadRecords and emptied by reportError once it passes its
   * context check.
   */
  private static final List<ReportThreadCountError> THREAD_COUNT_ERRORS = new ArrayList<>();
  private WeakReference<Thread> threadRef;
  private WeakReference<Observable.OnSubscribe> onSubscribeRef;
  private static AtomicInteger totalThreadCount = new AtomicInteger();
  /**
   * Running sum, in milliseconds, of the time spent inside run.
   */
  private static final AtomicLong costTimeTotal = new AtomicLong();
  /**
   * Taken when this class is initialised, so UseTime measures from first use of the monitor, not
   * from process start.
   */
  private static final long APP_START_TIME = SystemClock.elapsedRealtime();

  /**
   * Gates requestMonitor, so no counting or saving happens before uploadRecords has run once.
   */
  public static boolean hasUpload = false;

  private static ExecutorService executor = Executors
      .newSingleThreadExecutor(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable r) {
          return new PoolBackgroundThread(r, "EPool-ThreadMonitor");
        }
      });
  /**
   * Per task; holds the enumerated thread total only when it exceeds the last total that came with
   * a saved record, and is written as TotalCount only when positive.
   */
  private int totalCountPost;

  /**
   * Weak references keep a queued task from holding the thread or subscription alive; run drops
   * the task if either has been collected.
   */
  public ThreadMonitor(Thread thread, Observable.OnSubscribe onSubscribe) {
    this.threadRef = new WeakReference<>(thread);
    this.onSubscribeRef = new WeakReference<>(onSubscribe);
  }

  /**
   * Captures the calling thread, so this must be called on the thread that should be renamed.
   */
  public static void monitorCurrentThread(Observable.OnSubscribe onSubscribe) {
    executor.submit(new ThreadMonitor(Thread.currentThread(), onSubscribe));
  }

  @Override public void run() {
    if (threadRef == null || onSubscribeRef == null || threadRef.get() == null
        || onSubscribeRef.get() == null) {
      return;
    }

    long t = SystemClock.elapsedRealtime();
    Thread thread = threadRef.get();
    Observable.OnSubscribe onSubscribe = onSubscribeRef.get();
    String srcName = thread.getName();
    String sign = signOnSubscribe(onSubscribe);
    if (!TextUtils.isEmpty(sign)) {
      // Example: pool thread "EP_io - 3" with sign "com.x.Foo" becomes "EP_com.x.Foo", while any
      // other thread becomes "Rx_com.x.Foo"; renaming comes first because counting matches on the
      // new name.
      if (PoolThreadFactory.isEpoolThreadName(srcName)) {
        thread.setName(PoolThreadFactory.getHoopPrefix() + sign);
      } else {
        thread.setName("Rx_" + sign);
      }
      requestMonitor(thread);
    }
    //统计耗时
    long n = SystemClock.elapsedRealtime() - t;
    // Cost is added even when no signature was found and nothing was renamed.
    costTimeTotal.addAndGet(n);
  }

  /**
   * For doOnEach wrappers the wrapped observer is inspected instead; a missing observer field
   * yields null, while no usable class yields "".
   */
  public static String signOnSubscribe(Observable.OnSubscribe onSubscribe) {
    String sign;
    if (onSubscribe instanceof OnSubscribeDoOnEach) {
      Object observer =
          ReflectUtils.getFiled((OnSubscribeDoOnEach<Object>) onSubscribe, "doOnEachObserver");
      sign = observer != null ? parseObserver(observer) : null;
    } else {
      sign = parseObserver(onSubscribe);
    }
    return sign;
  }

  /**
   * Tries in order: the declaring class of the Method that ReflectUtils.getFiled returns for the
   * val$invoker, val$methodInfo and method field names on RxSupport classes; the observer's own
   * class outside "rx."; the class of an ActionSubscriber's onNext action; else "".
   */
  private static String parseObserver(Object observer) {
    if (observer.getClass().getName().contains("RxSupport")) {
      //noinspection unchecked
      Method method = (Method) ReflectUtils.getFiled(observer, "val$invoker",
          "val$methodInfo",
          "method");
      if (method != null && method.getDeclaringClass() != null) {
        return method.getDeclaringClass().getName();
      }
    }
    if (!observer.getClass().getPackage().getName().startsWith("rx.")) {
      return observer.getClass().getName();
    }
    Object object = null;
    if (observer instanceof ActionSubscriber) {
      object = ReflectUtils.getFiled(observer, "onNext");
    }
    if (object != null) {
      return object.getClass().getName();
    }
    return "";
  }

  private void requestMonitor(Thread thread) {
    if (!hasUpload) {
      return;
    }
    ThreadGroup group = thread.getThreadGroup();
    if (group == null) {
      return;
    }
    // Climbs to the group named "system", or to the root if none is found, so the count covers
    // every thread beneath it.
    while (!"system".equals(group.getName()) && group.getParent() != null) {
      group = group.getParent();
    }
    String name = thread.getName();
    final int threadCount = group.activeCount();
    if (threadCount <= 0) {
      return;
    }
    Thread[] threads = new Thread[threadCount];
    // activeCount is an estimate; enumerate fills at most threadCount slots, and unused slots stay
    // null.
    int n = group.enumerate(threads);//返回值等于当前线程个数

    // Example: if the last saved total was 40 and 45 threads are enumerated, totalCountPost
    // becomes 45; totalThreadCount itself changes only when a record is actually saved.
    if (n > totalThreadCount.get()) {
      totalCountPost = n;//这里不放在后面是因为，存在其中至少count设置了，但是totalThreadCount没设置的情况
    }

    if (computeSameNameThread(thread, name, threads)) {
      totalThreadCount.set(n);
    }
  }

  private boolean computeSameNameThread(Thread thread, String targetName, Thread[] threads) {

    int sameCount = 0;
    // The monitored thread always counts, even if its name changed after it was read; null slots
    // are skipped.
    for (Thread t : threads) {
      if (t != null && (t == thread || targetName.equals(t.getName()))) {
        sameCount++;
      }
    }
    if (sameCount < MIN_COUNT_FOR_REPORT) {
      return false;
    }
    return recordCount(targetName, sameCount);
  }

  private boolean recordCount(String name, int sameCount) {
    ThreadMonitor.RecordInfo info;
    if (records.containsKey(name)) {
      info = records.get(name);
    } else {
      info = new RecordInfo();
      records.put(name, info);
    }
    return requestSave(name, sameCount, info);
  }

  private boolean requestSave(String name, int sameCount, RecordInfo info) {
    // Short-circuit order matters: nothing is saved unless the count is due, and the record is
    // marked as sent only when saveRecord succeeded, so a missing Context leaves it pending.
    if (info.updateCountNum(sameCount) && saveRecord(name, info)) {
      info.onUpdateSuccess();
      return true;
    }
    return false;
  }

  @SuppressLint("CommitPrefEdits")
  private boolean saveRecord(String name, RecordInfo info) {
    Context context = ContextUtil.getContext();
    if (context == null) {
      return false;
    }
    SharedPreferences sp = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    // apply writes asynchronously; the return value reports only that a Context was available.
    sp.edit().putInt(name, info.sameCount).apply();

    long useTime = SystemClock.elapsedRealtime() - APP_START_TIME;

    // CostTime and UseTime are overwritten on every save, so they hold the values at the last
    // save.
    SharedPreferences.Editor editor = context.getSharedPreferences(SP_KEY_EXT, Context.MODE_PRIVATE).edit()
      .putLong("CostTime", costTimeTotal.get())
      .putLong("UseTime", useTime);
    if (totalCountPost > 0) {
      editor.putInt("TotalCount", totalCountPost);
    }
    editor.apply();
    return true;
  }

  /**
   * 上传记录到服务器
   */
  @SuppressLint("CommitPrefEdits")
  public static void uploadRecords() {
    Context context = ContextUtil.getContext();
    if (context == null) {
      return;
    }

    // Every value is cast to Integer, which matches the putInt writes in saveRecord.
    @SuppressLint("WrongConstant") final SharedPreferences sp = context.getSharedPreferences(SP_KEY, Context.MODE_PRIVATE);
    final Map<String, ?> map = sp.getAll();
    if (map != null && !map.isEmpty()) {
      SharedPreferences.Editor editor = sp.edit();
      for (Map.Entry<String, ?> entry : map.entrySet()) {
        // Positive counts are queued and deleted from the file, so each stored count is queued
        // once.
        if ((Integer) entry.getValue() > 0) {
          THREAD_COUNT_ERRORS.add(
              new ReportThreadCountError(entry.getKey(), (Integer) entry.getValue()));
          editor.remove(entry.getKey());
        }
      }
      editor.apply();
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
      //noinspection ResourceType
      final SharedPreferences spExt = context.getSharedPreferences(SP_KEY_EXT, Context.MODE_PRIVATE);
      // saveRecord is reachable only after hasUpload is set at the end of this method, so the
      // first call reads values saved by an earlier process.
      final long costTime = spExt.getLong("CostTime", 0);
      final long useTime = spExt.getLong("UseTime", 0);
      final int totalCount = spExt.getInt("TotalCount", 0);
      // The captured values travel with the runnable; any Throwable from reporting is logged and
      // not rethrown.
      new PostOnCallback(context, new Runnable() {
        @Override public void run() {
          try {
            reportAm();
            reportError(totalCount, costTime, useTime);
          } catch (Throwable e) {
            Logger.e("report fail.", e);
            Logger.e("post info: " + totalCount + " Threads");
          }
        }
      }).register();
    }

    hasUpload = true;
  }

  private static void reportAm() {
    if (ContextUtil.getContext() == null) {
      return;
    }
    AndroidMonitor.INSTANCE.upload(ContextUtil.getContext());
  }

  /**
   * The list is cleared after posting whether or not a reporter exists, so without one the queued
   * errors are dropped; with no errors or no Context it returns early and keeps the list.
   */
  public static void reportError(int totalCount, long costTime, long useTime) {
    if (THREAD_COUNT_ERRORS.isEmpty()) {
      return;
    }
    if (ContextUtil.getContext() == null) {
      return;
    }
    if (hasReporter) {
      SdpUploadUtils.postEx(THREAD_COUNT_ERRORS, totalCount, costTime, useTime);
    }
    THREAD_COUNT_ERRORS.clear();
  }

  /**
   * Per-name save state: the highest count seen, the count last saved and when it was saved.
   */
  private static class RecordInfo {
    /** 最多的同名线程个数 */
    int sameCount;
    /** 已经上传的最新的 sameCount */
    int updateCount;
    /** 最近一次上传时间 */
    long uploadTime;

    /**
     * Keeps the maximum count; due only if it differs from the last saved count and more than 3000
     * ms have passed, e.g. saved at 5000 ms: not due at 7000, due at 9000.
     */
    boolean updateCountNum(int sameCount) {
      if (sameCount > this.sameCount) {
        this.sameCount = sameCount;
      }

      if (updateCount != this.sameCount) {
        long now = SystemClock.elapsedRealtime();
        if (uploadTime + 3000 < now) {
          return true;
        }
      }
      return false;
    }

    /**
     * Called only after a successful save, which starts the next 3000 ms wait.
     */
    void onUpdateSuccess() {
      //save时同步更新
      uploadTime = SystemClock.elapsedRealtime();
      updateCount = sameCount;
    }
  }
}
