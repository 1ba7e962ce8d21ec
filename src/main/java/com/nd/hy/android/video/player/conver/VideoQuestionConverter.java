/*
 * Builds a VideoExercise from a JSON array of question objects, with one VideoQuestion per entry
 * carrying id, inTime and isAnswered. Parse errors are printed, and the exercise keeps the
 * questions read before the error.
 */
package com.nd.hy.android.video.player.conver;

import com.nd.sdp.ele.android.video.exercise.mode.VideoExercise;
import com.nd.sdp.ele.android.video.exercise.mode.VideoQuestion;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 试题转换
 */

public class VideoQuestionConverter {
    public static VideoExercise convertJsonToQuestion(String data){
        VideoExercise videoExercise = new VideoExercise();
        try {
            JSONArray array = new JSONArray(data);
            for (int i = 0; i < array.length(); i++) {
                // A non-object entry throws here and stops at that index. Missing fields fall back
                // to "", 0 and false.
                JSONObject object = array.getJSONObject(i);
                VideoQuestion videoQuestion = new VideoQuestion();
                videoQuestion.addQuestionId(object.optString("id"));
                videoQuestion.setQuestionInTime(object.optInt("inTime"));
                videoQuestion.setIsAnswered(object.optBoolean("isAnswered"));
                videoExercise.addVideoQuestions(videoQuestion);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return videoExercise;
    }
}
