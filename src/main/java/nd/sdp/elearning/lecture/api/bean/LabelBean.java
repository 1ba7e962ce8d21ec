/*
 * A label tree node filled by Jackson. children holds further LabelBean nodes, so a label tree of
 * any depth maps onto nested lists. The fields keep their snake_case names, so the accessors are
 * named getLabel_id and so on.
 */
package nd.sdp.elearning.lecture.api.bean;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

public class LabelBean implements Serializable{
    @JsonProperty("label_id")
    private String label_id;
    @JsonProperty("label_name")
    private String label_name;
    @JsonProperty("parent_id")
    private String parent_id;
    /**
     * When the JSON has no children key, this stays null rather than an empty list.
     */
    @JsonProperty("children")
    private List<LabelBean> children;

    public String getLabel_name() {
        return label_name;
    }

    public void setLabel_name(String label_name) {
        this.label_name = label_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public String getLabel_id() {
        return label_id;
    }

    public void setLabel_id(String label_id) {
        this.label_id = label_id;
    }

    public List<LabelBean> getChildren() {
        return children;
    }

    public void setChildren(List<LabelBean> children) {
        this.children = children;
    }
}
