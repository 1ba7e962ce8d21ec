/*
 * Holds the two group sync time strings a reply carries under list_time and related_list_time.
 * Jackson fills them through the annotated setters, and the key names are kept as public
 * constants; unknown keys are ignored.
 */
package nd.sdp.android.im.contact.group.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Group Syn Time
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SGroupSyncTime {
    //Json property name
    public static final String JSON_PROPERTY_LIST_TIME = "list_time";
    /**
     * These constants feed the setter annotations below, so each key string is defined in one
     * place.
     */
    public static final String JSON_PROPERTY_RELATED_LIST_TIME = "related_list_time";

    private String mListTime;
    private String mRelatedListTime;

    public String getListTime() {
        return mListTime;
    }

    @JsonProperty(JSON_PROPERTY_LIST_TIME)
    public void setListTime(String listTime) {
        mListTime = listTime;
    }

    public String getRelatedListTime() {
        return mRelatedListTime;
    }

    @JsonProperty(JSON_PROPERTY_RELATED_LIST_TIME)
    public void setRelatedListTime(String relatedListTime) {
        mRelatedListTime = relatedListTime;
    }

}
