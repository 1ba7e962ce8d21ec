package com.nd.android.sdp.dm.observer;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArraySet;

/**
 * 下载事件的分发：监听者在主线程收到各下载地址的进度、暂停、取消、完成与出错
 */
public class DownloadObserver {

    public interface OnDownloadLisener {
        void onPause(String url);

        void onComplete(String url);

        void onProgress(String url, long currentSize, long totalSize);

        void onCancel(String url);

        /**
         * @param httpState 出错时的 http 状态码，非 http 错误为 0
         */
        void onError(String url, int httpState);
    }

    /**
     * 另外收到下载速度（字节/秒）
     */
    public interface OnDownloadListenerEx extends OnDownloadLisener {
        void onProgressWithSpeed(String url, long currentSize, long totalSize, long speed);
    }

    /**
     * 出错时另外收到错误码与错误信息
     */
    public interface OnDownloadListenerWithErrorMsg extends OnDownloadLisener {
        void onError(String url, int httpState, int errorCode, String errorMsg);
    }

    private final CopyOnWriteArraySet<OnDownloadLisener> mListeners = new CopyOnWriteArraySet<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public void register(OnDownloadLisener listener) {
        if (listener != null) {
            mListeners.add(listener);
        }
    }

    public void unregister(OnDownloadLisener listener) {
        mListeners.remove(listener);
    }

    public void notifyProgress(final String url, final long current, final long total, final long speed) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadLisener listener : mListeners) {
                    listener.onProgress(url, current, total);
                    if (listener instanceof OnDownloadListenerEx) {
                        ((OnDownloadListenerEx) listener).onProgressWithSpeed(url, current, total, speed);
                    }
                }
            }
        });
    }

    public void notifyComplete(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadLisener listener : mListeners) {
                    listener.onComplete(url);
                }
            }
        });
    }

    public void notifyPause(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadLisener listener : mListeners) {
                    listener.onPause(url);
                }
            }
        });
    }

    public void notifyCancel(final String url) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadLisener listener : mListeners) {
                    listener.onCancel(url);
                }
            }
        });
    }

    public void notifyError(final String url, final int httpState, final int errorCode, final String errorMsg) {
        post(new Runnable() {
            @Override
            public void run() {
                for (OnDownloadLisener listener : mListeners) {
                    if (listener instanceof OnDownloadListenerWithErrorMsg) {
                        ((OnDownloadListenerWithErrorMsg) listener).onError(url, httpState, errorCode, errorMsg);
                    }
                    listener.onError(url, httpState);
                }
            }
        });
    }

    private void post(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mMainHandler.post(runnable);
        }
    }
}
