/*
 * Read-only JSON model of a configuration change holding lists of services and hosts, an All block
 * of two flags, and two long values named expire and to. There are no setters, so Jackson fills
 * the private fields through their annotations. When serialized, null lists and a null All are
 * left out, while expire and to, being primitives, are always written and read as 0 when absent.
 */
package com.nd.smartcan.content.base.bean;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.List;

@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({"services", "hosts", "all", "expire", "to"})
public class ConfigChange {
    @JsonProperty("services")
    private List<String> services;

    @JsonProperty("hosts")
    private List<String> hosts;

    @JsonProperty("all")
    private All all;

    @JsonProperty("expire")
    private long expire;

    @JsonProperty("to")
    private long to;


    public List<String> getServices() {
        return services;
    }

    public List<String> getHosts() {
        return hosts;
    }

    public All getAll() {
        return all;
    }

    public long getExpire() {
        return expire;
    }

    public long getTo() {
        return to;
    }

    // Both flags are primitive, so a key missing from the JSON reads as false rather than null.
    @JsonInclude(JsonInclude.Include.NON_NULL)
    @JsonPropertyOrder({"services", "hosts"})
    public static class All {
        @JsonProperty("services")
        private boolean services;

        @JsonProperty("hosts")
        private boolean hosts;

        public boolean isServices() {
            return services;
        }

        public boolean isHosts() {
            return hosts;
        }
    }
}
