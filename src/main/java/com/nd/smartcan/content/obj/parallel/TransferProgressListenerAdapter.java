package com.nd.smartcan.content.obj.parallel;

import com.nd.smartcan.datatransfer.listener.IDataProcessListenerForAdapter;

/**
 * 把传输进度转成数据传输任务的进度回调（已传输字节数、总大小）
 */
public class TransferProgressListenerAdapter implements ITransferProgressListener {

    private final IDataProcessListenerForAdapter mListener;
    /**
     * The task the progress belongs to.
     */
    private final String mTaskId;

    public TransferProgressListenerAdapter(IDataProcessListenerForAdapter listener, String taskId) {
        mListener = listener;
        mTaskId = taskId;
    }

    /**
     * The progress passed on is offset plus the length of data, at most total.
     */
    @Override
    public void onProgressChange(byte[] data, long duration, long total, long offset, Object extra) {
        if (mListener == null) {
            return;
        }
        long progress = offset + (data == null ? 0 : data.length);
        if (total > 0 && progress > total) {
            progress = total;
        }
        mListener.onNotifyProgress(progress, total);
    }
}
