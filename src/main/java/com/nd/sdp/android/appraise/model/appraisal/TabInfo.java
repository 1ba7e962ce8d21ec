package com.nd.sdp.android.appraise.model.appraisal;

import java.io.Serializable;

/**
 * 评价列表的一个 tab：名称（含数量）和类型编码
 */
public class TabInfo implements Serializable {

    private String name;

    private String type;

    public TabInfo(String name, String type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }
}
