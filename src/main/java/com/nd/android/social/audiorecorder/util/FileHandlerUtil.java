/*
 * Deletes files off the calling thread. deleteFiles wraps the deletion loop in an RxJava
 * Observable subscribed on the io scheduler and returns at once, and the outcome is only logged.
 */
package com.nd.android.social.audiorecorder.util;

import android.util.Log;

import com.nd.android.social.audiorecorder.util.storage.StorageUtils;
import com.nd.smartcan.commons.util.logger.Logger;

import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 文件处理
 */
public class FileHandlerUtil {

    private static final String TAG = "FileHandlerUtil";

    /**
     * 删除文件
     */
    public static void deleteFiles(final List<String> paths) {
        Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                try {
                    // Paths are deleted in order; an exception ends the loop, so later paths stay
                    // in place and the error goes to onError.
                    for (String path : paths) {
                        StorageUtils.delete(path);
                    }
                    // A single success result is emitted once every path has been handled.
                    subscriber.onNext("success");
                    subscriber.onCompleted();
                } catch (Exception e) {
                    Log.e(TAG, e.getMessage());
                    subscriber.onError(e);
                    e.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Logger.e(TAG, e.getMessage());
            }

            @Override
            public void onNext(String result) {
                Logger.d(TAG, result);
            }
        });
    }
}
