/*
 * Carries one page of listed entities, an end-of-list flag and where the entities came from; a
 * no-argument instance starts as not ended, sourced from the network, with null data.
 */
package com.nd.android.im.filecollection.sdk.basicService;

import com.nd.android.im.filecollection.sdk.domainModel.base.ICSEntity;
import com.nd.android.im.filecollection.sdk.imcommon.domainModel.enumConst.EntitySourceType;

import java.util.List;

public class EntitiesResponse {

    private boolean mEnd = false;
    private EntitySourceType mSourceType = EntitySourceType.Network;
    /**
     * Null until set, so readers such as appendSaveResponse check for null or empty before
     * iterating.
     */
    private List<ICSEntity> mData = null;

    public EntitiesResponse() {

    }

    public EntitiesResponse(boolean pEnd, EntitySourceType pSourceType, List<ICSEntity> pData) {
        mEnd = pEnd;
        mSourceType = pSourceType;
        mData = pData;
    }

    public boolean isEnd() {
        return mEnd;
    }

    public void setEnd(boolean pEnd) {
        mEnd = pEnd;
    }

    public List<ICSEntity> getData() {
        return mData;
    }

    public void setData(List<ICSEntity> pData) {
        mData = pData;
    }

    public EntitySourceType getSourceType() {
        return mSourceType;
    }

    public void setSourceType(EntitySourceType pSourceType) {
        mSourceType = pSourceType;
    }
}
