/*
 * Converts study progress records into a JSON array of position and time ranges and stores the
 * DesUtils-encoded text in a new ProgressData.
 */
package com.nd.hy.android.lesson.utils;

import com.nd.hy.android.lesson.data.StudyProgress;
import com.nd.hy.android.lesson.data.model.ProgressData;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadProgressUtil {

    /**
     * The list must not be null; an empty list encodes "[]". JSON and encoding exceptions
     * propagate to the caller.
     */
    public static ProgressData getProgressData(List<StudyProgress> progressList) throws Exception {
        JSONArray jsonArray = new JSONArray();
        for (StudyProgress progress : progressList) {
            JSONObject jsonObj = new JSONObject();
            int ps = progress.getStartPosition();
            int pe = progress.getEndPosition();
            int ts = progress.getStartTime();
            int te = progress.getEndTime();
            // A zero-length time span is widened by one, for example ts 30 and te 30 become te 31;
            // spans with te less than ts are left as they are.
            if (te == ts) {
                te = ts + 1;
            }
            jsonObj.put("ps", ps);
            jsonObj.put("pe", pe);
            jsonObj.put("ts", ts);
            jsonObj.put("te", te);
            jsonArray.put(jsonObj);
        }
        ProgressData progressData = new ProgressData();
        progressData.setEncode(encodeProgressData(jsonArray.toString()));
        return progressData;
    }

    public static String encodeProgressData(String jsonString) throws Exception {
        return DesUtils.encode(jsonString, "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4");
    }
}
