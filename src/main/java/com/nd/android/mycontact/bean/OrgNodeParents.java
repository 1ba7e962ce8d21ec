/*
 * Jackson-bound list of ids read from the JSON key "ids" with unknown keys ignored, printable as a
 * comma-joined string.
 */
package com.nd.android.mycontact.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class OrgNodeParents {

    @JsonProperty("ids")
    @JsonDeserialize(contentAs = Long.class)
    public List<Long> parents;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Each id is followed by a comma, so ids 1 and 2 print as "1,2," with a trailing comma.
        for(Long id:parents){
            sb.append(id);
            sb.append(",");
        }
        return sb.toString();
    }
}
