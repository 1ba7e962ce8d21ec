/*
 * Maps one JSON object that has a speed field; speed stays 0 when the field is absent.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonInclude(JsonInclude.Include.NON_NULL)
public class TransferStrategy {
    @JsonProperty("speed")
    private int speed;

    public int getSpeed() {
        return speed;
    }
}
