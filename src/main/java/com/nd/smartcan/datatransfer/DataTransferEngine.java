/*
 * Runs transfer tasks on the configured executor and keeps a map from task id to task, so later
 * calls can stop, pause, cancel, reset or drop a task by its key. submit registers a task before
 * handing it to the executor, and can keep its Future for forced cancellation. It also hands out
 * one ReentrantLock per URI string. stop shuts down a factory-built executor and clears both maps.
 */
package com.nd.smartcan.datatransfer;

import android.text.TextUtils;

import com.nd.smartcan.datatransfer.utils.L;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 该类主要管理所有 Task  这些Task 主要用 mTaskExecutor 执行；
 */
public class DataTransferEngine {
    final DataTransferConfiguration configuration;

    /**
     * Weak keys: garbage collection can discard an entry once nothing else references the URI
     * string, and getLockForUri then creates a fresh lock.
     */
    private final Map<String, ReentrantLock> uriLocks = new WeakHashMap<String, ReentrantLock>();
    /**
     * The synchronized wrapper makes each single map call thread-safe, but a check followed by a
     * separate call is not atomic.
     */
    private final Map<String, DataTransferTask> mTaskMap = Collections.synchronizedMap(new HashMap<String, DataTransferTask>() );
    private Executor taskExecutor;

    DataTransferEngine(DataTransferConfiguration configuration) {
        this.configuration = configuration;
        taskExecutor = configuration.mTaskExecutor;
    }
    boolean haveExist(String key) {
        return mTaskMap.containsKey(key);
    }

    /**
     * 重置下载状态 主要记录成功和失败的线程个数，所以每次重发任务的时候 要重置
     * @param key
     */
    boolean resetStatus(String key) {
        // containsKey and get are separate calls, so the task may be removed in between; the null
        // check covers that case. The method returns true whether or not a task was found.
        if (mTaskMap.containsKey(key)) {
            DataTransferTask task = mTaskMap.get(key);
            if (task != null) {
                task.resetStatus();
            }
        }
        return true;
    }

    void submit(DataTransferTask task, boolean useFuture) {
        // Registered before execution, so stop or forceStopTask can find the task even before it
        // starts; a second task with the same id replaces the first in the map.
        mTaskMap.put(task.getTaskId(), task);
        // Only an ExecutorService yields a Future; with a plain Executor the task still runs, but
        // forceStopTask will find no Future for it.
        if (useFuture && taskExecutor instanceof ExecutorService) {

            ExecutorService es = (ExecutorService) taskExecutor;
            Future future = es.submit(task);
            task.setFuture(future);
        }else{
            if(useFuture){
                L.w("DataTransferEngine", "taskExecutor 不是ExecutorService 类型，无法记录future,这里将采用普通方式执行");
            }
            taskExecutor.execute(task);
        }
    }

    void submit(DataTransferTask task) {
        submit(task, false);
    }

    /**
     * Returns false only for a null or empty key; a key with no task behind it still returns true.
     */
    boolean removeByKey(String key) {
        if(TextUtils.isEmpty(key)){
            return false;
        }
        try {
            mTaskMap.remove(key);
        } catch (Exception e) {
           L.w("DataTransferEngine","removeByKey task exception " + e.getMessage());
        }
        return true;
    }

    boolean forceStopTask(String key, boolean isStop) {
        try {
            DataTransferTask task = mTaskMap.get(key);
            if (task != null) {
               Future future =  task.getFuture();
                if(future != null){
                    // Stop or pause is applied to the task first, then cancel(true) interrupts its
                    // thread if it is running; the result is the result of cancel, which is false
                    // when the Future has already completed or been cancelled.
                    if(isStop){
                        task.stop();
                    }else{
                        task.pause();
                    }
                    boolean ret = future.cancel(true);
                    L.w("DataTransferEngine","forceStopTask " + key +"future.cancel return " + ret);
                    return  ret;
                }else{
                    L.w("DataTransferEngine","forceStopTask future is null");
                    L.w("DataTransferEngine","forceStopTask " + key +" 启动方式没有在option设置key_SupportInterrupt的参数，这个参数用于支持中断任务");
                }
            }
        } catch (Exception e) {
            L.w("DataTransferEngine",e.getMessage());
        }
        // Reached when there is no task, no Future or an exception, and reported as false.
        return false;
    }

    /**
     * Sets stop or pause without cancelling anything; returns true even when no task has the key,
     * and false only when an exception is thrown.
     */
    boolean stopTask(String key, boolean isStop) {
        try {
            DataTransferTask task = mTaskMap.get(key);
            if (task != null) {
                if(isStop){
                    task.stop();
                }else{
                    task.pause();
                }
            }
        } catch (Exception e) {
            L.w("DataTransferEngine",e.getMessage());
            return false;
        }
        return true;
    }


    /**
     * Stops engine, cancels all running and scheduled transfer tasks. <br />
     * <b>NOTE:</b> This method doesn't shutdown
     * {@linkplain DataTransferConfiguration.Builder#taskExecutor(java.util.concurrent.Executor) custom task
     * executors} if you set them.
     */
    void stop() {
        // Only a factory-built executor is shut down: shutdownNow interrupts running tasks and
        // drops queued ones, while an executor supplied by the caller is left running.
        if (!configuration.customExecutor) {
            ((ExecutorService) taskExecutor).shutdownNow();
        }

        uriLocks.clear();
        mTaskMap.clear();
    }

    ReentrantLock getLockForUri(String uri) {
    	// Equal URI strings get the same lock for as long as the map entry survives.
    	ReentrantLock lock = uriLocks.get(uri);
        if (lock == null) {
            lock = new ReentrantLock();
            uriLocks.put(uri, lock);
        }
        return lock;
    }
}
