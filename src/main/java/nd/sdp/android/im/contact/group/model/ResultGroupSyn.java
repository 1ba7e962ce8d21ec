/*
 * Page of group relation records: the long under key e goes to end, and items are read as GroupSyn
 * objects, with unknown keys ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取群成员关系列表API的回包对应model
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultGroupSyn {

    @JsonProperty("e")
    public long end;

    @JsonProperty("items")
    @JsonDeserialize(contentAs = GroupSyn.class)
    public List<GroupSyn> groupSyns;

}
