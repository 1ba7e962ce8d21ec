/*
 * Group message settings read from JSON. Only the "cfg_mobile" value is kept, as a string, with a
 * plain getter and setter. Other keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 *
 * 群 消息配置
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupMessageConfig {

    @JsonProperty("cfg_mobile")
    private String cfg_mobile;


    public String getCfg_mobile() {
        return cfg_mobile;
    }

    public void setCfg_mobile(String cfg_mobile) {
        this.cfg_mobile = cfg_mobile;
    }

}
