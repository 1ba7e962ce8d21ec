package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 加群申请附件参数类
 *
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class Attachment {

    /**
     * 文件地址
     */
    @JsonProperty(value = "file")
    public String file;

    /**
     * 图片地址
     */
    @JsonProperty(value = "img")
    public String img;

}
