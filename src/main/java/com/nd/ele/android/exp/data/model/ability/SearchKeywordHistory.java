package com.nd.ele.android.exp.data.model.ability;

import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;

/**
 * 能力测评搜索历史
 */
public class SearchKeywordHistory extends BaseModel implements Serializable {

    /**
     * The row id, set by the table on insert; the newest keyword has the highest id.
     */
    public Long id;

    private String userId;

    private String keyword;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }
}
