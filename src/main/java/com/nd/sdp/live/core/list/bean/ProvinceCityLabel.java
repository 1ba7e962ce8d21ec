package com.nd.sdp.live.core.list.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;

/**
 * 类描述：省市区
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ProvinceCityLabel implements Serializable {


    /**
     * label
     */
    @JsonProperty("label")
    public String cityName;


    /**
     * value
     */
    @JsonProperty("value")
    public String cityCode;
    
    /**
     * children
     */
    @JsonProperty("children")
    public List<ProvinceCityLabel> cityList;



}
