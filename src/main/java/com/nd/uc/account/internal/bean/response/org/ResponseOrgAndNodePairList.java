/*
 * Reads a reply's "items" array into a list in which each element becomes a Pair of one
 * OrgInternal and one NodeInternal; unknown keys are skipped and the JSON toString comes from
 * BaseResponse.
 */
package com.nd.uc.account.internal.bean.response.org;

import android.util.Pair;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;
import com.nd.uc.account.internal.bean.entity.NodeInternal;
import com.nd.uc.account.internal.bean.entity.OrgInternal;
import com.nd.uc.account.internal.bean.serialize.OrgInfoAndNodeInfoPairDeserialize;

import java.util.List;

/**
 * @brief rest返回： 机构节点列表
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE,
        setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class ResponseOrgAndNodePairList extends BaseListResponse<Pair<OrgInternal, NodeInternal>> {
    /**
     * contentUsing applies OrgInfoAndNodeInfoPairDeserialize to each array element separately, so
     * an array of three entries gives three Pairs.
     */
    @JsonProperty("items")
    @JsonDeserialize(contentUsing = OrgInfoAndNodeInfoPairDeserialize.class)
    private List<Pair<OrgInternal, NodeInternal>> mItems;

    @Override
    public List<Pair<OrgInternal, NodeInternal>>  getItems() {
        return mItems;
    }
}
