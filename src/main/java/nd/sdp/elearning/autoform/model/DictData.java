package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 字典项: 显示文字和提交的值
 */
public class DictData implements Serializable {

    @SerializedName("label")
    private String label;

    @SerializedName("value")
    private String value;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
