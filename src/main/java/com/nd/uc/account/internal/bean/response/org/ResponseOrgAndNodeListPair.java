/*
 * Holds one android.util.Pair of an org list and a node list, built from a reply's "items" value
 * by a custom deserializer; unknown keys are skipped, and since it extends no response base,
 * toString stays Object's default.
 */
package com.nd.uc.account.internal.bean.response.org;

import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.serialize.OrgInfosAndNodeInfosDeserialize;

import java.util.List;

/**
 * @brief rest返回： 机构列表与节点列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgAndNodeListPair {
    /**
     * using hands the whole "items" value to OrgInfosAndNodeInfosDeserialize, which produces the
     * Pair.
     */
    @JsonProperty("items")
    @JsonDeserialize(using = OrgInfosAndNodeInfosDeserialize.class)
    private Pair<List<OrgInternal>, List<NodeInternal>> mItems;

    public Pair<List<OrgInternal>, List<NodeInternal>> getItems() {
        return mItems;
    }
}
