/*
 * Turns a quiz's JSON content into the duplicate-data string for the particle dialogs by wrapping
 * the "location" value, so location q1 gives {"questionUrl":"q1"}. A null quiz, empty or non-JSON
 * content, or a missing or empty location all give an empty string.
 */
package com.nd.ele.android.exp.core.player.quiz.adapter.particle;

import android.text.TextUtils;

import com.nd.hy.android.problem.core.model.quiz.Quiz;

import org.json.JSONException;
import org.json.JSONObject;

public class ParticleUtil {

    public static String getDuplicateData(Quiz quiz) {
        String questionData = "";
        if (quiz != null && !TextUtils.isEmpty(quiz.getContent())) {
            String content = quiz.getContent();
            try {
                JSONObject object = new JSONObject(content);
                String location = object.getString("location");//duplicateData
                if (!TextUtils.isEmpty(location)) {
                    questionData = String.format("{\"questionUrl\":\"%s\"}", location);
                }
            } catch (JSONException e) {
                // 内容不是json或没有location字段时忽略
            }
        }
        return questionData;
    }
}
