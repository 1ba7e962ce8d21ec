/*
 * Runs one file upload on a background thread and reports start, progress, completion and failure
 * to a TransmitListener. start creates the worker thread, which calls
 * TransmitDaoManager.normalUpload with this object as its progress listener. The onNotify
 * callbacks pass progress and results on to the listener. When MP3 conversion is requested, a
 * successful upload is followed by an Rx conversion, and the converted id is reported instead of
 * the uploaded one. A failed upload is reported through a Handler on the main looper, and close
 * cancels the thread, the conversion and any pending messages.
 */
package com.nd.richeditor.sdk.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import com.nd.richeditor.sdk.converter.FileConveter;
import com.nd.smartcan.content.base.bean.Dentry;
import com.nd.smartcan.content.obj.listener.IUploadProcessListener;

import rx.Subscriber;
import rx.Subscription;

public class UploadPhotoHelper implements IUploadProcessListener {
    private static final int EXCEPTION_FAILD = 111111;

    private static final String TAG = "UploadPhotoHelper";
    
    private String mImagePath;
    private Context mContext;
    private TransmitListener mTransmitListener;
    /**
     * Bound to the context's main looper, so upload failures reported from the worker thread reach
     * the listener on the main thread.
     */
    protected Handler mHander;
    private String mSourceId;
    private boolean mNeedConvertMP3 = false;
    /**
     * Volatile because the worker thread reads it to check whether it is still the current upload
     * after close or a restart.
     */
    private volatile TransmitUploadThread mThread;
    private Subscription mConvertSubscription;
    

    public UploadPhotoHelper(Context context, String sourceId, String filePath, boolean needConvertMP3) {
        mContext = context;
        mSourceId = sourceId;
        mImagePath = filePath;
        mNeedConvertMP3 = needConvertMP3;

        mHander = new Handler(mContext.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case EXCEPTION_FAILD: {
                        Exception ex = (Exception) msg.obj;
                        // If close ran after the message was sent, mThread is null and the failure
                        // is dropped.
                        if (mTransmitListener != null && mThread != null) {
                            mTransmitListener.onException(ex);
                        }
                        break;
                    }

                    default:
                        break;
                }
            }
        };
    }

    public void setTransmitListener(TransmitListener listener) {
        mTransmitListener = listener;
    }

    /**
     * Only the first call creates and starts a thread and fires onTransmitStart. Later calls do
     * nothing, but still return true.
     */
    public boolean start() {
        if (mThread == null) {
            mThread = new TransmitUploadThread();
            if (mTransmitListener != null) {
                mTransmitListener.onTransmitStart();
            }
            mThread.start();
            return true;
        }
        return true;
    }

    /**
     * Clearing mThread before the worker finishes makes its mThread == this check fail, so it
     * posts no failure. Removing pending messages drops any failure that was already queued.
     */
    public void close() {
        if (mConvertSubscription != null) {
            mConvertSubscription.unsubscribe();
            mConvertSubscription = null;
        }

        if (mThread != null) {
            mThread.interrupt();
            mThread = null;
        }

        if (mHander != null) {
            mHander.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Keeps the subscription so that close can cancel an ongoing conversion.
     */
    private void convertMP3(String fileId) {
        mConvertSubscription = FileConveter.convertMp3(mSourceId, fileId).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "Convert MP3", e);
                if (mTransmitListener != null) {
                    Exception exception = null;
                    // A Throwable that is not an Exception is passed on as null.
                    if (e != null && e instanceof Exception) {
                        exception = (Exception) e;
                    }
                    mTransmitListener.onException(exception);
                }
            }

            @Override
            public void onNext(String s) {
                if (mTransmitListener != null) {
                    // An empty conversion result counts as a failure and is reported as
                    // onException(null).
                    if (TextUtils.isEmpty(s)) {
                        mTransmitListener.onException(null);
                    } else {
                        mTransmitListener.onTransmitCompleted(s);
                    }
                }
            }
        });
    }

    @Override
    public void onNotifyProgress(String taskId, long current, long total, float percent) {
        if (mTransmitListener != null) {
            mTransmitListener.onTransmitProgress(current, total);
        }
    }

    @Override
    public void onNotifySuccess(String s, Dentry dentry) {
        // With conversion requested, onTransmitCompleted waits for the converted id from
        // convertMP3, not the uploaded dentry id.
        if (mNeedConvertMP3) {
            convertMP3(dentry.getDentryId().toString());
        } else {
            if (mTransmitListener != null) {
                mTransmitListener.onTransmitCompleted(dentry.getDentryId().toString());
            }
        }
    }

    @Override
    public void onNotifyFail(String s, Exception e) {
        // A failure that comes with a null exception is not passed to the listener.
        if (e != null && mTransmitListener != null) {
            mTransmitListener.onException(e);
        }
    }

    private class TransmitUploadThread extends Thread {
        @Override
        public void run() {
            // Takes the last segment of the path as the file name. For example,
            // "/sdcard/pic/a.jpg" gives "a.jpg".
            String[] landStr = mImagePath.split("/");
            String fileName = landStr[landStr.length - 1];
            boolean result = false;
            try {
                String dentryId = TransmitDaoManager.normalUpload(mContext, mSourceId, mImagePath, fileName,
                        UploadPhotoHelper.this);
                // Both an empty or null id and a thrown exception leave result false.
                result = !TextUtils.isEmpty(dentryId);
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Only the current worker reports a failure; a worker replaced or cleared by close
            // stays silent.
            if (!result && mThread == this) {
                Message msg = mHander.obtainMessage();
                msg.what = EXCEPTION_FAILD;
                msg.obj = new Exception("normalUpload Exception");
                mHander.sendMessage(msg);
            }
        }
    }

    public interface TransmitListener {
        void onTransmitStart();

        void onTransmitCompleted(String dentryId);

        void onTransmitProgress(long progress, long max);

        void onException(Exception e);
    }
}
