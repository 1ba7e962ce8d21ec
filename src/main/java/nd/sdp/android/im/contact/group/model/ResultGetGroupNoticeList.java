package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取群公告列表API的回包
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGetGroupNoticeList {

    @JsonProperty("total")
    private int mTotal;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupNotice.class)
    private List<GroupNotice> mList;

    public int getTotal() {
        return mTotal;
    }

    public List<GroupNotice> getList() {
        return mList;
    }
}
