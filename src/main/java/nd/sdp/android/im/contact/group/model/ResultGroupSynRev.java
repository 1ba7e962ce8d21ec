package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询群列表最新版本API的回包对应model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSynRev {
    /**
     * 当前最新的群列表关系的版本号
     */
    @JsonProperty("group_rev")
    public long groupRev;
}
