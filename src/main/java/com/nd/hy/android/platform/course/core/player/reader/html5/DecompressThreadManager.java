/*
 * Runs at most one DecompressThread per archive path and fans its result out to every listener
 * that asked for that path. addTask records the thread and a listener list under the path before
 * starting the thread. The thread's callbacks post to the main looper, where the archive is
 * re-encoded, the task is dropped, and every listener still alive is notified before its list is
 * removed.
 */
package com.nd.hy.android.platform.course.core.player.reader.html5;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.platform.course.core.player.FileCryptHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 解压线程管理
 */
public class DecompressThreadManager implements DecompressThread.OnDecompressThreadCallback {
    private static DecompressThreadManager mInstance;
    private static Map<String, DecompressThread> mDecompressionTask;
    /**
     * Listeners are held weakly so that a closed screen waiting on an archive can still be garbage
     * collected.
     */
    private static Map<String, List<WeakReference<DecompressListener>>> mDecompressionListener;
    public final static String FLAG_OK = "ok";

    /**
     * The static maps are created here, on the first call, together with the instance.
     */
    public static DecompressThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DecompressThreadManager();
            mDecompressionTask = new ConcurrentHashMap<String, DecompressThread>();
            mDecompressionListener = new ConcurrentHashMap<String, List<WeakReference<DecompressListener>>>();
        }
        return mInstance;
    }

    /**
     * 判断是否在解压任务中
     *
     * @param docUrl
     * @return
     */
    public boolean exists(String docUrl) {
        return mDecompressionTask.containsKey(docUrl);
    }

    /**
     * 添加解压任务
     *
     * @param docUrl
     * @param listener
     */
    public void addTask(String docUrl, DecompressListener listener) {
        //如果解压列表中 不存在，则新任务
        if (!exists(docUrl)) {
            // Both maps are filled before start() so the callback finds this listener list when
            // the thread finishes.
            DecompressThread task = new DecompressThread(docUrl, this);
            mDecompressionTask.put(docUrl, task);
            List<WeakReference<DecompressListener>> listeners = new ArrayList<WeakReference<DecompressListener>>();
            listeners.add(new WeakReference<DecompressListener>(listener));
            mDecompressionListener.put(docUrl, listeners);
            task.start();
        } else {
            // A second request for a path already in progress joins its listener list instead of
            // starting another thread. For example, two screens opening "/x/a.ele" share one
            // extraction.
            mDecompressionListener.get(docUrl).add(new WeakReference<DecompressListener>((listener)));
        }
    }

    /**
     * Forgets all tasks and listeners; threads already running are not interrupted.
     */
    public void cleanTask() {
        mDecompressionTask.clear();
        mDecompressionListener.clear();
    }

    @Override
    public void onComplete(final String zipPath, final String destDir) {
        // Posting to the main looper runs the listeners on the UI thread, so they can touch views.
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The archive is re-encoded before listeners hear of the result.
                FileCryptHelper.encode(zipPath);
                // The task is removed before notifying, so a listener that calls addTask again
                // starts a new extraction.
                mDecompressionTask.remove(zipPath);
                for (WeakReference<DecompressListener> weakReference : mDecompressionListener.get(zipPath)) {
                    // A collected listener leaves a cleared reference behind, so it is skipped.
                    if (weakReference != null && weakReference.get() != null) {
                        weakReference.get().onComplete(destDir);
                    }
                }
                mDecompressionListener.remove(zipPath);
            }
        });

    }


    @Override
    public void onError(final String zipPath, final Exception error) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Error path: the same sequence as onComplete, but listeners get onError.
                FileCryptHelper .encode(zipPath);
                mDecompressionTask.remove(zipPath);
                for (WeakReference<DecompressListener> weakReference : mDecompressionListener.get(zipPath)) {
                    if (weakReference != null && weakReference.get() != null) {
                        weakReference.get().onError(error);
                    }
                }
                mDecompressionListener.remove(zipPath);
            }
        });
    }
}
