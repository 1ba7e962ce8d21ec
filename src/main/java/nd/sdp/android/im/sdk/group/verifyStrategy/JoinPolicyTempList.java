/*
 * Deserialized page of policy templates: items become model objects and total holds the reported
 * count, while unknown fields are ignored.
 */
package nd.sdp.android.im.sdk.group.verifyStrategy;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.ArrayList;
import java.util.List;

import nd.sdp.android.im.contact.group.model.ModelGroupJoinPolicy;

@JsonIgnoreProperties(ignoreUnknown = true)
public class JoinPolicyTempList {

    @JsonProperty(value = "items")
    @JsonDeserialize(contentAs = ModelGroupJoinPolicy.class)
    private List<ModelGroupJoinPolicy> mTempList;

    @JsonProperty(value = "total")
    private int mTotal;

    public JoinPolicyTempList() {

    }

    /**
     * Builds a new GroupJoinPolicy for each model item on every call, so each call returns a fresh
     * list. A missing items array yields an empty list, not null.
     */
    public List<GroupJoinPolicy> getTempList() {
        List<GroupJoinPolicy> list = new ArrayList<>();
        if(mTempList != null) {
            for(ModelGroupJoinPolicy joinPolicy : mTempList) {
                GroupJoinPolicy policy = new GroupJoinPolicy();
                policy.setfromJoinPolicy(joinPolicy);
                list.add(policy);
            }
        }
        return list;
    }

    /**
     * Package-private raw access that returns null when items was absent; the update manager
     * serializes these models for local storage.
     */
    List<ModelGroupJoinPolicy> getModelGroupJoinPolicies() {
        return mTempList;
    }

    public int getTotal() {
        return mTotal;
    }

}
