package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 搜索公众号、批量获取公众号信息API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetPspInfoList {
    // 公众号信息列表
    @JsonProperty("items")
    @JsonDeserialize(contentAs = OfficialAccountDetail.class)
    private List<OfficialAccountDetail> items;

    public List<OfficialAccountDetail> getItems() {
        return items;
    }
}
