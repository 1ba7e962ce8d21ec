package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取用户群列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupNode.class)
    private List<GroupNode> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<GroupNode> getList() {
        return mList;
    }
}
