package com.nd.sdp.android.appraise.model.remote.request;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.nd.smartcan.content.model.Dentry;

import java.io.Serializable;

/**
 * Dentry的序列化对象
 */
@SuppressWarnings("PMD")
@JsonIgnoreProperties(ignoreUnknown = true)
public class DentrySerializable extends Dentry implements Serializable {

}
