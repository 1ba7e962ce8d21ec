/*
 * Describes one break-point exercise as JSON: a title, begin and end times, a list of item
 * resources, a rule, and a disabled flag. Jackson maps the snake_case keys to the fields, and
 * every field has a getter and setter. The nested converter lets DBFlow store a whole list of
 * these objects in a single text column and rebuild it later.
 */
package com.nd.hy.android.lesson.data.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.lesson.data.model.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

/**
 * 跳题内容对象
 *
 */
@SuppressWarnings("SpellCheckingInspection")
public class BreakPointContentVo implements Serializable
{
    /**
     * 跳题标题
     */
    @JsonProperty("title")
    private String title;

    /**
     * 跳题开始时间
     */
    @JsonProperty("break_point_begin_time")
    private long breakPointBeginTime;

    /**
     * 跳题结束时间
     */
    @JsonProperty("break_point_end_time")
    private long breakPointEndTime;

    /**
     * 题目列表
     */
    @JsonProperty("items")
    private List<BreakPointResourceVo> items;

    /**
     * 跳题规则
     */
    @JsonProperty("rule")
    private BreakPointRuleVo rule;

    /**
     * 是否失效
     */
    @JsonProperty("disable")
    private boolean disable;



    public String getTitle()
    {
        return title;
    }



    public void setTitle(String title)
    {
        this.title = title;
    }



    public long getBreakPointBeginTime()
    {
        return breakPointBeginTime;
    }



    public void setBreakPointBeginTime(long breakPointBeginTime)
    {
        this.breakPointBeginTime = breakPointBeginTime;
    }



    public long getBreakPointEndTime()
    {
        return breakPointEndTime;
    }



    public void setBreakPointEndTime(long breakPointEndTime)
    {
        this.breakPointEndTime = breakPointEndTime;
    }



    public List<BreakPointResourceVo> getItems()
    {
        return items;
    }



    public void setItems(List<BreakPointResourceVo> items)
    {
        this.items = items;
    }



    public BreakPointRuleVo getRule()
    {
        return rule;
    }



    public void setRule(BreakPointRuleVo rule)
    {
        this.rule = rule;
    }



    /**
     * Returns the value read from the JSON disable key; the field defaults to false when the key
     * is absent.
     */
    public boolean isDisable()
    {
        return disable;
    }



    public void setDisable(boolean disable)
    {
        this.disable = disable;
    }



    /**
     * The converter works on a List of BreakPointContentVo rather than a single object, so a
     * column typed with it holds a whole list as one string.
     */
    public static class BreakPointContentVoListConverter
            extends TypeConverter<String, List<BreakPointContentVo>>
    {
        @Override
        public String getDBValue(List<BreakPointContentVo> model)
        {
            // Serialization is delegated to ConvertUtils, and getModelValue must read back that
            // same format.
            return ConvertUtils.getDBValue(model);
        }



        @Override
        public List<BreakPointContentVo> getModelValue(String data)
        {
            // The target element class is passed along so each list entry can be rebuilt as a
            // BreakPointContentVo.
            return ConvertUtils.getModelListValue(data, BreakPointContentVo.class);
        }

    }

}
