package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取入群申请列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupRequestList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupRequest.class)
    private List<GroupRequest> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<GroupRequest> getGroupRequests() {
        return mList;
    }
}
