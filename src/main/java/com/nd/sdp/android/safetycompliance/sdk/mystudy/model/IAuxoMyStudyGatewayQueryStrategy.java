/*
 * Contract for deciding whether the cached condition and page can be returned or the server must
 * be queried; a true result means the server is queried.
 */
package com.nd.sdp.android.safetycompliance.sdk.mystudy.model;

import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IGetStudiesRequest;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IPageResultUserStudyUnitWithPageUrlVo;
import com.nd.sdp.android.safetycompliance.sdk.mystudy.module.IStudiesCondition;

public interface IAuxoMyStudyGatewayQueryStrategy {

    boolean needQueryServer(long effectiveTimeInterval,
                            IStudiesCondition condition,
                            IGetStudiesRequest request,
                            IPageResultUserStudyUnitWithPageUrlVo localData);
}
