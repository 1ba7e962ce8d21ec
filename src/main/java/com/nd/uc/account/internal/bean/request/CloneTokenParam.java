/*
 * Request body for cloning a token: it carries a MAC, a nonce, the HTTP method, the request URI,
 * the host and the header parameters. Write-only setters fill it, and Jackson writes the fields
 * under their snake_case names.
 */
package com.nd.uc.account.internal.bean.request;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Map;

/**
 * With getter and setter detection off, only the annotated fields are serialized. The set methods
 * below are for callers, not for Jackson.
 */
@JsonAutoDetect(getterVisibility = JsonAutoDetect.Visibility.NONE, setterVisibility = JsonAutoDetect.Visibility.NONE)
@JsonIgnoreProperties(ignoreUnknown = true)
public class CloneTokenParam {
    
    @JsonProperty("mac")
    private String mMac;
    
    @JsonProperty("nonce")
    private String mNonce;
    
    @JsonProperty("http_method")
    private String mHttpMethod;
    
    @JsonProperty("request_uri")
    private String mReqeustUri;
    
    @JsonProperty("host")
    private String mHost;
    
    /**
     * Serialized as a JSON object of string pairs. It stays null, not empty, unless
     * setHeaderParams is called.
     */
    @JsonProperty("header_params")
    private Map<String, String> mHeaderParams;

    public void setMac(String mac) {
        mMac = mac;
    }
    
    public void setNonce(String nonce) {
        mNonce = nonce;
    }

    public void setHttpMethod(String httpMethod) {
        mHttpMethod = httpMethod;
    }

    public void setReqeustUri(String requestUri) {
        mReqeustUri = requestUri;
    }

    public void setHost(String host) {
        mHost = host;
    }

    public void setHeaderParams(Map<String, String> headerParams) {
        mHeaderParams = headerParams;
    }
}
