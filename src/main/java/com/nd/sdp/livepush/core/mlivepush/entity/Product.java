/*
 * Product data mapped from JSON into public fields with no accessors. Unlike most entities here it
 * has no base class or Serializable marker, and price is a float while the sizes, type and status
 * are longs.
 */
package com.nd.sdp.livepush.core.mlivepush.entity;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Product {
    /**
     * Public fields let any caller change a product after it is parsed.
     */
    @JsonProperty("desc")
    public  String desc;
    @JsonProperty("pid")
    public  long  pid;
    @JsonProperty("price")
    public  float price;
    @JsonProperty("height")
    public  long  height;
    @JsonProperty("type")
    public  long  type;
    @JsonProperty("update_time")
    public  String update_time;
    @JsonProperty("width")
    public  long  width;
    @JsonProperty("status")
    public  long  status;
    @JsonProperty("name")
    public  String name;
}
