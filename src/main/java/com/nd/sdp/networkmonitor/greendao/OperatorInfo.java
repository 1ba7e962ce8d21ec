package com.nd.sdp.networkmonitor.greendao;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * One entry of a record's network_info: the SIM operator name and the network state.
 */
public class OperatorInfo {

    @JsonProperty("carrier")
    private String carrier;

    @JsonProperty("brand")
    private String brand;

    public String getCarrier() {
        return carrier;
    }

    public void setCarrier(String carrier) {
        this.carrier = carrier;
    }

    public String getBrand() {
        return brand;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }
}
