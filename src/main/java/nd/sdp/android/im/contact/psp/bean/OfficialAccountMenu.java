package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 公众号菜单项，类型为click（回传key）或view（打开url），有子菜单时点击展开子菜单
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class OfficialAccountMenu {

    @JsonProperty("type")
    private String type;

    @JsonProperty("name")
    private String name;

    @JsonProperty("key")
    private String key;

    @JsonProperty("url")
    private String url;

    @JsonProperty("sub_buttons")
    @JsonDeserialize(contentAs = OfficialAccountMenu.class)
    private List<OfficialAccountMenu> sub_buttons;

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public String getUrl() {
        return url;
    }

    public List<OfficialAccountMenu> getSub_buttons() {
        return sub_buttons;
    }
}
