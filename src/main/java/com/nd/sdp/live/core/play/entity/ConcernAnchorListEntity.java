/*
 * Pairs one ConcernDetailedAnchorListEntity with a selection flag for a multi-select list; the
 * flag starts false, and the wrapped entity starts as a fresh empty instance instead of null.
 */
package com.nd.sdp.live.core.play.entity;

import java.io.Serializable;

/**
 * Description:订阅多选实体
 */
public class ConcernAnchorListEntity  implements Serializable {
    private boolean isSelected;
    /**
     * Calling setConcernDetailedAnchorListEntity with null replaces this default.
     */
    private ConcernDetailedAnchorListEntity concernDetailedAnchorListEntity = new ConcernDetailedAnchorListEntity();

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setConcernDetailedAnchorListEntity(ConcernDetailedAnchorListEntity concernDetailedAnchorListEntity) {
        this.concernDetailedAnchorListEntity = concernDetailedAnchorListEntity;
    }

    public ConcernDetailedAnchorListEntity getConcernDetailedAnchorListEntity() {
        return concernDetailedAnchorListEntity;
    }

    public boolean isSelected() {
        return isSelected;
    }


}
