package nd.sdp.android.im.contact.psp.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

/**
 * 获取公众号菜单API的回包，也以JSON形式存在公众号详情的menu_obj中
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResultOfficialAccountMenu {

    @JsonProperty("buttons")
    @JsonDeserialize(contentAs = OfficialAccountMenu.class)
    private List<OfficialAccountMenu> buttons;

    public List<OfficialAccountMenu> getButtons() {
        return buttons;
    }
}
