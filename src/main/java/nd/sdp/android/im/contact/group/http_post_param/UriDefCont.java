package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * 只含一个uri的请求体，如转让群时的新群主 {"uri":"..."}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UriDefCont {
    public static final String URI = "uri";

    @JsonProperty(URI)
    private String uri;

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }
}
