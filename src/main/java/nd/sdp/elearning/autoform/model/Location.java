package nd.sdp.elearning.autoform.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 地区选择的一级(省/市/区县): 编码和名称
 */
public class Location implements Serializable {

    @SerializedName("code")
    private String code;

    @SerializedName("txt")
    private String text;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
