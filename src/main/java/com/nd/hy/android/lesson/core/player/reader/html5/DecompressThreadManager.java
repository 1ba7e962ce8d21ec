/*
 * Keeps one extraction per archive path for the whole process and fans its result out to every
 * waiting listener. addTask starts a DecompressThread for a new path and records a weak reference
 * to the caller; callers for a path that is already running only add themselves to its list. As
 * that thread's callback, the manager posts to the main looper, calls FileCryptHelper.encode on
 * the archive, drops the task and notifies every listener still reachable. Listeners held only
 * weakly that were collected before the result arrives are skipped without notice.
 */
package com.nd.hy.android.lesson.core.player.reader.html5;

import android.os.Handler;
import android.os.Looper;

import com.nd.hy.android.lesson.core.player.FileCryptHelper;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DecompressThreadManager implements DecompressThread.OnDecompressThreadCallback {

    /**
     * Keyed by archive path; an entry stays from addTask until the posted callback runs on the
     * main thread.
     */
    private static Map<String, DecompressThread> mDecompressionTask;
    private static Map<String, List<WeakReference<DecompressListener>>> mDecompressionListener;
    private static DecompressThreadManager mInstance;

    /**
     * Name of the marker file written in the extraction directory after a complete unpack.
     */
    public static final String FLAG_OK = "ok";

    /**
     * The static maps are created only here, so getInstance must run before any other method
     * touches them.
     */
    public static DecompressThreadManager getInstance() {
        if (mInstance == null) {
            mInstance = new DecompressThreadManager();
            mDecompressionTask = new ConcurrentHashMap<>();
            mDecompressionListener = new ConcurrentHashMap<>();
        }
        return mInstance;
    }


    /**
     * Stays true after the thread ends until the main-thread post removes the entry.
     */
    public boolean exists(String resourceKey) {
        return mDecompressionTask.containsKey(resourceKey);
    }

    /**
     * The same string serves as map key and as the archive file path given to the thread.
     */
    public void addTask(String resourceKey, DecompressListener listener) {
        if (!exists(resourceKey)) {
            DecompressThread decompressThread = new DecompressThread(resourceKey, this);

            mDecompressionTask.put(resourceKey, decompressThread);
            List<WeakReference<DecompressListener>> listeners = new ArrayList<>();
            listeners.add(new WeakReference<>(listener));
            mDecompressionListener.put(resourceKey, listeners);
            decompressThread.start();
        } else {
            // Relies on both maps having been filled together for this key.
            mDecompressionListener.get(resourceKey).add(new WeakReference<>(listener));
        }
    }

    /**
     * Forgets tasks and listeners but does not stop threads already started.
     */
    public void cleanTask() {
        mDecompressionTask.clear();
        mDecompressionListener.clear();
    }

    @Override
    public void onComplete(final String path, final String dest) {
        //切换到主线程通知监听者
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                FileCryptHelper.encode(path);
                mDecompressionTask.remove(path);
                for (WeakReference<DecompressListener> listener : mDecompressionListener.get(path)) {
                    if (listener != null && listener.get() != null) {
                        listener.get().onComplete(dest);
                    }
                }
                // Removed after notifying, so a later addTask for this path starts a new thread,
                // which then finds the marker and skips extraction.
                mDecompressionListener.remove(path);
            }
        });

    }

    @Override
    public void onError(final String path, final Exception e) {
        //切换到主线程通知监听者
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                // encode runs on failure too, matching the decode the thread did before
                // extracting.
                FileCryptHelper.encode(path);
                mDecompressionTask.remove(path);
                for (WeakReference<DecompressListener> listener : mDecompressionListener.get(path)) {
                    if (listener != null && listener.get() != null)
                        listener.get().onError(e);
                }
                mDecompressionListener.remove(path);
            }
        });

    }
}
