/*
 * Uploads watched intervals to the userdata service: getProgressData turns each VideoProgress into
 * a ps/pe/ts/te JSON object, joins them into a JSONArray, and stores the DesUtils-encoded array
 * text as ProgressData.encode. The session id doubles as routing header and path segment.
 */
package com.nd.sdp.android.ele.progress.report.utils;

import android.util.Log;

import com.nd.sdp.android.ele.progress.report.model.ProgressData;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;
import com.nd.sdp.android.ele.progress.report.service.ServiceManager;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * userdata接口
 */
public class UserDataReportUtil {

    public static Observable<String> reportVideo(String sessionId, String videoId, List<VideoProgress> list) {
        return ServiceManager.getUserDataApi()  // api
                .reportVideo(sessionId, sessionId, videoId, getProgressData(list));  // net result
    }

    public static Observable<String> reportDoc(String sessionId, String docId, List<VideoProgress> list) {
        return ServiceManager.getUserDataApi()  // api
                .reportDoc(sessionId, sessionId, docId, getProgressData(list));  // net result
    }

    public static ProgressData getProgressData(List<VideoProgress> list) {
        JSONArray jsonArray = new JSONArray();
        ProgressData progressData = new ProgressData();
        int ps;
        int pe;
        long ts;
        long te;
        // Entries keep the list's order, with no merging or sorting here; an empty list encodes an
        // empty array.
        for (VideoProgress progress : list) {
            JSONObject obj = new JSONObject();
            ps = progress.getPs();
            pe = progress.getPe();
            ts = progress.getTs();
            te = progress.getTe();

            // For example ts=te=5000 is sent as te=5001; only equality is adjusted, and a te below
            // ts passes through.
            if(te == ts) {  // 保证 te 大于 ts
                te = ts + 1;
            }

            try {
                obj.put("ps", ps);
                obj.put("pe", pe);
                obj.put("ts", ts);
                obj.put("te", te);
            } catch (JSONException ignored) {
            }
            Log.i("videoreport", "ps=" + ps + " pe=" + pe + " ts=" + ts + " te=" + te
                    + " list=" + list.hashCode());
            jsonArray.put(obj);
        }
        // Encoded once for the whole array, not per entry.
        progressData.encode = encodeProgressData(jsonArray.toString());
        Log.i("videoreport", "encode=" + progressData.encode);
        return progressData;
    }

    /**
     * Returns an empty string if encoding throws, so the upload then carries an empty encode
     * value.
     */
    public static String encodeProgressData(String jsonStr) {
        try {
            return DesUtils.encode(jsonStr, "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4");
        } catch (Exception e) {
        }
        return "";
    }
}
