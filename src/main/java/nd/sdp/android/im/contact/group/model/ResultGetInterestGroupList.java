package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取兴趣群列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetInterestGroupList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = InterestGroupDetail.class)
    private List<InterestGroupDetail> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<InterestGroupDetail> getList() {
        return mList;
    }
}
