/*
 * JSON model of an order detail that keeps description, money, name and picture as strings and
 * ignores unknown fields.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrderDetail {

    @JsonProperty(value = "desc")
    public String desc;

    @JsonProperty(value = "money")
    public String money;

    @JsonProperty(value = "name")
    public String name;

    @JsonProperty(value = "pic")
    public String pic;

}
