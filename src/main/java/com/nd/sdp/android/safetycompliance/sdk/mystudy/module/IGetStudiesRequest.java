/*
 * Holds the query parameters for fetching a user's studies: user id, page number and page size,
 * plus optional status and business-type filter lists.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.module;

import java.util.List;

public interface IGetStudiesRequest {
    long getUserId();

    void setUserId(long userId);

    List<Integer> getStatus();

    void setStatus(List<Integer> status);

    List<String> getUnitBusinessType();

    void setUnitBusinessType(List<String> unitBusinessType);

    int getSize();

    void setSize(int size);

    int getPage();

    void setPage(int page);
}
