/*
 * JSON-mapped type with no fields; unknown keys are ignored when parsing.
 */
package com.nd.sdp.loadercostmonitor.out.bean;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExtrasBean {
}
