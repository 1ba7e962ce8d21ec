/*
 * Holds a single token string, which Jackson maps from the JSON field "token".
 */
package com.nd.hy.android.platform.course.core.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * 文件名: NdrToken
 */
public class NdrToken implements Serializable{
    @JsonProperty("token")
    public String token;
}
