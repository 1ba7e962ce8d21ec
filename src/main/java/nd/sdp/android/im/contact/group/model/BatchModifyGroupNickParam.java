/*
 * Body for changing several group nicknames at once. The list is read and written under "members",
 * with each element a ModifyGroupNickParam. It starts empty, so an untouched instance gives
 * "members":[].
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;

/**
 * 批量修改群昵称的参数
 * BatchModifyGroupNickParam
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class BatchModifyGroupNickParam {
    @JsonProperty("members")
    @JsonDeserialize(contentAs = ModifyGroupNickParam.class)
    public ArrayList<ModifyGroupNickParam> params = new ArrayList<ModifyGroupNickParam>();
}
