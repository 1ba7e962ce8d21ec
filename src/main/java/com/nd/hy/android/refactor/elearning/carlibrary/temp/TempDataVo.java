package com.nd.hy.android.refactor.elearning.carlibrary.temp;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

/**
 * 一种语言的全部卡片模板（表 TempDataVo, 以 language 为主键, items 由 TempDataListConverter 存成一个文本）
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class TempDataVo extends BaseModel implements Serializable {

    @JsonProperty("language")
    private String language;

    @JsonProperty("items")
    private List<TempData> items;

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public List<TempData> getItems() {
        return items;
    }

    public void setItems(List<TempData> items) {
        this.items = items;
    }
}
