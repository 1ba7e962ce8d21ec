/*
 * Base for feed content; each instance holds a dynamic-type string that reads "unknown" until
 * setDynamicType is called.
 */
package com.nd.hy.android.elearning.dynamic.module;

public abstract class IContent {

    String dynamicType = "unknown";

    public void setDynamicType(String dynamicType) {
        this.dynamicType = dynamicType;
    }

    public String getDynamicType() {
        return dynamicType;
    }

}
