/*
 * Dynamic-data holder with a type code, a DataMapping and a string value, stored under an idKey.
 * With no annotations, Jackson binds the public fields by their names and value through its
 * accessors.
 */
package com.nd.hy.ele.channel.module;

import java.io.Serializable;

public class StringDynamicDataVo implements IDynamicData, Serializable {

    public long type;
    public DataMapping dataMapping;

    public String getIdKey() {
        return idKey;
    }

    public void setIdKey(String idKey) {
        this.idKey = idKey;
    }

    public String idKey;

    public long getType() {
        return type;
    }

    public void setType(long type) {
        this.type = type;
    }

    public DataMapping getDataMapping() {
        return dataMapping;
    }

    public void setDataMapping(DataMapping dataMapping) {
        this.dataMapping = dataMapping;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * value defaults to null and is reached only through getValue and setValue.
     */
    private String value;
}
