/*
 * Deletes one file off the UI thread and reports on the UI thread whether the delete went through.
 * doInBackground uses only the first path and turns an IOException from FileUtils.deleteFile into
 * false. onPostExecute passes the result to the listener set with setDeleteListener; with no
 * listener the result is dropped.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.task;

import android.os.AsyncTask;
import android.util.Log;

import com.nd.sdp.courseware.exercisemaster.utils.FileUtils;

import java.io.IOException;

public class DeleteResourceTask extends AsyncTask<String,Void,Boolean> {
    private  final String TAG = "DeleteResourceTask";
    private IDeleteListener mListener;

    @Override
    protected Boolean doInBackground(String... strings) {
        // With no path given, the task reports false.
        if(strings==null||strings.length<=0){
            return false;
        }
        String url = strings[0];
        boolean result = false;
        try {
            // An empty path, or a file that does not exist, returns without throwing, so both
            // count as success.
            FileUtils.deleteFile(url);
            result = true;
        } catch (IOException e) {
            Log.e(TAG,"delete file fail:"+e.getMessage());
        }
        return result;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        if(mListener!=null){
            mListener.deleteResult(result);
        }
    }

    public void setDeleteListener(IDeleteListener listener){
        mListener = listener;
    }

    public interface IDeleteListener{
        void deleteResult(boolean result);
    }
}
