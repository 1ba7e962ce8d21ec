/*
 * Holds a business-type and unit-type string pair that Jackson binds from the JSON keys
 * "business_type" and "unit_type". The nested converter lets DBFlow store a whole list of these
 * items in one string column and rebuild it on read. Both directions delegate to ConvertUtils, so
 * the stored format is whatever ConvertUtils writes and parses.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.nd.hy.android.elearning.mystudy.store.converter.ConvertUtils;
import com.raizlabs.android.dbflow.converter.TypeConverter;

import java.io.Serializable;
import java.util.List;

public class UnitBusinessTypesItem implements Serializable{

    @JsonProperty("business_type")
    private String businessType;
    @JsonProperty("unit_type")
    private String unitType;

    public String getBusinessType() {
        return businessType;
    }

    public void setBusinessType(String businessType) {
        this.businessType = businessType;
    }

    public String getUnitType() {
        return unitType;
    }

    public void setUnitType(String unitType) {
        this.unitType = unitType;
    }

    /**
     * Maps List<UnitBusinessTypesItem> to a single database String and back. The element class is
     * passed to getModelListValue so the parsed list holds this type.
     */
    public static class UnitBusinessTypesItemConverter extends TypeConverter<String, List<UnitBusinessTypesItem>> {

        @Override
        public String getDBValue(List<UnitBusinessTypesItem> model) {
            return ConvertUtils.getDBValue(model);
        }

        @Override
        public List<UnitBusinessTypesItem> getModelValue(String data) {
            return ConvertUtils.getModelListValue(data, UnitBusinessTypesItem.class);
        }
    }
}
