package com.nd.smartcan.commons.util.logger.asynLog;

import android.util.Log;

import com.nd.smartcan.commons.util.looperThread.IDataSave;
import com.nd.smartcan.commons.util.looperThread.IPendingPost;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * 以 UTF-8 把日志缓冲区追加写入文件
 */
public class LogSaveImp implements IDataSave<String> {

    private static final String TAG = "LogSaveImp";

    @Override
    public boolean save(IPendingPost<String> pendingPost, File file) {
        if (pendingPost == null || file == null) {
            return false;
        }
        OutputStream out = null;
        try {
            out = new FileOutputStream(file, true);
            out.write(pendingPost.content().getBytes("UTF-8"));
            out.flush();
            return true;
        } catch (IOException e) {
            Log.w(TAG, "save log error: " + e.getMessage());
            return false;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException e) {
                    Log.w(TAG, "close error: " + e.getMessage());
                }
            }
        }
    }
}
