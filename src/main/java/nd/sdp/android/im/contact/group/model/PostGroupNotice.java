package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 发布/修改/删除群公告时的请求体 {"notice":"..."}，删除时服务端也以此格式返回被删的公告
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class PostGroupNotice {

    @JsonProperty("notice")
    private String notice;

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }
}
