/*
 * Input for updating stored library names, given as a string-to-string map.
 */
package com.nd.sdp.android.safetycompliance.sdk.search;

import java.util.Map;

public interface ISearchUpdateRequest {

    Map<String, String> getLibraryNames();

    void setLibraryNames(Map<String, String> libraryNames);

}
