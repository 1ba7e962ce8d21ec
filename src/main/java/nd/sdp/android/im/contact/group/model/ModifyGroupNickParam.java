/*
 * Request body for changing a group card, with public uri and note fields that Jackson writes as
 * they are.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 修改群名片
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ModifyGroupNickParam {

    @JsonProperty("uri")
    public String uri;

    @JsonProperty("note")
    public String note;

}
