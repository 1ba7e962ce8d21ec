package com.nd.sdp.android.appraise.model.appraisal;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.sdp.android.appraise.R;
import com.nd.sdp.android.appraise.view.widget.AutoChangeLinearlayout;

import java.io.Serializable;

/**
 * 一个标签及使用它的评价数；在列表上方的标签栏里显示为“名称(数量)”，“全部”的数量为 -1，不显示数量
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class LabelVo implements Serializable, AutoChangeLinearlayout.ContentGetFactory {

    /** 标签之间的间距（dp） */
    private static final int ITEM_MARGIN_NEXT = 8;

    @JsonProperty("code")
    private String code;

    @JsonProperty("name")
    private String name;

    @JsonProperty("count")
    private int count;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @JsonIgnore
    @Override
    public int getContentItemLayoutId() {
        return R.layout.apc_item_appraisal_label;
    }

    @JsonIgnore
    @Override
    public String getContent() {
        return count >= 0 ? name + "(" + count + ")" : name;
    }

    @JsonIgnore
    @Override
    public int getTextViewId() {
        return R.id.tv_label;
    }

    @JsonIgnore
    @Override
    public int getItemMarginNext() {
        return ITEM_MARGIN_NEXT;
    }
}
