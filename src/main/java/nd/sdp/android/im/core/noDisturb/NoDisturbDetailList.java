/*
 * Jackson container for the JSON items array, with each element read as a NoDisturbDetail and
 * unknown keys ignored.
 */
package nd.sdp.android.im.core.noDisturb;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class NoDisturbDetailList {

    @JsonProperty("items")
    @JsonDeserialize(contentAs = NoDisturbDetail.class)
    public List<NoDisturbDetail> entities;
}
