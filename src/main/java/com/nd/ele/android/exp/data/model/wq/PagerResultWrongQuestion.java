package com.nd.ele.android.exp.data.model.wq;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import java.io.Serializable;
import java.util.List;

/**
 * 错题分页结果
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PagerResultWrongQuestion implements Serializable {

    @JsonProperty("items")
    private List<WrongQuestion> items;

    @JsonProperty("total")
    private int total;

    public List<WrongQuestion> getItems() {
        return items;
    }

    public void setItems(List<WrongQuestion> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
