/*
 * Receives a broadcast carrying a VR lesson score and uploads it as course progress. The intent
 * holds only the score; the course and resource IDs are read from a SharedPrefCache named by
 * IDENTIFIER, so they must be stored there before the broadcast arrives. The score and a
 * time-based session ID are built into JSON, encoded with UploadProgressUtil, and sent through
 * UploadVrProgressStore on an IO thread. On success MethodBridgeUtil.refreshAfterProgress is
 * called; on failure the error is only logged.
 */
package com.nd.hy.android.lesson.plugins.vr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.lesson.core.utils.MethodBridgeUtil;
import com.nd.hy.android.lesson.data.model.CourseVRProgress;
import com.nd.hy.android.lesson.data.model.ProgressData;
import com.nd.hy.android.lesson.data.store.UploadVrProgressStore;
import com.nd.hy.android.lesson.utils.UploadProgressUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 也用来在VR体验课返回后，接收分数的接口参数回传。
 */
public class VRPlayerParamReceiver extends BroadcastReceiver {

    /**
     * Read as an int extra; a broadcast without it yields a score of 0, and that 0 is still
     * uploaded.
     */
    public static final String EXTRA_SCORE = "AVERAGE_SCORE";

    /**
     * Name of the SharedPrefCache that KEY_COURSE_ID and KEY_RES_ID are looked up in.
     */
    public static final String IDENTIFIER = "VRProgress";

    public static final String KEY_COURSE_ID = "CourseId";

    public static final String KEY_RES_ID = "ResId";

    @Override
    public void onReceive(Context context, Intent intent) {
        int score = intent.getIntExtra(EXTRA_SCORE, 0);

        Log.i("LESSON_VR", "onReceive LESSON_VR score = " + score);

        // 上传数据
        uploadProgress(context, score);

    }

    /**
     * 上报 VR 体验课程的分数
     *
     * @param context 用于获取 Cache 的上下文
     * @param score   分数值
     */
    private void uploadProgress(Context context, int score) {
        Log.i("LESSON_VR", "receive study score event");

        // A new cache object is made on each call, so the values read are whatever is stored at
        // receive time.
        SharedPrefCache<String, String> prefCache = new SharedPrefCache<>(context, IDENTIFIER, String.class);
        String courseId = prefCache.get(KEY_COURSE_ID, null);
        String resId = prefCache.get(KEY_RES_ID, null);

        // Returns only when both IDs are missing; if just one is present the upload goes ahead
        // with the other left null.
        if (courseId == null && resId == null) {
            Log.w("LESSON_VR", "mCurrentResource is empty, failed to upload score " + score);
            return;
        }

        CourseVRProgress vRProgress = new CourseVRProgress();
        vRProgress.setVrId(resId);
        vRProgress.setCourseId(courseId);
        ProgressData progressData = new ProgressData();
        JSONObject jsonObject = new JSONObject();
        try {
            // The session ID is the current time in milliseconds as a string, so separate calls
            // get different values unless they fall in the same millisecond.
            jsonObject.put("session_id", System.currentTimeMillis() + "");
            jsonObject.put("score", score);
            progressData.setEncode(UploadProgressUtil.encodeProgressData(jsonObject.toString()));
            vRProgress.setProgressData(progressData);
            Log.i("LESSON_VR", "courseId = " + vRProgress.getCourseId() + ", resourceId = " + vRProgress.getVrId() + ", progress = " + jsonObject.toString());
            // The upload runs on Schedulers.io() and this method returns at once; no observeOn is
            // set, so both callbacks run on the thread the store emits on, not the main thread.
            UploadVrProgressStore.get(vRProgress).query()
                                 .subscribeOn(Schedulers.io())
                                 .subscribe(new Action1<String>() {
                                     @Override
                                     public void call(String s) {
                                         Log.i("LESSON_VR", "upload vr progress success");

                                         MethodBridgeUtil.refreshAfterProgress(true);
                                     }
                                 }, new Action1<Throwable>() {
                                     @Override
                                     public void call(Throwable throwable) {
                                         Log.e("LESSON_VR", "upload vr progress failed", throwable);
                                     }
                                 });
        } catch (JSONException e) {
            // JSON errors and any other exception thrown while building or subscribing are logged,
            // and the score is then dropped without a retry.
            e.printStackTrace();
            Log.e("LESSON_VR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("LESSON_VR", e.getMessage());
        }
    }
}
