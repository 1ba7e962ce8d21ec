/*
 * Converts video playback progress records into study-progress records, packs them for upload as
 * an encoded JSON array, and reverses that packing. getProgressData serializes each record's ps,
 * pe, ts and te into a JSON array and passes its text to encodeProgressData, which encodes it
 * through DesUtils. decodeProgressToList decodes with the same fixed key literal and parses the
 * JSON back with Gson. Encoding and decoding must share that key for a round trip to work.
 */
package com.nd.hy.android.course.utils;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.nd.hy.android.course.data.StudyProgress;
import com.nd.hy.android.elearning.course.data.model.ProgressData;
import com.nd.sdp.android.ele.progress.report.model.VideoProgress;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class UploadProgressUtil {

    /**转换进度类型**/
    public static List<StudyProgress> convertProgress(List<VideoProgress> videoProgressList) {
        // The input list must not be null; an empty list gives an empty result.
        List<StudyProgress> studyProgressList = new ArrayList<>();
        for (VideoProgress videoProgress : videoProgressList) {
            StudyProgress studyProgress = new StudyProgress();
            studyProgress.setPs(videoProgress.getPs());
            studyProgress.setPe(videoProgress.getPe());
            studyProgress.setTs(videoProgress.getTs());
            studyProgress.setTe(videoProgress.getTe());
            studyProgressList.add(studyProgress);
        }
        return studyProgressList;
    }

    /**获取进度后台上传数据**/
    public static ProgressData getProgressData(List<StudyProgress> studyProgressList) throws Exception {
        JSONArray progressArray = new JSONArray();

        for (StudyProgress studyProgress : studyProgressList) {
            JSONObject progressJson = new JSONObject();

            int ps = studyProgress.getPs();
            int pe = studyProgress.getPe();
            long ts = studyProgress.getTs();
            long te = studyProgress.getTe();

            //ts 等于 te 时，将 te+1
            if (te == ts) {
                te += 1;
            }

            progressJson.put("ps", ps);
            progressJson.put("pe", pe);
            progressJson.put("ts", ts);
            progressJson.put("te", te);

            // Each entry is logged with the list's hash code, which is the same for every entry of
            // one call.
            Log.i("videoreport", "ps=" + ps + " pe=" + pe + " ts=" + ts + " te=" + te +
                " list=" + studyProgressList.hashCode());
            progressArray.put(progressJson);
        }

        ProgressData progressData = new ProgressData();
        // The whole array is encoded as one string, e.g. [{"ps":0,"pe":30,"ts":1000,"te":1030}]
        // becomes a single encoded value.
        progressData.setEncode(encodeProgressData(progressArray.toString()));
        Log.i("videoreport", "encode=" + progressData.getEncode());

        return progressData;
    }

    /** 加密学习进度数据 **/
    public static String encodeProgressData(String data) throws Exception {
        return DesUtils.encode(data, "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4");
    }

    /** 解密学习进度数据 **/
    public static List<StudyProgress> decodeProgressToList(String encodeProgressData) throws Exception{
        String progressData = UploadProgressUtil.decodeProgressData(encodeProgressData);

        return progressDataToList(progressData);
    }

    /** 解密学习进度数据 **/
    public static String decodeProgressData(String encodeProgressData) throws Exception {
        return DesUtils.decode(encodeProgressData, "YWJjZGVmZ2hpamtsbW5vcHFyc3R1dnd4");
    }

    /**解析出进度JSON为List**/
    public static List<StudyProgress> progressDataToList(String progressData) {

        Gson gson = new Gson();
        Type type = new TypeToken<List<StudyProgress>>() {}.getType();
        // Gson builds the list from the JSON text through the generic type token; a null input
        // yields null rather than an empty list.
        return gson.fromJson(progressData, type);
    }

}
