/*
 * Wraps the play rule of a break-point exercise. The rule is typed as Object, so Jackson fills it
 * with whatever structure the JSON value has, such as a map for an object or a list for an array.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 跳题规则
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class  BreakPointRuleVo implements Serializable
{
    /**
     * 播放规则
     */
    @JsonProperty("play_rule")
    private Object playRule;



    public Object getPlayRule()
    {
        return playRule;
    }



    public void setPlayRule(Object playRule)
    {
        this.playRule = playRule;
    }

}
