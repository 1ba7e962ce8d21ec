package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 查询群成员信息最新版本API的回包对应model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSynInfoRev {
    /**
     * 当前最新的群成员信息版本号
     */
    @JsonProperty("member_rev")
    public long memberRev;
}
