/*
 * JSON wrapper that maps the pay_params object to an OrderInfo and ignores any other fields.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinOrderInfo {
    @JsonProperty(value = "pay_params")
    public OrderInfo orderInfo;
}
