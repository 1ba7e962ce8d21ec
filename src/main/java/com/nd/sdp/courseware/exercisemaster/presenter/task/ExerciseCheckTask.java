/*
 * Posts one exercise-check request to the check host off the UI thread and hands the returned
 * callback object to a listener on the UI thread. The host is fixed when the task is built.
 * setCheckListener must be called before the task finishes, or the result is discarded.
 */
package com.nd.sdp.courseware.exercisemaster.presenter.task;

import android.os.AsyncTask;

import com.nd.sdp.courseware.exercisemaster.maf.dao.ExerciseCheckDao;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckCallback;
import com.nd.sdp.courseware.exercisemaster.maf.model.ExerciseCheckRequest;

/**
 * 云端判题异步任务
 */
public class ExerciseCheckTask extends AsyncTask<ExerciseCheckRequest,Void,ExerciseCheckCallback> {

    private String mHost;
    private ICheckListener mListener;

    public ExerciseCheckTask(String host){
        mHost = host;
    }
    @Override
    protected ExerciseCheckCallback doInBackground(ExerciseCheckRequest... exerciseCheckRequests) {
        // Callers must pass at least one request, or this index throws; only the first request is
        // posted.
        ExerciseCheckRequest checkRequest = exerciseCheckRequests[0];
        return new ExerciseCheckDao(mHost).post(checkRequest);
    }

    @Override
    protected void onPostExecute(ExerciseCheckCallback exerciseCheckCallback) {
        super.onPostExecute(exerciseCheckCallback);
        if(mListener!=null){
            mListener.checkResult(exerciseCheckCallback);
        }
    }

    public void setCheckListener(ICheckListener listener){
        mListener = listener;
    }

    public interface ICheckListener{
        void checkResult(ExerciseCheckCallback callback) ;
    }
}
