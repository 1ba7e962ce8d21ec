/*
 * Carries a list of member ids and a list of integer roles, written and read as JSON under the
 * keys members and roles, with unknown keys ignored when reading.
 */
package nd.sdp.android.im.sdk.group.grank;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Grank {
    @JsonProperty("members")
    private List<String> members = new ArrayList<>();

    @JsonProperty("roles")
    private List<Integer> roles = new ArrayList<>();

    /**
     * Copies the elements of both given lists into the object's own lists, so later changes to the
     * arguments do not affect it; a null argument throws.
     */
    public Grank(List<String> memberList, List<Integer> roleList) {
        members.addAll(memberList);
        roles.addAll(roleList);
    }
}
