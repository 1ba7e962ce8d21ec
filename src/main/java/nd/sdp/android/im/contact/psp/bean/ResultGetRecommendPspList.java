package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取推荐公众号列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetRecommendPspList {
    // 公众号信息列表
    @JsonProperty("items")
    @JsonDeserialize(contentAs = OfficialAccountDetail.class)
    private List<OfficialAccountDetail> items;

    // 1表示还有下一页
    @JsonProperty("has_more")
    private int hasMore;

    public List<OfficialAccountDetail> getItems() {
        return items;
    }

    public int getHasMore() {
        return hasMore;
    }
}
