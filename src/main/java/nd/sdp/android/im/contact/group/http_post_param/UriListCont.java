package nd.sdp.android.im.contact.group.http_post_param;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

/**
 * uri列表的请求体，如邀请成员、添加管理员 {"uris":[uri,uri…]}
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class UriListCont {
    public static final String URIS = "uris";

    /**
     * Starts empty, so a list with no uri is still written as [].
     */
    @JsonProperty(URIS)
    private List<String> uris = new ArrayList<>();

    public List<String> getUris() {
        return uris;
    }

    public void addUid(String uri) {
        uris.add(uri);
    }
}
