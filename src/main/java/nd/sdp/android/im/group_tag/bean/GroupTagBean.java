/*
 * Jackson model for one group tag, with snake_case JSON keys mapped to fields and unknown
 * properties ignored. Business switches live in a string map, and a switch counts as on only when
 * its value is "1".
 */
package nd.sdp.android.im.group_tag.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
    "item": {
         "tag_id": 15,
         "tag_name": "开口",
         "desc": "哈哈哈",
         "tag_config_map": {
         "key_op": "1",
         "key_click": "1"
         }
    }
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class GroupTagBean {
    /**
     * Protected so that DefaultGroupTag can set the id without a config map.
     */
    @JsonProperty("tag_id")
    protected int mTag;
    @JsonProperty("tag_name")
    private String mName;
    @JsonProperty("desc")
    private String mDesc;
    @JsonProperty("tag_config_map")
    private Map<String, String> mConfigMap;

    public GroupTagBean() {
    }

    public int getTag() {
        return mTag;
    }

    public String getName() {
        return mName;
    }

    /**
     * Returns null when the map is absent or the key is null, and otherwise returns the map's
     * value, which may also be null.
     */
    public String getConfig(String key) {
        if (null != mConfigMap && key != null) {
            return mConfigMap.get(key);
        }
        return null;
    }

    /**
     * Only the exact string "1" is true; null or "0" give false. Subclasses that override
     * getConfig change the result.
     */
    public boolean isValid(String key) {
        return "1".equals(getConfig(key));
    }


    public String getDesc() {
        return mDesc;
    }
}
