/*
 * Page of UserEnroll items with a total, read from JSON "total" and "items" by Jackson; userId has
 * no JSON mapping.
 */
package com.nd.hy.android.elearning.mystudy.module;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.raizlabs.android.dbflow.structure.BaseModel;

import java.io.Serializable;
import java.util.List;

public class PagerResultUserEnroll extends BaseModel implements Serializable {
    @JsonProperty("total")
    private int total;

    @JsonProperty("items")
    private List<UserEnroll> items;

    private String userId;

}
