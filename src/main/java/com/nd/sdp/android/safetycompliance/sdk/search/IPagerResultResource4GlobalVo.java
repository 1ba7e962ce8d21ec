/*
 * One page of global search results as a list of resources; Jackson deserializes it as
 * IPagerResultResource4GlobalVoImpl.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.List;

@JsonDeserialize(as = IPagerResultResource4GlobalVoImpl.class)
public interface IPagerResultResource4GlobalVo {

    List<IResource4GlobalVo> getItems();

    void setItems(List<IResource4GlobalVo> items);

}
