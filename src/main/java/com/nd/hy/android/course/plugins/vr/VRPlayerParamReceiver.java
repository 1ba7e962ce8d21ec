/*
 * Receives the VR player's score broadcast and uploads it as course progress. The course and
 * resource ids are read from a shared-preference cache named by IDENTIFIER, under KEY_COURSE_ID
 * and KEY_RES_ID, so they have to be stored there before the broadcast arrives. The score and a
 * session id go into a JSON object, which UploadProgressUtil encodes into a ProgressData. That
 * data is attached to a CourseVRProgress and sent through UploadVrProgressStore. A successful
 * upload calls MethodBridgeUtil.refreshAfterProgress(true).
 */
package com.nd.hy.android.course.plugins.vr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import com.nd.hy.android.commons.cache.SharedPrefCache;
import com.nd.hy.android.course.utils.UploadProgressUtil;
import com.nd.hy.android.elearning.course.data.model.CourseVRProgress;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.hy.android.platform.course.core.service.store.UploadVrProgressStore;
import com.nd.hy.android.platform.course.core.utils.MethodBridgeUtil;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;
import rx.schedulers.Schedulers;

/**
 * 用于接收VR播放器传过来的广播：
 */
public class VRPlayerParamReceiver extends BroadcastReceiver {

    // 广播参数key
    public static final String EXTRA_SCORE = "AVERAGE_SCORE";   // VR平均分
    // 广播参数
    public static final String KEY_COURSE_ID = "CourseId";
    public static final String KEY_RES_ID = "ResId";
    public static final String IDENTIFIER = "VRProgress";


    @Override
    public void onReceive(Context context, Intent intent) {
        // An intent without the extra reads as 0, so a broadcast missing the score still uploads
        // score 0 when ids are cached.
        int averageScore = intent.getIntExtra(EXTRA_SCORE, 0);
        Log.i("VR", "onReceive VR score = " + averageScore);

        Log.i("VR", "receive study score event");

        SharedPrefCache<String, String> idCache = new SharedPrefCache<String, String>(context, IDENTIFIER , String.class);
        String courseId = idCache.get(KEY_COURSE_ID, null);
        String resId = idCache.get(KEY_RES_ID, null);

        // This returns only when both ids are absent; if just one is cached, the upload still goes
        // ahead with the other one null.
        if (courseId == null && resId == null) {
            Log.w("VR", "mCurrentResource is empty, failed to upload score " + averageScore);
            return;
        }

        CourseVRProgress progress = new CourseVRProgress();
        progress.setVrId(resId);
        progress.setCourseId(courseId);
        ProgressData progressData = new ProgressData();
        JSONObject obj = new JSONObject();
        try {
            // The session id is the current epoch time in milliseconds as a string, so each
            // broadcast sends a new session value.
            obj.put("session_id", System.currentTimeMillis() + "");
            obj.put("score", averageScore);
            progressData.setEncode(UploadProgressUtil.encodeProgressData(obj.toString()));
            progress.setProgressData(progressData);
            Log.i("VR", "courseId = " + progress.getCourseId() + ", resourceId = " + progress.getVrId() + ", progress = " + obj.toString());
            // The upload is subscribed on the io scheduler and not awaited, so onReceive returns
            // right after subscribing.
            UploadVrProgressStore.get(progress).query()
                .subscribeOn(Schedulers.io())
                .subscribe(new Action1<String>() {
                    @Override
                    public void call(String status) {
                        Log.i("VR", "upload vr progress success");
                        // The refresh runs only after a successful upload; on failure the error is
                        // just logged.
                        MethodBridgeUtil.refreshAfterProgress(true);
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                        Log.e("VR", "upload vr progress failed", throwable);
                    }
                });
        } catch (JSONException e) {
            e.printStackTrace();
            Log.e("VR", e.getMessage());
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("VR", e.getMessage());
        }
    }
}
