/*
 * Background task that decodes each Base64 string in a JSON array into a bitmap, saves it as a PNG
 * with a random name under PathConf.USER_DATA, and hands the list of paths to the callback
 * together with the caller's task id. The list has one entry per array element, in order, with the
 * text 'null' for any element that could not be read, decoded or saved.
 */
package com.nd.sdp.module.bridge.utils;

import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import com.nd.sdp.module.bridge.Constants;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Save file task，save the task descrip
 * <p/>
 */
public class SaveFilesTask extends AsyncTask<Void, Void, List<String>> {
    private String mTaskId;
    private JSONArray mDataArray;
    private ISaveFileCallback mISaveFileCallback;

    public interface ISaveFileCallback {
        /**
         * This runs on the background thread from doInBackground, so implementations must switch
         * threads before touching views.
         */
        void saveFileCallback(String taskId, List<String> filePathList);
    }

    public SaveFilesTask(String taskId, JSONArray dataArray, ISaveFileCallback callback) {
        mTaskId = taskId;
        mDataArray = dataArray;
        mISaveFileCallback = callback;
    }

    @Override
    protected List<String> doInBackground(Void... params) {

        List<String> filePathList = new ArrayList<String>();

        String filePath;
        for (int i = 0; i < mDataArray.length(); i++) {
            try {
                Bitmap bitmap = BitmapUtil.stringToBitmap(mDataArray.getString(i));
                if (bitmap != null) {
                    // 保存bitmap到本地路径里
                    String uuid = UUID.randomUUID().toString();
                    // A random UUID for each file keeps names from colliding across elements and
                    // tasks. USER_DATA must already exist, for example through PathConf.init, or
                    // the save fails.
                    filePath = PathConf.USER_DATA + uuid + ".png";
                    boolean result = BitmapUtil.saveBitmapWithPNG(bitmap, filePath);
                    if (result) {
                        filePathList.add(filePath);
                        LogUtils.d(Constants.TAG, mTaskId + " 存储本地文件：" + i + ";filepath:" + filePath);
                    } else {
                        // The placeholder keeps indexes aligned: with three inputs where the
                        // second fails, the list is [path0, 'null', path2].
                        filePathList.add("null");
                        LogUtils.e(Constants.TAG, mTaskId + " 存储本地文件失败：" + i);
                    }

                } else {
                    filePathList.add("null");
                    LogUtils.e(Constants.TAG, mTaskId + " 无法转换成bitmap：" + i);
                }
            } catch (JSONException e) {
                LogUtils.e(Constants.TAG, mTaskId + " SaveFilesTask error :" + i + Log.getStackTraceString(e));
                filePathList.add("null");
            }
        }

        if (mISaveFileCallback != null) {
            // The list is also returned, but onPostExecute is not overridden, so this callback is
            // the only place the result is delivered.
            mISaveFileCallback.saveFileCallback(mTaskId, filePathList);
        }

        return filePathList;
    }
}
