package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 搜索群API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultSearchGroupList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupDetail.class)
    private List<GroupDetail> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<GroupDetail> getList() {
        return mList;
    }
}
