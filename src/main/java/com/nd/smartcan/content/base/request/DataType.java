/*
 * Chooses how CsRequest.setData encodes a map: as a JSON object or as a multipart form.
 */
package com.nd.smartcan.content.base.request;

public enum DataType {
    JSON,
    FORM
}
