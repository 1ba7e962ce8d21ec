package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 分页结果：当前页的条目和总数
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PageCommonBean<T> implements Serializable {
    @JsonProperty("items")
    private List<T> items;
    @JsonProperty("total")
    private int total;

    public List<T> getItems() {
        return items;
    }

    public void setItems(List<T> items) {
        this.items = items;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
