/*
 * Holds a list of object type strings that Jackson maps to the JSON key object_types; the list can
 * only be set, through the annotated setter, since no getter is declared.
 */
package com.nd.android.cmtirt.dao.interaction.bean;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.android.cmtirt.bean.base.CmtIrtBaseType;

import java.util.List;

public class CmtIrtInterActionObjectTypes extends CmtIrtBaseType {
    private static final long serialVersionUID = 5607117804420986093L;

    @JsonProperty(value = "object_types")
    private List<String> mObjectTypes;

    @JsonProperty(value = "object_types")
    public void setObjectTypes(final List<String> objectTypes) {
        this.mObjectTypes = objectTypes;
    }
}
