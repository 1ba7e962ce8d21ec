/*
 * Receives the result code and message returned after break-point exercise content is submitted,
 * filled in by Jackson from the result and message keys.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 提交跳题的结果
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class BreakExerciseResult
{
    /**
     * 结果
     */
    @JsonProperty("result")
    private int result;

    /**
     * 消息
     */
    @JsonProperty("message")
    private String message;



    public int getResult()
    {
        return result;
    }



    public String getMessage()
    {
        return message;
    }

}
