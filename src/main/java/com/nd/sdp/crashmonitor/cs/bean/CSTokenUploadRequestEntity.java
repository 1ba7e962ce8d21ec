package com.nd.sdp.crashmonitor.cs.bean;

import com.nd.sdp.crashmonitor.net.bean.MarsNetEntity;

/**
 * Request type of the chunked upload; the file and token are given to the dao itself.
 */
public class CSTokenUploadRequestEntity extends MarsNetEntity {
}
