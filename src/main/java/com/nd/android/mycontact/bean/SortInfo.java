/*
 * Jackson-bound sort rule read from the JSON keys key, order and type, with unknown keys ignored.
 */
package com.nd.android.mycontact.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SortInfo {

    public static final String ASC = "ASC";
    public static final String DESC = "DESC";

    public static final String TYPE_STRING = "STRING";
    public static final String TYPE_INT = "INT";
    public static final String TYPE_DATE = "DATE";

    @JsonProperty("key")
    private String mKey;
    @JsonProperty("order")
    private String mOrder;
    @JsonProperty("type")
    private String mType;

    public String getKey(){
        return mKey;
    }

    public boolean isAsc(){
        // Exact, case-sensitive match: "ASC" gives true, while "asc", "DESC" or a missing order
        // all give false.
        return ASC.equals(mOrder);
    }

    public String getType(){
        return mType;
    }


}
